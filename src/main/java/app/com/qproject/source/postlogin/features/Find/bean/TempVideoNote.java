package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One entry of the doctor notes sheet: a media URL and its MEDIATYPE name (TEXT, IMAGE or
 * VIDEO). Serializable because BookingNotesResponseBean holds a list of these.
 */
public class TempVideoNote implements Serializable {

    private String url;
    private String mediaType;

    /**
     * Both values are stored as given, null included; mediaType is not checked against the
     * expected names here.
     */
    public TempVideoNote(String url, String mediaType) {
        this.url = url;
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
