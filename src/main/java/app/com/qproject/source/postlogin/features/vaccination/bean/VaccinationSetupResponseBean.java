/*
 * Models the JSON a vaccination setup call returns: a doctor id, a family member id, links and a
 * list of per-vaccine entries, each field mapped by Gson through its @SerializedName key. The
 * nested Vaccination entry is the unit the feature passes around: the create request reuses it as
 * its list element, and the status bottom sheet receives one as a Serializable argument and edits
 * entries of the shared chart list through its setters. No field is validated, so a missing JSON
 * key simply leaves its field null.
 */
package app.com.qproject.source.postlogin.features.vaccination.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VaccinationSetupResponseBean {

    @SerializedName("doctorId")
    @Expose
    private String doctorId;
    @SerializedName("familyMemberId")
    @Expose
    private String familyMemberId;
    /**
     * Both lists start null and stay null when their key is absent from the JSON, so callers must
     * check before iterating.
     */
    @SerializedName("links")
    @Expose
    private List<Link> links = null;
    @SerializedName("vaccinations")
    @Expose
    private List<Vaccination> vaccinations = null;

    public String getDoctorId() {
        return doctorId;
    }

    public String getFamilyMemberId() {
        return familyMemberId;
    }

    public List<Link> getLinks() {
        return links;
    }

    public List<Vaccination> getVaccinations() {
        return vaccinations;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setFamilyMemberId(String familyMemberId) {
        this.familyMemberId = familyMemberId;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setVaccinations(List<Vaccination> vaccinations) {
        this.vaccinations = vaccinations;
    }

    /**
     * Implementing Serializable lets an entry be stored in a fragment's argument Bundle; the
     * bottom sheet reads one back under the "payload" key and casts it to this type.
     */
    public static class Vaccination implements Serializable {

        /**
         * Brands, generics and instructions are referenced only by string ids; this entry holds no
         * names or objects for them.
         */
        @SerializedName("brandIds")
        @Expose
        private List<String> brandIds = null;
        @SerializedName("contraindicationId")
        @Expose
        private String contraindicationId;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("dose")
        @Expose
        private String dose;
        /**
         * The boxed Boolean, Integer and Long fields are null when their key is missing, so
         * unboxing them directly, as in a condition or arithmetic, throws NullPointerException.
         */
        @SerializedName("favourite")
        @Expose
        private Boolean favourite;
        /**
         * fromPeriod and toPeriod are counts whose meaning depends on vaccinationFromPeriodUnit
         * and vaccinationToPeriodUnit; the two values are not checked against each other here.
         */
        @SerializedName("fromPeriod")
        @Expose
        private Integer fromPeriod;
        @SerializedName("genericIds")
        @Expose
        private List<String> genericIds = null;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("instructionIds")
        @Expose
        private List<String> instructionIds = null;
        @SerializedName("note")
        @Expose
        private String note;
        @SerializedName("toPeriod")
        @Expose
        private Integer toPeriod;
        @SerializedName("vaccinationFromPeriodUnit")
        @Expose
        private String vaccinationFromPeriodUnit;
        @SerializedName("vaccinationInformation")
        @Expose
        private String vaccinationInformation;
        @SerializedName("vaccinationName")
        @Expose
        private String vaccinationName;
        @SerializedName("vaccinationToPeriodUnit")
        @Expose
        private String vaccinationToPeriodUnit;
        /**
         * Epoch milliseconds: the bottom sheet formats the value with new Date(millis) as
         * dd/MM/yyyy, and a null value makes the sheet show today's date instead.
         */
        @SerializedName("vaccineDate")
        @Expose
        private Long vaccineDate;
        /**
         * The bottom sheet compares this with "PENDING", treats any other value as GIVEN and
         * writes back either "GIVEN" or "PENDING"; a null status makes that comparison throw.
         */
        @SerializedName("vaccineStatus")
        @Expose
        private String vaccineStatus;

        public List<String> getBrandIds() {
            return brandIds;
        }

        public String getContraindicationId() {
            return contraindicationId;
        }

        public String getDescription() {
            return description;
        }

        public String getDose() {
            return dose;
        }

        public Boolean getFavourite() {
            return favourite;
        }

        public Integer getFromPeriod() {
            return fromPeriod;
        }

        public List<String> getGenericIds() {
            return genericIds;
        }

        public String getId() {
            return id;
        }

        public List<String> getInstructionIds() {
            return instructionIds;
        }

        public String getNote() {
            return note;
        }

        public Integer getToPeriod() {
            return toPeriod;
        }

        public String getVaccinationFromPeriodUnit() {
            return vaccinationFromPeriodUnit;
        }

        public String getVaccinationInformation() {
            return vaccinationInformation;
        }

        public String getVaccinationName() {
            return vaccinationName;
        }

        public String getVaccinationToPeriodUnit() {
            return vaccinationToPeriodUnit;
        }

        public Long getVaccineDate() {
            return vaccineDate;
        }

        public String getVaccineStatus() {
            return vaccineStatus;
        }

        public void setBrandIds(List<String> brandIds) {
            this.brandIds = brandIds;
        }

        public void setContraindicationId(String contraindicationId) {
            this.contraindicationId = contraindicationId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDose(String dose) {
            this.dose = dose;
        }

        public void setFavourite(Boolean favourite) {
            this.favourite = favourite;
        }

        public void setFromPeriod(Integer fromPeriod) {
            this.fromPeriod = fromPeriod;
        }

        public void setGenericIds(List<String> genericIds) {
            this.genericIds = genericIds;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstructionIds(List<String> instructionIds) {
            this.instructionIds = instructionIds;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setToPeriod(Integer toPeriod) {
            this.toPeriod = toPeriod;
        }

        public void setVaccinationFromPeriodUnit(String vaccinationFromPeriodUnit) {
            this.vaccinationFromPeriodUnit = vaccinationFromPeriodUnit;
        }

        public void setVaccinationInformation(String vaccinationInformation) {
            this.vaccinationInformation = vaccinationInformation;
        }

        public void setVaccinationName(String vaccinationName) {
            this.vaccinationName = vaccinationName;
        }

        public void setVaccinationToPeriodUnit(String vaccinationToPeriodUnit) {
            this.vaccinationToPeriodUnit = vaccinationToPeriodUnit;
        }

        /**
         * The bottom sheet passes local midnight of the chosen day from getLongDate, so any
         * time-of-day part of an earlier value is dropped.
         */
        public void setVaccineDate(Long vaccineDate) {
            this.vaccineDate = vaccineDate;
        }

        public void setVaccineStatus(String vaccineStatus) {
            this.vaccineStatus = vaccineStatus;
        }

    }
}
