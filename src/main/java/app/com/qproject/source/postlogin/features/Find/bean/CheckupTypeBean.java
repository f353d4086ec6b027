package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One checkup type offered by a booking queue. Serializable because it is passed in a Bundle and
 * inside CheckupTypeListBean.
 */
public class CheckupTypeBean implements Serializable {

    /**
     * Kept as text, since the booking requests send it on as a string.
     */
    private String averageCheckUpTimeInSeconds;
    private String checkUpTypeId;
    private String description;
    private String name;

    /**
     * UI state only, not part of the payload.
     */
    private boolean isSelected = false;

    /**
     * Returned as stored text, possibly null; nothing here checks that it is numeric.
     */
    public String getAverageCheckUpTimeInSeconds() {
        return averageCheckUpTimeInSeconds;
    }

    public String getCheckUpTypeId() {
        return checkUpTypeId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAverageCheckUpTimeInSeconds(String averageCheckUpTimeInSeconds) {
        this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
    }

    public void setCheckUpTypeId(String checkUpTypeId) {
        this.checkUpTypeId = checkUpTypeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The field is not transient, so a selection set here travels with the bean when it is put in
     * a Bundle.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
