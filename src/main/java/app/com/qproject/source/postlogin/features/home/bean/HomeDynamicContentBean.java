/*
 * Holds a home-screen content payload as plain mutable state. It has a list of SectionItem
 * entries, each carrying its own list of DataItem entries, plus a list of SocialLinkData, a logo
 * string, a message, a type, a status flag and a version count. Nothing validates or transforms
 * values: each getter returns the stored reference and each setter replaces it. SectionItem,
 * DataItem and SocialLinkData are non-static inner classes, so every instance is tied to an
 * enclosing HomeDynamicContentBean and must be created through one, as in outer.new SectionItem().
 * All four types implement Serializable, so serializing the outer bean writes the whole tree of
 * sections, items and links.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeDynamicContentBean implements Serializable {

    /**
     * Ordered sections; null until setData is called, so callers must check before iterating.
     */
    private ArrayList<SectionItem> data;

    private String hospital_logo;

    private String message;

    private ArrayList<SocialLinkData> social_links;

    /**
     * Primitive boolean defaulting to false, so a bean whose setStatus was never called reads as
     * false.
     */
    private boolean status;

    private String type;

    /**
     * Kept as a String that starts at "0" rather than null, so getVersion_count returns "0" when
     * nothing was set; any numeric comparison needs the caller to parse it first.
     */
    private String version_count = "0";

    /**
     * Returns the live list, not a copy, so changes made through it are seen by every holder of
     * this bean.
     */
    public ArrayList<SectionItem> getData() {
        return data;
    }

    public String getHospital_logo() {
        return hospital_logo;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SocialLinkData> getSocial_links() {
        return social_links;
    }

    public String getType() {
        return type;
    }

    public String getVersion_count() {
        return version_count;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Stores the given list reference as is; passing null leaves the bean with no sections.
     */
    public void setData(ArrayList<SectionItem> data) {
        this.data = data;
    }

    public void setHospital_logo(String hospital_logo) {
        this.hospital_logo = hospital_logo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSocial_links(ArrayList<SocialLinkData> social_links) {
        this.social_links = social_links;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion_count(String version_count) {
        this.version_count = version_count;
    }

    /**
     * Groups one section's content entries; as a non-static inner class each instance keeps a
     * hidden reference to the HomeDynamicContentBean it was created from, and serializing it also
     * writes that bean.
     */
    public class SectionItem implements Serializable {
        private String alignmentType;

        /**
         * Holds this section's DataItem entries; null until setMedia_links runs.
         */
        private ArrayList<DataItem> media_links;

        private String section_id;

        private String section_name;

        public String getAlignmentType() {
            return alignmentType;
        }

        public ArrayList<DataItem> getMedia_links() {
            return media_links;
        }

        public String getSection_id() {
            return section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setAlignmentType(String alignmentType) {
            this.alignmentType = alignmentType;
        }

        public void setMedia_links(ArrayList<DataItem> media_links) {
            this.media_links = media_links;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }

    /**
     * One content entry. Every field except isViewMoreItem is a String with no parsing, including
     * content_view_count, so counts must be converted by the caller before any arithmetic.
     */
    public class DataItem implements Serializable {
        public String getArticle_text() {
            return article_text;
        }

        public String getContent_view_count() {
            return content_view_count;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return Link;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUnique_cont_id() {
            return unique_cont_id;
        }

        public String getUrl() {
            return url;
        }


        public void setArticle_text(String article_text) {
            this.article_text = article_text;
        }

        public void setContent_view_count(String content_view_count) {
            this.content_view_count = content_view_count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Assigns without this because the parameter link differs in case from the field Link.
         */
        public void setLink(String link) {
            Link = link;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnique_cont_id(String unique_cont_id) {
            this.unique_cont_id = unique_cont_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private String article_text;

        private String content_view_count;

        private String description;

        private String id;

        /**
         * Spelled Link with a capital L; getLink and setLink are its only accessors.
         */
        private String Link;

        private String status;

        private String thumbnail;

        private String title;

        private String type;

        private String unique_cont_id;

        private String url;

        /**
         * Starts false and is changed only by setViewMoreItem; it is independent of the String
         * status field.
         */
        private boolean isViewMoreItem = false;

        public boolean isViewMoreItem() {
            return isViewMoreItem;
        }

        public void setViewMoreItem(boolean viewMoreItem) {
            isViewMoreItem = viewMoreItem;
        }
    }

    /**
     * Pairs a socialAccount text with a url; both stay null until set, and neither is checked for
     * format.
     */
    public class SocialLinkData implements Serializable {
        private String socialAccount;

        private String url;



        public String getSocialAccount() {
            return socialAccount;
        }

        public String getUrl() {
            return url;
        }



        public void setSocialAccount(String socialAccount) {
            this.socialAccount = socialAccount;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
