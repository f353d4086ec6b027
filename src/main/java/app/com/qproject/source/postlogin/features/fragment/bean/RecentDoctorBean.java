/*
 * Gson fills doctorName from the "doctorName" JSON key, and @Expose keeps it included when Gson is
 * set to use only exposed fields.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A recently searched doctor.
 */
public class RecentDoctorBean {

    @SerializedName("doctorName")
    @Expose
    private String doctorName;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
