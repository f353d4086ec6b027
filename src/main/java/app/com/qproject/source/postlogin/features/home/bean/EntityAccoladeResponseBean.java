package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * One entry of the active entity accolades list; cached in a map keyed by accoladeId.
 */
public class EntityAccoladeResponseBean implements Serializable {

    /**
     * This is the map key, so a repeated id keeps only one entry.
     */
    private String accoladeId;

    public String getAccoladeId() {
        return accoladeId;
    }

    public void setAccoladeId(String accoladeId) {
        this.accoladeId = accoladeId;
    }
}
