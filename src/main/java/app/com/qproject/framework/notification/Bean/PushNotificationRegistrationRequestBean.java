/*
 * Request body of the push registration call: the caller fills the device token, language and role
 * through the setters, and the bean is passed as the @Body of NotificationServiceInterface's
 * registration method, which turns it into the request payload.
 */
package app.com.qproject.framework.notification.Bean;

/**
 * Registers the device's push token for the signed-in user.
 */
public class PushNotificationRegistrationRequestBean {

    private String deviceToken;
    private String preferredLanguageId;
    /**
     * The misspelling "Langauge" is the key the service reads.
     */
    private String preferredLangaugeName;
    private String registeredRole;

    /**
     * Each getter returns null for a field never set, since no field has a default value.
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    public String getPreferredLanguageId() {
        return preferredLanguageId;
    }

    public String getPreferredLangaugeName() {
        return preferredLangaugeName;
    }

    public String getRegisteredRole() {
        return registeredRole;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setPreferredLanguageId(String preferredLanguageId) {
        this.preferredLanguageId = preferredLanguageId;
    }

    public void setPreferredLangaugeName(String preferredLangaugeName) {
        this.preferredLangaugeName = preferredLangaugeName;
    }

    public void setRegisteredRole(String registeredRole) {
        this.registeredRole = registeredRole;
    }
}
