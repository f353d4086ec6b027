package app.com.qproject.source.postlogin.features.video_consultation;

/**
 * File attached to a chat message, mapped from Firebase with the implicit no-arg constructor and
 * the setter, so the field name must match its stored key.
 */
public class Attachment {

    /**
     * Renaming this field changes the key Firebase reads and writes.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
