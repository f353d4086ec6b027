package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in user's bootstrap: the clinic app's config, the subscription, the profile, the self
 * member and the family list; then the home dashboard: push registration, the user's active
 * bookings, the unread count, the server's clock, the app-version check, the consultation mapping,
 * the hospital's contacts and FAQ page, the CMS content version and the user's language.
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
        backend.route("POST", "/notification-service/push-notification/registration/app/{appId}/user/{appUserId}", call -> {
            data.user(call);
            JsonObject registration = call.json();
            registration.addProperty("pushNotificationRegistrationId", data.newId("PN"));
            registration.addProperty("mappedAppUserId", call.path("appUserId"));
            return registration;
        });
        backend.route("POST", "/aggregate-service/v2/home/combine/active-checkups", call -> {
            String userId = data.user(call).get("userId").getAsString();
            JsonArray active = new JsonArray();
            for (JsonElement element : data.list("bookings")) {
                JsonObject booking = element.getAsJsonObject();
                String status = booking.get("bookingStatus").getAsString();
                if (userId.equals(booking.get("owner").getAsString()) && !status.startsWith("CANCELLED") && !status.equals("COMPLETED")) {
                    active.add(booking);
                }
            }
            return active;
        });
        backend.route("POST", "/notification-service/communication/notification/subscription/get/unread-notification-count", call -> {
            String userId = data.user(call).get("userId").getAsString();
            int unread = 0;
            for (JsonElement notification : data.list("notifications")) {
                JsonObject item = notification.getAsJsonObject();
                if (userId.equals(item.get("mappedAppUserId").getAsString()) && !item.get("read").getAsBoolean()) {
                    unread++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("unreadCount", unread);
            return answer;
        });
        backend.route("GET", "/provider-service/search/server/current-time", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("currentServerTimeAtUTC", String.valueOf(System.currentTimeMillis() + data.clockSkew));
            return answer;
        });
        backend.route("GET", "/provider-service/indi-clinic/get/doctor-mapping/{appId}", call -> {
            JsonObject mapping = data.object("consultationMapping");
            if (!mapping.get("appId").getAsString().equals(call.path("appId"))) {
                throw new Backend.ApiError(404, "ICOCM001", "not mapped:::Online consultation is not available");
            }
            return mapping;
        });
        backend.route("GET", "/master-service/patient/faq.html", call -> {
            StringBuilder html = new StringBuilder("<html><body><h1>" + data.object("config").get("appName").getAsString() + " FAQ</h1>");
            for (JsonElement faq : data.list("patientFaq")) {
                html.append("<h3>").append(faq.getAsJsonObject().get("question").getAsString()).append("</h3><p>")
                        .append(faq.getAsJsonObject().get("answer").getAsString()).append("</p>");
            }
            return new Backend.Page(html.append("</body></html>").toString());
        });
        backend.route("PUT", "/userauth/users/{appUserId}/language-change/{languageId}", call -> {
            JsonObject user = data.user(call);
            JsonObject language = data.find("languages", "languageId", call.path("languageId"));
            if (language == null || !user.get("userId").getAsString().equals(call.path("appUserId"))) {
                throw new Backend.ApiError(400, "LANG001", "bad language:::This language can't be chosen");
            }
            user.add("preferredLanguageId", language.get("languageId"));
            user.add("preferredLanguageName", language.get("languageName"));
            return user;
        });
    }

}
