/*
 * Wraps a list of speciality entries, each with a name, an id, a primary flag and a selected flag
 * that starts false. The wrapper only stores and returns the list reference.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EntitySpecialityListResponseBean implements Serializable{
     /**
      * Null until set, and the getter returns the stored list itself rather than a copy.
      */
     private ArrayList<EntityService> entitySpecialitySet;

    public ArrayList<EntityService> getEntitySpecialitySet() {
        return entitySpecialitySet;
    }

    public void setEntitySpecialitySet(ArrayList<EntityService> entitySpecialitySet) {
        this.entitySpecialitySet = entitySpecialitySet;
    }

    /**
     * Inner class, so each entry needs an enclosing bean to exist. The selected field is the only
     * one here given an initializer, set to false at construction and changed only through
     * setSelected.
     */
    public class EntityService implements Serializable{
        private String name;
        private boolean primary;
        private String specialityId;
        private boolean selected = false;

        public String getName() {
            return name;
        }

        public String getSpecialityId() {
            return specialityId;
        }

        public boolean isPrimary() {
            return primary;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSpecialityId(String specialityId) {
            this.specialityId = specialityId;
        }
    }
}
