/*
 * Holds one page of blood glucose readings, filled by Gson from a JSON response. The top level
 * pairs an Embedded wrapper, read from the _embedded key, with paging details typed by
 * PatientTemplateBean. The wrapper holds the list, and each entry is a
 * BloodGlucoseTrackerResourceList. A caller reaches the readings through getEmbedded() and then
 * getBloodGlucoseTrackerResourceList(). Either step can return null when its key is missing from
 * the response, so both need a check.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BloodGlucoseRecordListBean {
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Paging details reuse the Page type from PatientTemplateBean, so they parse exactly as that
     * class defines.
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
     * An inner class rather than a static one, so every instance belongs to an enclosing
     * BloodGlucoseRecordListBean.
     */
    public class Embedded {

        /**
         * With no matching key in the JSON the list stays null, not empty, so callers must check
         * for null before iterating.
         */
        @SerializedName("bloodGlucoseTrackerResourceList")
        @Expose
        private List<BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceList = null;

        public List<BloodGlucoseTrackerResourceList> getBloodGlucoseTrackerResourceList() {
            return bloodGlucoseTrackerResourceList;
        }

        public void setBloodGlucoseTrackerResourceList(List<BloodGlucoseTrackerResourceList> bloodGlucoseTrackerResourceList) {
            this.bloodGlucoseTrackerResourceList = bloodGlucoseTrackerResourceList;
        }

    }

    /**
     * One stored reading. Being Serializable lets it go through Java serialization, which succeeds
     * only if its links object is also serializable or null.
     */
    public static class BloodGlucoseTrackerResourceList implements Serializable {

        @SerializedName("bloodGlucoseTrackerId")
        @Expose
        private String bloodGlucoseTrackerId;
        /**
         * A boxed Long, so an absent date stays null, and unboxing it into a long would throw
         * NullPointerException.
         */
        @SerializedName("readingDate")
        @Expose
        private Long readingDate;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        @SerializedName("comments")
        @Expose
        private String comments;
        @SerializedName("bloodGlucoseReadingTakenWhen")
        @Expose
        private String bloodGlucoseReadingTakenWhen;
        /**
         * Held as an Integer, so a fractional number in the JSON makes Gson fail to parse the
         * response.
         */
        @SerializedName("bloodGlucoseReading")
        @Expose
        private Integer bloodGlucoseReading;
        /**
         * Filled from the _links key with the Links type shared with PatientTemplateBean.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getBloodGlucoseTrackerId() {
            return bloodGlucoseTrackerId;
        }

        public Long getReadingDate() {
            return readingDate;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public String getComments() {
            return comments;
        }

        public String getBloodGlucoseReadingTakenWhen() {
            return bloodGlucoseReadingTakenWhen;
        }

        /**
         * Returns null when the response left the reading out, so callers should check before
         * doing arithmetic with it.
         */
        public Integer getBloodGlucoseReading() {
            return bloodGlucoseReading;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public void setBloodGlucoseTrackerId(String bloodGlucoseTrackerId) {
            this.bloodGlucoseTrackerId = bloodGlucoseTrackerId;
        }

        public void setReadingDate(Long readingDate) {
            this.readingDate = readingDate;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setBloodGlucoseReadingTakenWhen(String bloodGlucoseReadingTakenWhen) {
            this.bloodGlucoseReadingTakenWhen = bloodGlucoseReadingTakenWhen;
        }

        public void setBloodGlucoseReading(Integer bloodGlucoseReading) {
            this.bloodGlucoseReading = bloodGlucoseReading;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

    }
}
