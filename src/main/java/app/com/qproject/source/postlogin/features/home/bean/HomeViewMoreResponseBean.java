/*
 * The reply wraps a single list under "data". The DataItem fields keep the snake_case names of the
 * JSON keys, so matching by field name fills them directly.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the content items of a home section, shown by the "view more" screen.
 */
public class HomeViewMoreResponseBean implements Serializable {

    /**
     * Stays null until set, so a missing list and an empty page are different cases for callers.
     */
    private ArrayList<DataItem> data;

    public ArrayList<DataItem> getData() {
        return data;
    }

    public void setData(ArrayList<DataItem> data) {
        this.data = data;
    }

    /**
     * One content item. The view count is text, and the adapters increment it after a view.
     */
    public static class DataItem implements Serializable {

        /**
         * Held as text, so raising it after a view means parsing it to a number, adding one and
         * storing the string back: "41" becomes "42". A null or non-numeric value cannot be parsed
         * that way.
         */
        private String content_view_count;
        private String description;
        private String thumbnail;
        private String title;
        /**
         * Free text; nothing here limits it to a fixed set of values.
         */
        private String type;
        private String unique_cont_id;
        private String url;

        public String getContent_view_count() {
            return content_view_count;
        }

        public String getDescription() {
            return description;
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

        public void setContent_view_count(String content_view_count) {
            this.content_view_count = content_view_count;
        }

        public void setDescription(String description) {
            this.description = description;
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
    }
}
