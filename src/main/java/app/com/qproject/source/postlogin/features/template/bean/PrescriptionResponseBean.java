/*
 * Maps a paged JSON response of patient prescriptions: the entries sit in a list under _embedded
 * and the paging counters under page. It reuses PatientTemplateBean.Page for paging and
 * PatientTemplateBean.Links for each entry's self link, so changes to those types affect both
 * responses. Gson fills each field from the key in its @SerializedName and leaves it null when
 * that key is absent.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrescriptionResponseBean {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Same Page type as the template response, with the same boxed counters that are null when the
     * JSON omits them.
     */
    @SerializedName("page")
    @Expose
    private PatientTemplateBean.Page page;

    public Embedded getEmbedded() {
        return embedded;
    }

    public PatientTemplateBean.Page getPage() {
        return page;
    }

    public void setEmbedded(Embedded embedded) {
        this.embedded = embedded;
    }

    public void setPage(PatientTemplateBean.Page page) {
        this.page = page;
    }

    /**
     * Non-static inner class, so building one in Java code needs an enclosing
     * PrescriptionResponseBean instance.
     */
    public class Embedded {

        /**
         * Null when the key is absent, so iteration needs a null check first.
         */
        @SerializedName("patientPrescriptionResourceList")
        @Expose
        private List<PatientPrescriptionResourceList> patientPrescriptionResourceList = null;

        public List<PatientPrescriptionResourceList> getPatientPrescriptionResourceList() {
            return patientPrescriptionResourceList;
        }

        public void setPatientPrescriptionResourceList(List<PatientPrescriptionResourceList> patientPrescriptionResourceList) {
            this.patientPrescriptionResourceList = patientPrescriptionResourceList;
        }

    }

    /**
     * Static, so entries can be created on their own, and each maps one object from the list.
     */
    public static class PatientPrescriptionResourceList {

        /**
         * Every String field here is copied as sent and is null when its key is missing.
         */
        @SerializedName("doctorId")
        @Expose
        private String doctorId;
        @SerializedName("doctorName")
        @Expose
        private String doctorName;
        @SerializedName("documentType")
        @Expose
        private String documentType;
        @SerializedName("entityId")
        @Expose
        private String entityId;
        /**
         * Per-entry links read from _links, which give access to self.href through the shared
         * Links type.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;
        /**
         * Held as a boxed Long, so the value must arrive as a JSON number rather than text, and it
         * is null when absent.
         */
        @SerializedName("mobileNumber")
        @Expose
        private Long mobileNumber;
        @SerializedName("patientName")
        @Expose
        private String patientName;
        /**
         * Boxed Long; this class does not interpret its unit.
         */
        @SerializedName("prescriptionDate")
        @Expose
        private Long prescriptionDate;
        @SerializedName("prescriptionId")
        @Expose
        private String prescriptionId;
        /**
         * Path string copied as sent; nothing here checks or resolves it.
         */
        @SerializedName("s3PrescriptionPath")
        @Expose
        private String s3PrescriptionPath;
        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent. Unboxing
         * the null case throws a NullPointerException.
         */
        @SerializedName("shareToPatient")
        @Expose
        private Boolean shareToPatient;
        /**
         * Kept separate from doctorName; the class stores both as sent and picks neither.
         */
        @SerializedName("unRegisteredDoctorName")
        @Expose
        private String unRegisteredDoctorName;
        @SerializedName("uploadedBy")
        @Expose
        private String uploadedBy;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDocumentType() {
            return documentType;
        }

        public String getEntityId() {
            return entityId;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public Long getMobileNumber() {
            return mobileNumber;
        }

        public String getPatientName() {
            return patientName;
        }

        public Long getPrescriptionDate() {
            return prescriptionDate;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }

        public String getS3PrescriptionPath() {
            return s3PrescriptionPath;
        }

        public Boolean getShareToPatient() {
            return shareToPatient;
        }

        public String getUnRegisteredDoctorName() {
            return unRegisteredDoctorName;
        }

        public String getUploadedBy() {
            return uploadedBy;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

        public void setMobileNumber(Long mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPrescriptionDate(Long prescriptionDate) {
            this.prescriptionDate = prescriptionDate;
        }

        public void setPrescriptionId(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public void setS3PrescriptionPath(String s3PrescriptionPath) {
            this.s3PrescriptionPath = s3PrescriptionPath;
        }

        public void setShareToPatient(Boolean shareToPatient) {
            this.shareToPatient = shareToPatient;
        }

        public void setUnRegisteredDoctorName(String unRegisteredDoctorName) {
            this.unRegisteredDoctorName = unRegisteredDoctorName;
        }

        public void setUploadedBy(String uploadedBy) {
            this.uploadedBy = uploadedBy;
        }

    }
}
