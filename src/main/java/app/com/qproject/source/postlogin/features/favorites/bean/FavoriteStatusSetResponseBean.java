/*
 * Holds a reply about a favorite status: an app user id, a boolean result and an array of strings,
 * each read and written through plain accessors, and Serializable so it can be passed or stored in
 * serialized form.
 */
package app.com.qproject.source.postlogin.features.favorites.bean;

import java.io.Serializable;

public class FavoriteStatusSetResponseBean implements Serializable {
    String patientAppUserId;
    private boolean result;
    String[] String;

    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public String[] getString() {
        return String;
    }

    public boolean isResult() {
        return result;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setString(String[] string) {
        String = string;
    }
}
