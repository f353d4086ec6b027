/*
 * Holds one page of blood pressure readings, filled by Gson from a JSON response. The top level
 * pairs an Embedded wrapper under _embedded with paging details typed by PatientTemplateBean. The
 * wrapper's list holds BloodPressureTrackerResourceList entries, each carrying systolic, diastolic
 * and pulse values with a date and comments. A caller goes through getEmbedded() and then
 * getBloodPressureTrackerResourceList(). Either can be null when the response lacks its key.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BloodPressureRecordListBean {
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Paging details use PatientTemplateBean's Page type, so their fields follow that class.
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
     * An inner, non-static class, so every instance belongs to an enclosing
     * BloodPressureRecordListBean.
     */
    public class Embedded {

        /**
         * Left null rather than empty when the JSON has no matching key, so iterate only after a
         * null check.
         */
        @SerializedName("bloodPressureTrackerResourceList")
        @Expose
        private List<BloodPressureTrackerResourceList> bloodPressureTrackerResourceList = null;

        public List<BloodPressureTrackerResourceList> getBloodPressureTrackerResourceList() {
            return bloodPressureTrackerResourceList;
        }

        public void setBloodPressureTrackerResourceList(List<BloodPressureTrackerResourceList> bloodPressureTrackerResourceList) {
            this.bloodPressureTrackerResourceList = bloodPressureTrackerResourceList;
        }

    }

    /**
     * One stored reading. Java serialization of it succeeds only if its links object is
     * serializable or null.
     */
    public static class BloodPressureTrackerResourceList implements Serializable {

        @SerializedName("bloodPressureTrackerId")
        @Expose
        private String bloodPressureTrackerId;
        /**
         * A boxed Long, so an absent date stays null, and unboxing it would throw
         * NullPointerException.
         */
        @SerializedName("readingDate")
        @Expose
        private Long  readingDate;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        @SerializedName("comments")
        @Expose
        private String comments;
        /**
         * The three readings are Integers, so any of them may be null, and a fractional JSON
         * number makes parsing fail.
         */
        @SerializedName("systolicReading")
        @Expose
        private Integer systolicReading;
        @SerializedName("diastolicReading")
        @Expose
        private Integer diastolicReading;
        @SerializedName("pulseReading")
        @Expose
        private Integer pulseReading;
        /**
         * Filled from the _links key with the Links type shared with PatientTemplateBean.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getBloodPressureTrackerId() {
            return bloodPressureTrackerId;
        }

        public String getComments() {
            return comments;
        }

        public Integer getDiastolicReading() {
            return diastolicReading;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public Integer getPulseReading() {
            return pulseReading;
        }

        public Long getReadingDate() {
            return readingDate;
        }

        /**
         * Returns null when the response omitted the systolic value.
         */
        public Integer getSystolicReading() {
            return systolicReading;
        }

        public void setBloodPressureTrackerId(String bloodPressureTrackerId) {
            this.bloodPressureTrackerId = bloodPressureTrackerId;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setDiastolicReading(Integer diastolicReading) {
            this.diastolicReading = diastolicReading;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

        public void setPulseReading(Integer pulseReading) {
            this.pulseReading = pulseReading;
        }

        public void setReadingDate(Long readingDate) {
            this.readingDate = readingDate;
        }

        public void setSystolicReading(Integer systolicReading) {
            this.systolicReading = systolicReading;
        }
    }
}
