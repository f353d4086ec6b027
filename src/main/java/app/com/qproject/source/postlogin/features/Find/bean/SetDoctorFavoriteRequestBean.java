/*
 * Carries a doctor id, a patient app user id and a favourite flag, all supplied together through
 * the only constructor and changeable afterwards through setters.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class SetDoctorFavoriteRequestBean implements Serializable {

    private String doctorId, patientAppUserId;
    /**
     * A primitive boolean, so it is always sent as true or false and can never be null, unlike the
     * two id strings beside it.
     */
    private boolean markedFavourite;

    public SetDoctorFavoriteRequestBean(String doctorId, String patientAppUserId, boolean markedFavourite) {
        this.doctorId = doctorId;
        this.patientAppUserId = patientAppUserId;
        this.markedFavourite = markedFavourite;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientAppUserId() {
        return patientAppUserId;
    }

    public boolean isMarkedFavourite() {
        return markedFavourite;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setMarkedFavourite(boolean markedFavourite) {
        this.markedFavourite = markedFavourite;
    }

    public void setPatientAppUserId(String patientAppUserId) {
        this.patientAppUserId = patientAppUserId;
    }
}
