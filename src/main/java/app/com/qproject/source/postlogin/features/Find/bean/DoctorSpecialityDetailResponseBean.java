/*
 * Plain data holder for one speciality: its name, id, icon name and a kids flag, each with a
 * getter and setter, plus a selection flag that starts false and changes only through setSelected.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * One speciality inside a speciality category.
 */
public class DoctorSpecialityDetailResponseBean implements Serializable {

    /**
     * Drawable name of the speciality icon.
     */
    private String iconName;
    private String name;
    /**
     * Stays false when never set, so a speciality counts as not for kids by default.
     */
    private boolean specialityApplicableForKids;
    private String specialityId;

    /**
     * UI state only, not part of the payload.
     */
    private boolean isSelected = false;

    public String getIconName() {
        return iconName;
    }

    public String getName() {
        return name;
    }

    public String getSpecialityId() {
        return specialityId;
    }

    /**
     * The selection flag is not transient, so Java serialization of this bean carries the current
     * selection along with the other fields.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSpecialityApplicableForKids() {
        return specialityApplicableForKids;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpecialityApplicableForKids(boolean specialityApplicableForKids) {
        this.specialityApplicableForKids = specialityApplicableForKids;
    }

    public void setSpecialityId(String specialityId) {
        this.specialityId = specialityId;
    }
}
