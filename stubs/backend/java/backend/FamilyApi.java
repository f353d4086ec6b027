package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;

/**
 * The profile tab: the relation, gender and blood-group masters, adding, changing and
 * de-activating a family member, the self member's update, the user's profile update and the
 * terms and FAQ pages. Members and users live in the same "family" and "users" state the bootstrap
 * reads.
 */
class FamilyApi {

    private static final String[] MEMBER_FIELDS = {"firstName", "lastName", "mobileNumber", "dateOfBirth", "gender", "bloodGroup", "email", "location", "relationInfo"};

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/master-service/master/patient/relation/active", call -> data.list("relations"));
        backend.route("GET", "/master-service/master/common/gender", call -> data.list("genders"));
        backend.route("GET", "/master-service/master/common/bloodgroup", call -> data.object("bloodGroups"));
        backend.route("POST", "/patient-service/patient/{patientAppUserId}/family", call -> {
            String owner = owner(data, call);
            JsonObject member = new JsonObject();
            member.addProperty("familyMemberId", data.newId("FM"));
            member.addProperty("owner", owner);
            member.addProperty("patientAppUserId", owner);
            copy(call.json(), member, MEMBER_FIELDS);
            data.list("family").add(member);
            return member;
        });
        backend.route("PUT", "/patient-service/patient/{patientAppUserId}/family/self/update", call ->
                copy(call.json(), member(data, call, null), "firstName", "lastName", "mobileNumber", "dateOfBirth", "gender", "bloodGroup", "location"));
        backend.route("PUT", "/patient-service/patient/{patientAppUserId}/family/{id}", call ->
                copy(call.json(), member(data, call, call.path("id")), MEMBER_FIELDS));
        backend.route("DELETE", "/patient-service/patient/{patientAppUserId}/family/de-activate/{id}", call -> {
            data.list("family").remove(member(data, call, call.path("id")));
            return null;
        });
        backend.route("PUT", "/userauth/users/{mobileNumber}", call -> {
            JsonObject user = data.user(call);
            if (!user.get("mobileNumber").getAsString().equals(call.path("mobileNumber"))) {
                throw new Backend.ApiError(403, "US403", "profile:::Not your profile");
            }
            copy(call.json(), user, "firstName", "lastName", "dateOfBirth", "gender", "bloodGroup", "emailId", "preferredLanguageId");
            JsonObject language = data.find("languages", "languageId", user.get("preferredLanguageId").getAsString());
            user.add("preferredLanguageName", language == null ? null : language.get("languageName"));
            return user;
        });
        backend.route("GET", "/master-service/patient/terms-conditions.html", call -> new Backend.Page("<html><body><h1>Terms &amp; Conditions</h1></body></html>"));
    }

    /** The signed-in user's id, which must be the one the path names. */
    private static String owner(Data data, Backend.Call call) {
        String userId = data.user(call).get("userId").getAsString();
        if (!userId.equals(call.path("patientAppUserId"))) {
            throw new Backend.ApiError(403, "FM403", "member:::Not your family");
        }
        return userId;
    }

    /** The owner's member of the id, or the owner's "Self" member when the id is null. */
    private static JsonObject member(Data data, Backend.Call call, String id) {
        for (JsonElement element : data.family(owner(data, call))) {
            JsonObject member = element.getAsJsonObject();
            if (id == null ? "Self".equals(member.getAsJsonObject("relationInfo").get("relationName").getAsString())
                    : id.equals(member.get("familyMemberId").getAsString())) {
                return member;
            }
        }
        throw new Backend.ApiError(404, "FM404", "member:::No such family member");
    }

    /**
     * Copies the request's fields that are present into the stored object: a number as text, an
     * ISO birth date as epoch milliseconds, as the app reads them back.
     */
    private static JsonObject copy(JsonObject request, JsonObject into, String... fields) {
        for (String field : fields) {
            JsonElement value = request.get(field);
            if (value == null || value.isJsonNull()) {
                continue;
            }
            if (field.equals("dateOfBirth") && value.getAsString().contains("T")) {
                into.addProperty(field, String.valueOf(Instant.parse(value.getAsString()).toEpochMilli()));
            } else {
                into.add(field, value.isJsonPrimitive() ? new JsonPrimitive(value.getAsString()) : value);
            }
        }
        return into;
    }
}
