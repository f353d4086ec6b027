/*
 * Plain holder of one link's target, relation name and templated flag, filled and read only
 * through its getters and setters.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * Hypermedia link entry of a "links" list. Serializable because Serializable beans hold it.
 */
public class Link implements Serializable {

    private String href;
    private String rel;
    private boolean templated;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

    /**
     * Reads a primitive boolean, so it is false whenever setTemplated was never called.
     */
    public boolean getTemplated() {
        return templated;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setTemplated(boolean templated) {
        this.templated = templated;
    }
}
