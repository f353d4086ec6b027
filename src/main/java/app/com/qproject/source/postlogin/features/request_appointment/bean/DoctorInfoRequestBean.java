/*
 * Carries the doctor and entity ids that the booking fragment copies from its payload before
 * calling getDoctorInfo; the fields are package-private and unannotated.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import java.io.Serializable;

public class DoctorInfoRequestBean implements Serializable {
    String doctorId;
    String entityId;

    public String getDoctorId() {
        return doctorId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
