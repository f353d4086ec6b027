/*
 * Title and thumbnail link of one video card, both plain strings that stay null until set; nothing
 * here loads or checks the link.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * One help video card: its title and thumbnail image link.
 */
public class VideoItem implements Serializable {

    private String thumbnailLink;
    private String title;

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public String getTitle() {
        return title;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
