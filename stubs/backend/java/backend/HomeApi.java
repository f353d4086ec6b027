package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in user's bootstrap: the clinic app's config, the subscription, the profile, the self
 * member and the family list.
 */
class HomeApi {

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/provider-service/indi-clinic/by-appId/{appId}", call -> {
            data.sessionMobile(call);
            return data.object("config");
        });
        backend.route("GET", "/userauth/indi-clinic/subscription/by-appId/{appId}/me", call ->
                data.find("subscriptions", "mappedAppUserid", data.user(call).get("userId").getAsString()));
        backend.route("GET", "/userauth/users/me", data::user);
        backend.route("POST", "/patient-service/patient/{patientAppUserId}/family/self", call -> {
            JsonObject user = data.user(call);
            for (JsonElement member : data.family(user.get("userId").getAsString())) {
                if ("Self".equals(member.getAsJsonObject().getAsJsonObject("relationInfo").get("relationName").getAsString())) {
                    return member;
                }
            }
            JsonObject request = call.json();
            JsonObject self = new JsonObject();
            self.addProperty("familyMemberId", data.newId("FM"));
            self.addProperty("owner", user.get("userId").getAsString());
            self.addProperty("patientAppUserId", user.get("userId").getAsString());
            for (String field : new String[]{"firstName", "lastName", "mobileNumber"}) {
                self.add(field, request.get(field));
            }
            JsonObject relation = new JsonObject();
            relation.addProperty("relationId", "R1");
            relation.addProperty("relationName", "Self");
            self.add("relationInfo", relation);
            data.list("family").add(self);
            return self;
        });
        backend.route("GET", "/patient-service/patient/by-mobile-no/{mobileNumber}/family", call -> {
            data.sessionMobile(call);
            JsonObject owner = data.find("users", "mobileNumber", call.path("mobileNumber"));
            return owner == null ? new JsonArray() : data.family(owner.get("userId").getAsString());
        });
    }
}
