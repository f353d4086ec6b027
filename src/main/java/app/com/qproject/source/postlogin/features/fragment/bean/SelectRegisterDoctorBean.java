/*
 * Models a registered doctor record as read from or written to JSON, with each field tied to a
 * camel-case key through @SerializedName and exposed by plain getters and setters. It shares the
 * doctor fields of RegisterDoctorRequestBean but adds an id and uses boxed numbers.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectRegisterDoctorBean {

    /**
     * Boxed Long rather than long, so a key missing from the JSON leaves this null; unboxing it
     * into a long without a check throws NullPointerException.
     */
    @SerializedName("addedBy")
    @Expose
    private Long addedBy;
    @SerializedName("doctorMobileNumber")
    @Expose
    private Long doctorMobileNumber;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    /**
     * The key is hospitalName with a capital N, unlike the hospitalname field of
     * RegisterDoctorRequestBean, so JSON from one bean does not fill this field of the other.
     */
    @SerializedName("hospitalName")
    @Expose
    private String hospitalName;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;

    public Long getAddedBy() {
        return addedBy;
    }

    public Long getDoctorMobileNumber() {
        return doctorMobileNumber;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setAddedBy(Long addedBy) {
        this.addedBy = addedBy;
    }

    public void setDoctorMobileNumber(Long doctorMobileNumber) {
        this.doctorMobileNumber = doctorMobileNumber;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

}
