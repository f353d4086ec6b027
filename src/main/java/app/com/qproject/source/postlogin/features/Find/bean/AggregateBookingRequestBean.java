/*
 * Holds the fields of a booking request: the user's id, the prime-user flag, the entity's city,
 * the app id and the parent booking queue id. Every field is a plain getter/setter pair with no
 * checks. Strings stay null and the flag stays false until set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AggregateBookingRequestBean implements Serializable {

    private boolean activePrimeUser;
    private String appUserId;
    private String entityCity;
    private String indiClinicAppId;
    private String parentBookingQueueId;

    /**
     * A get-prefixed boolean getter, which JavaBeans introspection still reads as property
     * activePrimeUser.
     */
    public boolean getActivePrimeUser() { return activePrimeUser;}

    public String getAppUserId() { return appUserId;}

    public String getEntityCity() { return entityCity;}

    public String getIndiClinicAppId() { return indiClinicAppId;}

    public String getParentBookingQueueId() { return parentBookingQueueId;}

    public void setActivePrimeUser(boolean param) { activePrimeUser = param;}

    public void setAppUserId(String param) { appUserId = param;}

    public void setEntityCity(String param) { entityCity = param;}

    public void setIndiClinicAppId(String param) { indiClinicAppId = param;}

    public void setParentBookingQueueId(String param) { parentBookingQueueId = param;}

}
