/*
 * Models a doctor's profile as nested JSON. The top level holds the registration details, a photo
 * path, and lists of achievements, cities and communication types. Accolades, degrees,
 * specialities, contact details and links are held in inner classes. Gson maps each key to its
 * field, and each inner class stands for a nested JSON object or for one entry of an array, such
 * as one AccoladesSet per element of accoladesSet.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel in an Intent or Bundle. The nested classes are inner (non-static)
 * classes that also implement Serializable, so Java serialization writes the enclosing instance
 * along with them. Every value held in a nested class must therefore be Serializable as well.
 */
public class DoctorResponseBean implements Serializable {
    /**
     * A JSON array of objects, each mapped to one AccoladesSet. The field is null rather than
     * empty when the key is missing.
     */
    @SerializedName("accoladesSet")
    @Expose
    private List<AccoladesSet> accoladesSet = null;

    /**
     * May be null, so if (bean.getActive()) throws NullPointerException when the key was absent.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;

    /**
     * Communication types, achievements and practice cities are lists of plain strings. Each one
     * is null rather than empty when its key is missing, so iterate only after a null check.
     */
    @SerializedName("communicationType")
    @Expose
    private List<String> communicationType = null;

    @SerializedName("doctorId")
    @Expose
    private String doctorId;

    /**
     * Maps the JSON key _links rather than links, so changing this annotation stops the field from
     * being filled. The expected shape is {"_links":{"self":{"href":"..."}}}, reached through
     * getLinks().getSelf().getHref(), where each step can be null.
     */
    @SerializedName("_links")
    @Expose
    private Links links;

    @SerializedName("medicalAchievements")
    @Expose
    private List<String> medicalAchievements = null;

    @SerializedName("nonMedicalAchievements")
    @Expose
    private List<String> nonMedicalAchievements = null;

    @SerializedName("practicesInCity")
    @Expose
    private List<String> practicesInCity = null;

    @SerializedName("qualificationDegreeSet")
    @Expose
    private List<QualificationDegreeSet> qualificationDegreeSet = null;

    /**
     * Month and year are separate Integers. Nothing here checks their range, and either one may be
     * null on its own.
     */
    @SerializedName("registrationMonth")
    @Expose
    private Integer registrationMonth;

    /**
     * Kept as a String, so any letters, slashes or leading zeros in the registration number
     * survive, unlike the Long mobile numbers.
     */
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;

    @SerializedName("registrationYear")
    @Expose
    private Integer registrationYear;

    @SerializedName("s3DoctorPhotoPath")
    @Expose
    private String s3DoctorPhotoPath;

    @SerializedName("specialitySet")
    @Expose
    private List<SpecialitySet> specialitySet = null;

    /**
     * A single nested object, not a list. It is null when absent, so getUserInfo().getFirstName()
     * needs a check first.
     */
    @SerializedName("userInfo")
    @Expose
    private UserInfo userInfo;

    public List<AccoladesSet> getAccoladesSet() {
        return accoladesSet;
    }

    public Boolean getActive() {
        return active;
    }

