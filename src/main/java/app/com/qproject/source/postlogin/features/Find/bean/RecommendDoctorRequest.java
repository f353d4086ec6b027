/*
 * Carries a doctor id and a patient app user id as a mutable, serializable pair; both start null,
 * and nothing here checks that either is set before the request is used.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class RecommendDoctorRequest implements Serializable {

    private String doctorId;
    private String patientAppUserId;

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }
}
