/*
 * Holds a notification registration record as seven Strings: a device token, a mapped user id, a
 * registration source, a preferred language name and id, a push registration id and a role. Each
 * has a plain getter and setter. Unlike the two Notification request beans, it uses no Gson
 * annotations and implements Serializable.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class NotificationResponseBean implements Serializable {

    /**
     * Every field defaults to null and changes only through its setter.
     */
    private String deviceToken;
    private String mappedAppUserId;
    private String notificationRegistrationSource;
    /**
     * Language name and id are stored separately; nothing here keeps them consistent, so updating
     * one does not change the other.
     */
    private String preferredLangaugeName;
    private String preferredLanguageId;
    private String pushNotificationRegistrationId;
    private String registeredRole;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getMappedAppUserId() {
        return mappedAppUserId;
    }

    public String getNotificationRegistrationSource() {
        return notificationRegistrationSource;
    }

    public String getPreferredLangaugeName() {
        return preferredLangaugeName;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public String getPushNotificationRegistrationId() {
        return pushNotificationRegistrationId;
    }

    public String getRegisteredRole() {
        return registeredRole;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setMappedAppUserId(String mappedAppUserId) {
        this.mappedAppUserId = mappedAppUserId;
    }

    public void setNotificationRegistrationSource(String notificationRegistrationSource) {
        this.notificationRegistrationSource = notificationRegistrationSource;
    }

    public void setPreferredLangaugeName(String preferredLangaugeName) {
        this.preferredLangaugeName = preferredLangaugeName;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setPushNotificationRegistrationId(String pushNotificationRegistrationId) {
        this.pushNotificationRegistrationId = pushNotificationRegistrationId;
    }

    public void setRegisteredRole(String registeredRole) {
        this.registeredRole = registeredRole;
    }
}