    public List<String> getCommunicationType() {
        return communicationType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public Links getLinks() {
        return links;
    }

    public List<String> getMedicalAchievements() {
        return medicalAchievements;
    }

    public List<String> getNonMedicalAchievements() {
        return nonMedicalAchievements;
    }

    public List<String> getPracticesInCity() {
        return practicesInCity;
    }

    public List<QualificationDegreeSet> getQualificationDegreeSet() {
        return qualificationDegreeSet;
    }

    public Integer getRegistrationMonth() {
        return registrationMonth;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public Integer getRegistrationYear() {
        return registrationYear;
    }

    public Object getS3DoctorPhotoPath() {
        return s3DoctorPhotoPath;
    }

    public List<SpecialitySet> getSpecialitySet() {
        return specialitySet;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAccoladesSet(List<AccoladesSet> accoladesSet) {
        this.accoladesSet = accoladesSet;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCommunicationType(List<String> communicationType) {
        this.communicationType = communicationType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setMedicalAchievements(List<String> medicalAchievements) {
        this.medicalAchievements = medicalAchievements;
    }

    public void setNonMedicalAchievements(List<String> nonMedicalAchievements) {
        this.nonMedicalAchievements = nonMedicalAchievements;
    }

    public void setPracticesInCity(List<String> practicesInCity) {
        this.practicesInCity = practicesInCity;
    }

    public void setQualificationDegreeSet(List<QualificationDegreeSet> qualificationDegreeSet) {
        this.qualificationDegreeSet = qualificationDegreeSet;
    }

    public void setRegistrationMonth(Integer registrationMonth) {
        this.registrationMonth = registrationMonth;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRegistrationYear(Integer registrationYear) {
        this.registrationYear = registrationYear;
    }

    public void setS3DoctorPhotoPath(String s3DoctorPhotoPath) {
        this.s3DoctorPhotoPath = s3DoctorPhotoPath;
    }

    public void setSpecialitySet(List<SpecialitySet> specialitySet) {
        this.specialitySet = specialitySet;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One element of the accoladesSet array. As a non-static inner class, its constructor takes
     * the enclosing instance, so creating one by hand needs an outer object, as in bean.new
     * AccoladesSet().
     */
    public class AccoladesSet implements Serializable {

        @SerializedName("accoladeType")
        @Expose
        private String accoladeType;

        @SerializedName("accoladeTypeId")
        @Expose
        private String accoladeTypeId;

        @SerializedName("iconName")
        @Expose
        private String iconName;

        @SerializedName("notes")
        @Expose
        private String notes;

        public String getAccoladeType() {
            return accoladeType;
        }

        public String getAccoladeTypeId() {
            return accoladeTypeId;
        }

        public String getIconName() {
            return iconName;
        }

        public Object getNotes() {
            return notes;
        }

        public void setAccoladeType(String accoladeType) {
            this.accoladeType = accoladeType;
        }

        public void setAccoladeTypeId(String accoladeTypeId) {
            this.accoladeTypeId = accoladeTypeId;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

    }

    /**
     * Wraps only the self entry of the _links object. Gson ignores any other keys under _links
     * because no field matches them.
     */
    public class Links implements Serializable {
        @SerializedName("self")
        @Expose
        private Self self;

        public Self getSelf() {
            return self;
        }

        public void setSelf(Self self) {
            this.self = self;
        }
    }


    /**
     * One element of the qualificationDegreeSet array. Because primary is a Boolean, a degree may
     * be flagged true, false or left null, and nothing here limits how many entries are primary.
     */
    public class QualificationDegreeSet implements Serializable {
        @SerializedName("educationDegreeId")
        @Expose
        private String educationDegreeId;

        @SerializedName("location")
        @Expose
        private String location;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("primary")
        @Expose
        private Boolean primary;

        public String getEducationDegreeId() {
            return educationDegreeId;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public Boolean getPrimary() {
            return primary;
        }

        public void setEducationDegreeId(String educationDegreeId) {
            this.educationDegreeId = educationDegreeId;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrimary(Boolean primary) {
            this.primary = primary;
        }

    }

    /**
     * Holds the href of the self link. The value is stored as given and is not validated as a URL.
     */
    public class Self implements Serializable {

        @SerializedName("href")
        @Expose
        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    /**
     * One element of the specialitySet array, with the same name and primary pattern as
     * QualificationDegreeSet; its id comes from the key specialityId.
     */
    public class SpecialitySet implements Serializable {

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("primary")
        @Expose
        private Boolean primary;

        @SerializedName("specialityId")
        @Expose
        private String specialityId;

        public String getName() {
            return name;
        }

        public Boolean getPrimary() {
            return primary;
        }

        public String getSpecialityId() {
            return specialityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrimary(Boolean primary) {
            this.primary = primary;
        }

        public void setSpecialityId(String specialityId) {
            this.specialityId = specialityId;
        }

    }

    /**
     * Contact details nested under userInfo. The name is split into prefix, firstName and
     * lastName, so the caller must join them for display: prefix "Dr.", first "A" and last "B"
     * become "Dr. A B" only if the caller adds the spaces.
     */
    public class UserInfo implements Serializable {

        @SerializedName("appUserId")
        @Expose
        private String appUserId;

        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * A Long, so the number keeps no leading zero or formatting, and it is null when absent.
         */
        @SerializedName("mobileNumber")
        @Expose
        private Long mobileNumber;

        @SerializedName("prefix")
        @Expose
        private String prefix;

        public String getAppUserId() {
            return appUserId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public Long getMobileNumber() {
            return mobileNumber;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMobileNumber(Long mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

    }
}
