/*
 * Carries two strings about a forced update, a code and a value. The bean keeps both as given,
 * without parsing or checking, and either one reads back null when never set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AppVersionResponseBean implements Serializable {
    private String forceFullUpdateCode;
    private String forceFullUpdateValue;

    public String getForceFullUpdateCode() {
        return forceFullUpdateCode;
    }

    public String getForceFullUpdateValue() {
        return forceFullUpdateValue;
    }

    public void setForceFullUpdateCode(String forceFullUpdateCode) {
        this.forceFullUpdateCode = forceFullUpdateCode;
    }

    public void setForceFullUpdateValue(String forceFullUpdateValue) {
        this.forceFullUpdateValue = forceFullUpdateValue;
    }
}
