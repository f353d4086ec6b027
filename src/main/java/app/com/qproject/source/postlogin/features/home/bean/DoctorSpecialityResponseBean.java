/*
 * The payload fields are plain strings that stay null until set. The selection flag is the only
 * field with a default, which is false.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;

/**
 * One doctor speciality category.
 */
public class DoctorSpecialityResponseBean implements Serializable {

    private String description;
    /**
     * Drawable name of the category icon.
     */
    private String iconName;
    private String name;
    private String specialityCategoryId;

    /**
     * UI state only, not part of the payload.
     */
    private boolean isSelected = false;

    public String getDescription() {
        return description;
    }

    public String getIconName() {
        return iconName;
    }

    public String getName() {
        return name;
    }

    public String getSpecialityCategoryId() {
        return specialityCategoryId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Selection lives on the bean itself, so a list that reuses the same bean objects keeps the
     * highlighted category across rebinds. Clearing the other categories is left to the caller.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpecialityCategoryId(String specialityCategoryId) {
        this.specialityCategoryId = specialityCategoryId;
    }
}
