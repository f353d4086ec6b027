/*
 * Holds the user, doctor and entity ids for a request of one doctor's aggregate data. All three
 * stay null until set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AggregateDoctorRequestBean implements Serializable {

    private String appUserId;
    private String doctorId;
    private String entityId;

    public String getAppUserId() { return appUserId;}

    public String getDoctorId() { return doctorId;}

    public String getEntityId() { return entityId;}

    public void setAppUserId(String param) { appUserId = param;}

    public void setDoctorId(String param) { doctorId = param;}

    public void setEntityId(String param) { entityId = param;}

}
