package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Pre-login calls: the splash's accolades and the CMS theme, sign-in and sign-up by mobile number
 * with an OTP, the token request, the language list, the contact details, the app-version check and
 * the terms and privacy pages.
 */
class PreLoginApi {

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/master-service/master/doctor/accolades/active", call -> data.list("accolades"));
        backend.route("GET", "/Hospital_api/getThemeJson", call -> data.object("theme"));
        backend.route("POST", "/userauth/users/v2/sign-in/{mobileNumber}", call -> {
            JsonObject user = data.find("users", "mobileNumber", call.path("mobileNumber"));
            if (user == null) {
                throw new Backend.ApiError(400, "AT002", "sign-in:::This number is not registered");
            }
            data.newOtp(call.path("mobileNumber"));
            return user;
        });
        backend.route("POST", "/userauth/users/v2/sign-up", call -> {
            JsonObject request = call.json();
            String mobile = request.get("mobileNumber").getAsString();
            JsonObject user = request.deepCopy();
            user.addProperty("userId", data.newId("U"));
            user.add("currentRole", user.remove("requestedRole"));
            JsonObject language = data.find("languages", "languageId", request.get("preferredLanguageId").getAsString());
            user.add("preferredLanguageName", language == null ? null : language.get("languageName"));
            data.list("users").add(user);
            JsonObject config = data.object("config");
            JsonObject subscription = new JsonObject();
            subscription.add("mappedAppUserid", user.get("userId"));
            subscription.add("appSubscriptionType", config.get("appSubscriptionType"));
            subscription.addProperty("activePrimeUser", false);
            subscription.add("noOfFreeBookingsAllowed", config.get("noOfFreeBookingsAllowed"));
            subscription.addProperty("planPurchaseStage", "NOT_PURCHASED");
            data.list("subscriptions").add(subscription);
            data.newOtp(mobile);
            return request;
        });
        backend.route("GET", "/userauth/users/v2/regenerate-otp/{mobileNumber}", call -> {
            data.newOtp(call.path("mobileNumber"));
            return new JsonObject();
        });
        backend.route("POST", "/userauth/oauth/token", call -> {
            if (!call.headers.getOrDefault("authorization", "").startsWith("Basic ")) {
                throw new Backend.ApiError(401, "AUTH401", "client:::Unauthorized client");
            }
            String token = data.login(call.form().get("username"), call.form().get("password"));
            if (token == null) {
                throw new Backend.ApiError(400, "AT004", "otp:::The OTP is not valid, please try again");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("refresh_token", UUID.randomUUID().toString());
            answer.addProperty("token_type", "bearer");
            return answer;
        });
        backend.route("DELETE", "/userauth/users/delete/timer/{mobileNo}", call -> {
            data.sessionMobile(call);
            return new JsonObject();
        });
        backend.route("GET", "/master-service/master/common/language", call -> data.list("languages"));
        backend.route("GET", "/master-service/master/common/contact-qup", call -> data.list("contacts"));
        backend.route("POST", "/master-service/master/common/clinic/app-version/check-for-update", call -> {
            JsonObject versions = data.object("appVersion");
            String current = call.json().get("currentAppVersionNo").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("forceFullUpdateCode", older(current, versions.get("minimumVersion").getAsString()) ? "AV001"
                    : older(current, versions.get("latestVersion").getAsString()) ? "AV002" : "AV003");
            answer.add("forceFullUpdateValue", versions.get("latestVersion"));
            return answer;
        });
        backend.route("GET", "/terms.html", call -> new Backend.Page("<html><body><h1>Terms &amp; Conditions</h1></body></html>"));
        backend.route("GET", "/privacy.html", call -> new Backend.Page("<html><body><h1>Privacy Policy</h1></body></html>"));
    }

    /** Whether the dotted version is below the other, part by part ("1.9" is below "1.10"). */
    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
