/*
 * Holds one entity from an entity search: its ID, a nested type record, an image URL, doctor and
 * speciality counts, name, area, city, an open-round-the-clock flag and a list of accolades.
 * Values go in and out through plain accessors with no validation or copying. Unlike the
 * speciality-search bean, the counts here are ints, so an unset count reads 0 and cannot be told
 * apart from a real zero.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FindEntityResponseBean implements Serializable {

    private String entityId;
    private EntityType entityType;
    /**
     * Stored as faceUrl but exposed through getFaceImageUrl and setFaceImageUrl, so the field and
     * accessor names differ; renaming one side leaves the other unchanged.
     */
    private String faceUrl;
    /**
     * Primitive ints, so plain numeric comparison works directly, unlike the string counts in the
     * speciality-search bean.
     */
    private int countOfAssociatedDoctors;
    private int countOfEntitySpecialities;
    private String name;
    private String area;
    private String city;
    private boolean open24By7;
    /**
     * The getter returns this very list, so a caller that adds or removes items changes the bean;
     * it is null until set.
     */
    private ArrayList<EntityAccolades> entityAccoladeSet;

    /**
     * Both nested classes are non-static: create them as entity.new EntityType() or entity.new
     * EntityAccolades(), and expect the enclosing entity to be serialized along with them.
     */
    public class EntityType implements Serializable {
        private String entityTypeId;
        private String type;

        public String getEntityTypeId(){
            return entityTypeId;
        }
        public String getType(){
            return type;
        }

        public void setEntityTypeId(String entityTypeId){
            this.entityTypeId = entityTypeId;
        }
        public void setType(String type){
            this.type = type;
        }
    }

    public class EntityAccolades implements Serializable {
        private String entityAccoladeId;
        private String name;
        private String note;

        public String getEntityAccoladeId(){
            return entityAccoladeId;
        }
        public String getName() {
            return name;
        }

        public String getNote(){
            return note;
        }

        public void setEntityAccoladeId(String entityAccoladeId){
            this.entityAccoladeId = entityAccoladeId;
        }
        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note){
            this.note = note;
        }
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public int getCountOfAssociatedDoctors() {
        return countOfAssociatedDoctors;
    }

    public int getCountOfEntitySpecialities() {
        return countOfEntitySpecialities;
    }

    public ArrayList<EntityAccolades> getEntityAccoladeSet() {
        return entityAccoladeSet;
    }

    public String getEntityId() {
        return entityId;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public String getFaceImageUrl() {
        return faceUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen24By7() {
        return open24By7;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountOfAssociatedDoctors(int countOfAssociatedDoctors) {
        this.countOfAssociatedDoctors = countOfAssociatedDoctors;
    }

    public void setCountOfEntitySpecialities(int countOfEntitySpecialities) {
        this.countOfEntitySpecialities = countOfEntitySpecialities;
    }

    public void setEntityAccoladeSet(ArrayList<EntityAccolades> entityAccoladeSet) {
        this.entityAccoladeSet = entityAccoladeSet;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceUrl = faceImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen24By7(boolean open24By7) {
        this.open24By7 = open24By7;
    }
}
