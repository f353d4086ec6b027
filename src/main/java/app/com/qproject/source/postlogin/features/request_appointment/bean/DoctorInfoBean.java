/*
 * Holds the doctor-and-clinic details that the booking fragment receives as a DoctorInfoBean
 * reply, mapped by Gson from JSON keys of the same names. The fragment reads only the area and
 * city from it and joins them as "area, city" for the header; the other fields are carried but not
 * read there.
 */
package app.com.qproject.source.postlogin.features.request_appointment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoctorInfoBean {

    @SerializedName("doctorFullName")
    @Expose
    private String doctorFullName;
    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("entityArea")
    @Expose
    private String entityArea;
    @SerializedName("entityCity")
    @Expose
    private String entityCity;
    @SerializedName("entityId")
    @Expose
    private String entityId;
    @SerializedName("entityName")
    @Expose
    private String entityName;
    @SerializedName("mobileNumber")
    @Expose
    private Long mobileNumber;

    public String getDoctorFullName() {
        return doctorFullName;
    }


    public String getDoctorId() {
        return doctorId;
    }


    public String getEntityArea() {
        return entityArea;
    }


    public String getEntityCity() {
        return entityCity;
    }


    public String getEntityId() {
        return entityId;
    }


    public String getEntityName() {
        return entityName;
    }


    public Long getMobileNumber() {
        return mobileNumber;
    }

    public void setDoctorFullName(String doctorFullName) {
        this.doctorFullName = doctorFullName;
    }


    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }


    public void setEntityArea(String entityArea) {
        this.entityArea = entityArea;
    }


    public void setEntityCity(String entityCity) {
        this.entityCity = entityCity;
    }


    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }


    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }


    public void setMobileNumber(Long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

}
