package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * Total number of unread notifications of the user.
 */
public class UnReadNotificationResponseBean implements Serializable {

    /**
     * An int, so it reads 0 rather than null when never set.
     */
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
