/*
 * Holds one page of weight entries, filled by Gson from a JSON response. The top level pairs an
 * Embedded wrapper under _embedded with paging details typed by PatientTemplateBean. The wrapper's
 * list holds WeightTrackerResourceList entries, each with an id, date, weight, member id and
 * links. A caller goes through getEmbedded() and then getWeightTrackerResourceList(). Each may be
 * null when its key is missing.
 */
package app.com.qproject.source.postlogin.features.health_tracker.bean;

import app.com.qproject.source.postlogin.features.template.bean.PatientTemplateBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeightRecordListBean {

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
     * An inner, non-static class, so every instance belongs to an enclosing WeightRecordListBean.
     */
    public class Embedded {

        /**
         * Left null rather than empty when the JSON has no matching key.
         */
        @SerializedName("weightTrackerResourceList")
        @Expose
        private List<WeightTrackerResourceList> weightTrackerResourceList = null;

        public List<WeightTrackerResourceList> getWeightTrackerResourceList() {
            return weightTrackerResourceList;
        }

        public void setWeightTrackerResourceList(List<WeightTrackerResourceList> weightTrackerResourceList) {
            this.weightTrackerResourceList = weightTrackerResourceList;
        }

    }

    /**
     * One stored entry. Java serialization of it succeeds only if its links object is serializable
     * or null.
     */
    public static class WeightTrackerResourceList implements Serializable {

        @SerializedName("weightTrackerId")
        @Expose
        private String weightTrackerId;
        /**
         * Read from the key readingData, as CreateWeightBean writes it. A response that uses any
         * other key leaves this field null.
         */
        @SerializedName("readingData")
        @Expose
        private Long readingDate;
        @SerializedName("familyMemberId")
        @Expose
        private String familyMemberId;
        /**
         * A Double, so fractional weights parse, and an absent value stays null.
         */
        @SerializedName("weightInKg")
        @Expose
        private Double weightInKg;
        @SerializedName("_links")
        @Expose
        private PatientTemplateBean.Links links;

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public PatientTemplateBean.Links getLinks() {
            return links;
        }

        /**
         * Returns null when the date key was absent, so unboxing it needs a check first.
         */
        public Long getReadingDate() {
            return readingDate;
        }

        public Double getWeightInKg() {
            return weightInKg;
        }

        public String getWeightTrackerId() {
            return weightTrackerId;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public void setLinks(PatientTemplateBean.Links links) {
            this.links = links;
        }

        public void setReadingDate(Long readingDate) {
            this.readingDate = readingDate;
        }

        public void setWeightInKg(Double weightInKg) {
            this.weightInKg = weightInKg;
        }

        public void setWeightTrackerId(String weightTrackerId) {
            this.weightTrackerId = weightTrackerId;
        }
    }
}
