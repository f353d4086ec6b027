/*
 * Models one entity from a speciality search: its ID, type, doctor and speciality counts kept as
 * strings, name, area, city, an open-round-the-clock flag and a list of accolades. The nested
 * types hold the type's ID and label, and each accolade's ID, name and note, behind plain
 * accessors.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FindBySpecialityEntityResponseBean implements Serializable {

    private String entityId;
    private EntityType entityType;
    private String countOfAssociatedDoctors;
    private String countOfEntitySpecialities;
    private String name;
    private String area;
    private String city;
    private boolean open24By7;
    private ArrayList<EntityAccolades> entityAccoladeSet;


    /**
     * Both nested classes are non-static, so each instance needs an enclosing bean to be created,
     * and serializing one also serializes that bean.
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
}
