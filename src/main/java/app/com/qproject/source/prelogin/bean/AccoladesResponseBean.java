package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * One entry of the active doctor accolades list fetched on the splash screen; the same endpoint
 * feeds home.bean.DoctorAccoladesResponseBean, which is keyed by this id.
 */
public class AccoladesResponseBean implements Serializable {

    /**
     * This is the id that DoctorAccoladesResponseBean entries are keyed by for the same accolade.
     */
    private String accoladeId;

    public String getAccoladeId() {
        return accoladeId;
    }

    public void setAccoladeId(String accoladeId) {
        this.accoladeId = accoladeId;
    }
}
