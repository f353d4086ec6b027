/*
 * Holds a doctor's profile: registration details, achievement arrays, lists of accolades,
 * qualifications, specialities and extra info entries, a photo path and a nested user record. The
 * nested types are inner classes, not static ones, so each instance carries a hidden link to an
 * enclosing profile and is created with outer.new Qualification() style syntax. Getters return the
 * stored arrays and lists themselves, and setters keep the passed reference, so callers share, not
 * copy, the data. Because the profile and every nested type are Serializable, writing the profile
 * writes the whole object graph.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorProfileDetailResponseBean implements Serializable {
    private String doctorId;
    /**
     * Month and year are separate strings, so neither range nor format is checked; a month of "3"
     * or "March" is equally accepted.
     */
    private String registrationMonth;
    private String registrationYear;
    /**
     * Achievements are String arrays, while accolades, degrees and specialities are ArrayLists;
     * code filling or reading them must use the matching type, and null means nothing was set.
     */
    private String[] medicalAchievements;
    private String[] nonMedicalAchievements;
    /**
     * Despite the Set suffix these are ArrayLists: order is kept and duplicates are allowed, so
     * uniqueness is not guaranteed. The setters require ArrayList specifically, not any List.
     */
    private ArrayList<AccolaladeDetails> accoladesSet;
    private ArrayList<Qualification> qualificationDegreeSet;
    private ArrayList<Speciality> specialitySet;
    private ArrayList<OtherInfoList> otherInfoList;
    /**
     * A plain string; no path joining or checks are done on it here.
     */
    private String s3DoctorPhotoPath;
    private String registrationNumber;
    private String[] practicesInCity;
    /**
     * An inner-class instance that keeps its own hidden reference to whichever profile created it,
     * which need not be this one if it was assigned from another profile.
     */
    private UserDetails userInfo;
    private String gmbLink;


    public ArrayList<AccolaladeDetails> getAccoladesSet() {
        return accoladesSet;
    }

    public String getDoctorId() {
        return doctorId;
    }

    /**
     * Returned exactly as stored; no URL validation is done.
     */
    public String getGmbLink() {
        return gmbLink;
    }

    public String[] getMedicalAchievements() {
        return medicalAchievements;
    }

    public String[] getNonMedicalAchievements() {
        return nonMedicalAchievements;
    }

    public ArrayList<OtherInfoList> getOtherInfoList() {
        return otherInfoList;
    }

    /**
     * The returned array is the stored one, so edits through it change this profile.
     */
    public String[] getPracticesInCity() {
        return practicesInCity;
    }

    public ArrayList<Qualification> getQualificationDegreeSet() {
        return qualificationDegreeSet;
    }

    public String getRegistrationMonth() {
        return registrationMonth;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getRegistrationYear() {
        return registrationYear;
    }

    public String getS3DoctorPhotoPath() {
        return s3DoctorPhotoPath;
    }

    public ArrayList<Speciality> getSpecialitySet() {
        return specialitySet;
    }

    public UserDetails getUserInfo() {
        return userInfo;
    }

    public void setAccoladesSet(ArrayList<AccolaladeDetails> accoladesSet) {
        this.accoladesSet = accoladesSet;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setGmbLink(String gmbLink) {
        this.gmbLink = gmbLink;
    }

    public void setMedicalAchievements(String[] medicalAchievements) {
        this.medicalAchievements = medicalAchievements;
    }

    public void setNonMedicalAchievements(String[] nonMedicalAchievements) {
        this.nonMedicalAchievements = nonMedicalAchievements;
    }

    public void setOtherInfoList(ArrayList<OtherInfoList> otherInfoList) {
        this.otherInfoList = otherInfoList;
    }

    public void setPracticesInCity(String[] practicesInCity) {
        this.practicesInCity = practicesInCity;
    }

    public void setQualificationDegreeSet(ArrayList<Qualification> qualificationDegreeSet) {
        this.qualificationDegreeSet = qualificationDegreeSet;
    }

    public void setRegistrationMonth(String registrationMonth) {
        this.registrationMonth = registrationMonth;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRegistrationYear(String registrationYear) {
        this.registrationYear = registrationYear;
    }

    public void setS3DoctorPhotoPath(String s3DoctorPhotoPath) {
        this.s3DoctorPhotoPath = s3DoctorPhotoPath;
    }

    public void setSpecialitySet(ArrayList<Speciality> specialitySet) {
        this.specialitySet = specialitySet;
    }

    public void setUserInfo(UserDetails userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Inner class: serializing an AccolaladeDetails on its own also serializes the enclosing
     * profile through the hidden outer reference.
     */
    public class AccolaladeDetails implements Serializable {
        private String accoladeType;
        private String accoladeTypeId;
        private String notes;

        public String getAccoladeType() {
            return accoladeType;
        }

        public String getAccoladeTypeId() {
            return accoladeTypeId;
        }

        public String getNotes() {
            return notes;
        }

        public void setAccoladeType(String accoladeType) {
            this.accoladeType = accoladeType;
        }

        public void setAccoladeTypeId(String accoladeTypeId) {
            this.accoladeTypeId = accoladeTypeId;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }

    public class Qualification implements Serializable {
        private String location;
        private String name;
        /**
         * Primitive boolean defaulting to false; nothing here limits how many qualifications in a
         * list are marked primary, so zero or several may be.
         */
        private boolean primary;
        private String educationDegreeId;

        public String getEducationDegreeId() {
            return educationDegreeId;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public boolean isPrimary() {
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

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }
    }

    public class Speciality implements Serializable {
        private String name;
        /**
         * Same rule as for qualifications: any number of specialities may have primary set,
         * including none.
         */
        private boolean primary;
        private String specialityId;

        public String getName() {
            return name;
        }

        public String getSpecialityId() {
            return specialityId;
        }

        public boolean isPrimary() {
            return primary;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }

        public void setSpecialityId(String specialityId) {
            this.specialityId = specialityId;
        }
    }

    /**
     * Carries the doctor's name parts, prefix, phone number and app user id; no full name is
     * assembled here, so callers combine prefix, first and last name themselves.
     */
    public class UserDetails implements Serializable {
        private String appUserId;
        private String firstName;
        private String lastName;
        private String mobileNumber;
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

        public String getMobileNumber() {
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

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }
    }

    /**
     * One extra profile entry with an id, title, description and a dataType string; this class
     * does not interpret dataType, so how description is shown is left to whoever reads the value.
     */
    public class OtherInfoList implements Serializable {
        private String dataType;
        private String description;
        private String id;
        private String title;

        public String getDataType() {
            return dataType;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
