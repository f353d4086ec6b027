/*
 * Carries the details for registering a doctor through plain getters and setters with no
 * validation; it has no Gson annotations, so any JSON built from it uses the Java field names as
 * keys.
 */
package app.com.qproject.source.postlogin.features.fragment.bean;

public class RegisterDoctorRequestBean {
    /**
     * Primitive longs start at 0 and cannot be null, so a field never set is still written out as
     * 0 rather than omitted.
     */
    private long addedBy;
    private long doctorMobileNumber;
    private String doctorName;
    private String hospitalname;
    private String location;
    private String registrationNumber;

    public long getAddedBy() {
        return addedBy;
    }

    public long getDoctorMobileNumber() {
        return doctorMobileNumber;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getLocation() {
        return location;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setAddedBy(long addedBy) {
        this.addedBy = addedBy;
    }

    public void setDoctorMobileNumber(long doctorMobileNumber) {
        this.doctorMobileNumber = doctorMobileNumber;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }
}
