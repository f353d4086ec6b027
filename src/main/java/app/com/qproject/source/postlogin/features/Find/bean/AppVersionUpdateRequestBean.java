/*
 * Holds four strings describing the running app for a version check: its platform, its type, a
 * clinic app id and its current version number. No field has a format check. The version number is
 * not parsed, so any comparison between versions is left to whatever reads it.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AppVersionUpdateRequestBean implements Serializable {

    private String appPlatform;
    private String appType;
    private String clinicAppId;
    private String currentAppVersionNo;

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getAppType() {
        return appType;
    }

    public String getClinicAppId() {
        return clinicAppId;
    }

    public String getCurrentAppVersionNo() {
        return currentAppVersionNo;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setClinicAppId(String clinicAppId) {
        this.clinicAppId = clinicAppId;
    }

    public void setCurrentAppVersionNo(String currentAppVersionNo) {
        this.currentAppVersionNo = currentAppVersionNo;
    }
}
