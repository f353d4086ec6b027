/*
 * Carries the single waitlist request ID returned after joining a waitlist, stored and returned
 * unchanged.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class JoinWaitlistResponseBean implements Serializable {

    private String waitlistRequestId;

    public String getWaitlistRequestId() {
        return waitlistRequestId;
    }

    public void setWaitlistRequestId(String waitlistRequestId) {
        this.waitlistRequestId = waitlistRequestId;
    }
}
