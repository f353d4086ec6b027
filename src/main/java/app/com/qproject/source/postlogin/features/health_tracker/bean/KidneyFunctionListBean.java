/*
 * Holds one page of kidney function readings, filled by Gson from a JSON response. The top level
 * pairs an Embedded wrapper under _embedded with paging details typed by PatientTemplateBean. The
 * wrapper's list holds KidneyFunctionTrackerResourceList entries, each with serum creatinine,
 * blood urea nitrogen and egfrreading values as Doubles, plus a date, comments and links. A caller
 * goes through getEmbedded() and then getKidneyFunctionTrackerResourceList(). Each step may return
 * null when its key is absent from the response.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KidneyFunctionListBean {
    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;
    /**
     * Paging details reuse PatientTemplateBean's Page type, so their parsing follows that class.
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
     * KidneyFunctionListBean.
     */
    public class Embedded {

        /**
         * Stays null, not empty, when the response carries no matching key, so check before
         * iterating.
         */
        @SerializedName("kidneyFunctionTrackerResourceList")
        @Expose
        private List<KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceList = null;

        public List<KidneyFunctionTrackerResourceList> getKidneyFunctionTrackerResourceList() {
            return kidneyFunctionTrackerResourceList;
        }

        public void setKidneyFunctionTrackerResourceList(List<KidneyFunctionTrackerResourceList> kidneyFunctionTrackerResourceList) {
            this.kidneyFunctionTrackerResourceList = kidneyFunctionTrackerResourceList;
        }

    }

    /**
     * One stored reading. Java serialization of it succeeds only if its links object is
     * serializable or null.
     */
    public static class KidneyFunctionTrackerResourceList implements Serializable {

        @SerializedName("kidneyFunctionTrackerId")
        @Expose
        private String kidneyFunctionTrackerId;
        /**
         * A boxed Long, so an absent date stays null, and unboxing it would throw
         * NullPointerException.
         */
        @SerializedName("readingDate")
        @Expose
        private Long readingDate;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        /**
         * The readings are Doubles, so fractional values parse, and a missing key leaves the field
         * null.
         */
        @SerializedName("serumCreatinineReading")
        @Expose
        private Double serumCreatinineReading;
        @SerializedName("bloodUreaNitrogenReading")
        @Expose
        private Double bloodUreaNitrogenReading;
        /**
         * Read from the all-lowercase key egfrreading, the same key CreateKidneyFunctionRecordBean
         * writes.
         */
        @SerializedName("egfrreading")
        @Expose
        private Double egfrreading;
        /**
         * Filled from the _links key with the Links type shared with PatientTemplateBean.
         */
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;
        /**
         * Comments appear on this stored entry but are not a field of
         * CreateKidneyFunctionRecordBean, so they come only from the response.
         */
        @SerializedName("comments")
        @Expose
        private String comments;

        public Double getBloodUreaNitrogenReading() {
            return bloodUreaNitrogenReading;
        }

        public String getComments() {
            return comments;
        }

        public Double getEgfrreading() {
            return egfrreading;
        }

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public String getKidneyFunctionTrackerId() {
            return kidneyFunctionTrackerId;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        public Long getReadingDate() {
            return readingDate;
        }

        /**
         * Returns null when the response left the reading out, so check before unboxing into a
         * double.
         */
        public Double getSerumCreatinineReading() {
            return serumCreatinineReading;
        }

        public void setBloodUreaNitrogenReading(Double bloodUreaNitrogenReading) {
            this.bloodUreaNitrogenReading = bloodUreaNitrogenReading;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setEgfrreading(Double egfrreading) {
            this.egfrreading = egfrreading;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public void setKidneyFunctionTrackerId(String kidneyFunctionTrackerId) {
            this.kidneyFunctionTrackerId = kidneyFunctionTrackerId;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

        public void setReadingDate(Long readingDate) {
            this.readingDate = readingDate;
        }

        public void setSerumCreatinineReading(Double serumCreatinineReading) {
            this.serumCreatinineReading = serumCreatinineReading;
        }
    }
}
