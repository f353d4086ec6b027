/*
 * Carries the same two ids as NotificationAppIdBean plus a notificationType, each mapped by Gson
 * under a key equal to its field name.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationByTypeBean {

    @Expose
    @SerializedName("individualAppId")
    private String individualAppId;

    @Expose
    @SerializedName("mappedAppUserId")
    private String mappedAppUserId;

    @Expose
    @SerializedName("notificationType")
    private String notificationType;

    public String getIndividualAppId() {
        return individualAppId;
    }

    public String getMappedAppUserId() {
        return mappedAppUserId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setIndividualAppId(String individualAppId) {
        this.individualAppId = individualAppId;
    }

    public void setMappedAppUserId(String mappedAppUserId) {
        this.mappedAppUserId = mappedAppUserId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
