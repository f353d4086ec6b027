/*
 * Gson model for a paged receipt listing. The "_embedded" key maps to an Embedded holder whose
 * list carries one BillingReceiptResourceList per receipt, and the "page" key maps to the paging
 * block shared with PatientTemplateBean. ReceiptFragment reads getEmbedded() for the rows and
 * getPage().getTotalPages() to decide whether more pages follow. The @Expose marks only take
 * effect when the Gson instance is built to exclude fields that lack them.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReceiptResponseBean {


    /**
     * Stays null when the response has no "_embedded" key; ReceiptFragment treats that as an empty
     * result and shows its placeholder image.
     */
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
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
     * Declared non-static, so outside the outer class an instance can only be created through an
     * enclosing ReceiptResponseBean.
     */
    public class Embedded {

        @SerializedName("billingReceiptResourceList")
        @Expose
        private List<BillingReceiptResourceList> billingReceiptResourceList = null;

        public List<BillingReceiptResourceList> getBillingReceiptResourceList() {
            return billingReceiptResourceList;
        }

        public void setBillingReceiptResourceList(List<BillingReceiptResourceList> billingReceiptResourceList) {
            this.billingReceiptResourceList = billingReceiptResourceList;
        }

    }

    /**
     * Static and Serializable, so one receipt can be written with Java serialization apart from
     * the response; that only succeeds at run time if the Links value it holds is serializable
     * too.
     */
    public static class BillingReceiptResourceList implements Serializable {

        @SerializedName("doctorId")
        @Expose
        private String doctorId;
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;
        @SerializedName("patientMobileNumber")
        @Expose
        private Long patientMobileNumber;
        @SerializedName("patientName")
        @Expose
        private String patientName;
        @SerializedName("receiptId")
        @Expose
        private String receiptId;
        @SerializedName("receiptName")
        @Expose
        private String receiptName;
        /**
         * Read by ReceiptFragment only as a presence check: a null or empty value blocks opening
         * the receipt.
         */
        @SerializedName("s3Path")
        @Expose
        private String s3Path;

        public String getDoctorId() {
            return doctorId;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public Long getPatientMobileNumber() {
            return patientMobileNumber;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public String getS3Path() {
            return s3Path;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

        public void setPatientMobileNumber(Long patientMobileNumber) {
            this.patientMobileNumber = patientMobileNumber;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public void setReceiptName(String receiptName) {
            this.receiptName = receiptName;
        }

        public void setS3Path(String s3Path) {
            this.s3Path = s3Path;
        }


    }

}
