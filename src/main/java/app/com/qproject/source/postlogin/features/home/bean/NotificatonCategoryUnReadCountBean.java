/*
 * Holds one notification type paired with its unread count. Gson fills both fields by their
 * serialized names, and @Expose lets them through a Gson instance that is set to read only exposed
 * fields.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificatonCategoryUnReadCountBean implements Serializable {
    @Expose
    @SerializedName("notificationType")
    private String notificationType;
    /**
     * This is a boxed Long, so it stays null when the JSON has no count, and unboxing it would
     * then throw.
     */
    @Expose
    @SerializedName("unreadCount")
    private Long unreadCount;

    public String getNotificationType() {
        return notificationType;
    }

    public Long getUnreadCount() {
        return unreadCount;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setUnreadCount(Long unreadCount) {
        this.unreadCount = unreadCount;
    }
}
