package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signed-in user's notifications: the categories (by name) with their unread counts, all of
 * them or those of one type paged (newest first), and marking one read.
 */
class NotificationApi {

    private static final String SUBSCRIPTION = "/notification-service/communication/notification/subscription/";
    private static final String PAGE_LIST = "notificationForPatientResourceList";

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("POST", "/notification-service/notification-type/get/count/category-wise", call -> {
            Map<String, Integer> unread = new TreeMap<>();
            for (JsonElement item : mine(data, call, null)) {
                unread.merge(item.getAsJsonObject().get("notificationType").getAsString(), item.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1, Integer::sum);
            }
            JsonArray categories = new JsonArray();
            unread.forEach((type, count) -> {
                JsonObject category = new JsonObject();
                category.addProperty("notificationType", type);
                category.addProperty("unreadCount", count);
                categories.add(category);
            });
            return categories;
        });
        backend.route("POST", SUBSCRIPTION + "getAll/notifications/paged", call -> Backend.page(call, mine(data, call, null), PAGE_LIST));
        backend.route("POST", SUBSCRIPTION + "getAll/notifications/byType/paged", call ->
                Backend.page(call, mine(data, call, call.json().get("notificationType").getAsString()), PAGE_LIST));
        backend.route("PUT", SUBSCRIPTION + "mark/read/{id}", call -> {
            JsonObject notification = data.find("notifications", "notificationForPatientId", call.path("id"));
            if (notification == null || !mine(data, call, null).contains(notification)) {
                throw new Backend.ApiError(404, "NS404", "not found:::No such notification");
            }
            notification.addProperty("read", true);
            return null;
        });
    }

    /** The user's notifications of the type (any type for null), newest first. */
    private static List<JsonElement> mine(Data data, Backend.Call call, String type) {
        String userId = data.user(call).get("userId").getAsString();
        JsonArray all = data.list("notifications");
        List<JsonElement> found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (userId.equals(item.get("mappedAppUserId").getAsString()) && (type == null || type.equals(item.get("notificationType").getAsString()))) {
                found.add(item);
            }
        }
        return found;
    }
}
