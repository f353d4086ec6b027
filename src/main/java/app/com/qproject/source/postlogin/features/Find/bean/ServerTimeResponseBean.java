/*
 * Holds one server time value as an unparsed string; callers must parse it themselves, and it is
 * null until the setter runs.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class ServerTimeResponseBean implements Serializable {

    private String currentServerTimeAtUTC;

    public String getCurrentServerTimeAtUTC() {
        return currentServerTimeAtUTC;
    }

    public void setCurrentServerTimeAtUTC(String currentServerTimeAtUTC) {
        this.currentServerTimeAtUTC = currentServerTimeAtUTC;
    }
}
