/*
 * Groups a clinic app id, parent patient id and patient mobile number as Strings. All three start
 * null, nothing is validated, and the class is Serializable so it can be passed between screens.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

public class homeCheckupsDTO implements Serializable {


    /**
     * The fields are package-private, so code in this package can read them directly as well as
     * through the getters.
     */
    String indiClinicAppId;
    String parentPatientId;
    String patientMobileNumber;

    public homeCheckupsDTO() {
    }

    public String getIndiClinicAppId() {
        return indiClinicAppId;
    }

    public String getParentPatientId() {
        return parentPatientId;
    }

    public String getPatientMobileNumber() {
        return patientMobileNumber;
    }

    public void setIndiClinicAppId(String indiClinicAppId) {
        this.indiClinicAppId = indiClinicAppId;
    }

    public void setParentPatientId(String parentPatientId) {
        this.parentPatientId = parentPatientId;
    }

    public void setPatientMobileNumber(String patientMobileNumber) {
        this.patientMobileNumber = patientMobileNumber;
    }
}
