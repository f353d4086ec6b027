package app.com.qproject.source.postlogin.features.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Testimonial banners of the CMS. The list comes under the same "faq" key as FAQResponseBean.
 */
public class TestimonialResponceBean implements Serializable {

    /**
     * Null when the "faq" key is missing; the banner strip is then hidden.
     */
    @SerializedName("faq")
    @Expose
    private List<Faq> faq = null;

    /**
     * Returns the list itself, so changes through it change this bean.
     */
    public List<Faq> getFaq() {
        return faq;
    }

    public void setFaq(List<Faq> faq) {
        this.faq = faq;
    }

    /**
     * One testimonial banner: an image path relative to the CMS article URL and optional HTML
     * text.
     */
    public static class Faq implements Serializable {

        /**
         * Optional HTML; null when the entry has none.
         */
        @SerializedName("article_text")
        @Expose
        private String articleText;
        @SerializedName("thumbnail")
        @Expose
        private String thumbnail;
        /**
         * Null when the entry has no "type" key.
         */
        @SerializedName("type")
        @Expose
        private String type;

        public String getArticleText() {
            return articleText;
        }

        public void setArticleText(String articleText) {
            this.articleText = articleText;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
