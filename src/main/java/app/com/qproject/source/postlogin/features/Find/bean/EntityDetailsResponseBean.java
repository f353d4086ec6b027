/*
 * Holds one entity's details as a mutable, serializable value object. It has flat fields for
 * identity, address, counts, contact and registration data, plus lists of nested records for
 * specialities, facilities, insurers, landlines, accolades and services. Each accessor only reads
 * or writes its own field, with no validation, defaulting or copying, so the bean carries no logic
 * beyond its state. The nested record types are inner (non-static) classes, so each of their
 * instances is tied to an enclosing EntityDetailsResponseBean and cannot be created without one.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class EntityDetailsResponseBean implements Serializable{

    /**
     * Primitive booleans default to false, so an unset flag reads the same as an explicit false.
     * The same holds for open24By7 below.
     */
    private boolean active;
    private String area;
    private String city;
    /**
     * The two counts are kept as text, not numbers. Any arithmetic or comparison needs a parse by
     * the caller, and an unset count stays null rather than 0.
     */
    private String countOfAssociatedDoctors;
    private String countOfEntitySpecialities;
    private String entityId;
    /**
     * Holds an inner-class instance by reference, so setting or replacing it does not copy the
     * type record.
     */
    private EntityType entityType;
    private String fullAddress;
    /**
     * Typed by a nested class of EntityAddressResponseBean, so this bean depends on that class for
     * its location data. Serializing this bean while the field is non-null needs that class to be
     * serializable as well.
     */
    private EntityAddressResponseBean.GeoLocations geoLocation;
    private String landmark;
    private String name;

    private boolean open24By7;
    /**
     * The collection fields are declared as ArrayList rather than List, so setters accept only
     * ArrayList instances. Each may be null, empty or hold duplicates, since nothing here checks.
     */
    private ArrayList<EntitySpecialities> entitySpecialitySet;
    private ArrayList<EntityFacilities> facilitySet;
    private ArrayList<EntityInsurance> insuranceCompanySet;
    private ArrayList<EntityLandline> landlineNumber;
    private ArrayList<EntityAccolades> entityAccoladeSet;
    private ArrayList<EntityServices> entityServiceSet;
    /**
     * Contact and achievement data are plain arrays with no default, so callers must handle null
     * arrays and null elements.
     */
    private String[] entityAchievements;

    private String[] email;
    private String[] mobileNumber;
    private String registrationMonth;
    private String registrationNumber;
    private String registrationYear;
    private String website;


    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCountOfAssociatedDoctors() {
        return countOfAssociatedDoctors;
    }

    public String getCountOfEntitySpecialities() {
        return countOfEntitySpecialities;
    }

    /**
     * Array and list getters hand back the stored reference itself, so a caller that changes the
     * returned collection also changes this bean's state.
     */
    public String[] getEmail() {
        return email;
    }

    public ArrayList<EntityAccolades> getEntityAccoladeSet() {
        return entityAccoladeSet;
    }

    public String[] getEntityAchievements() {
        return entityAchievements;
    }

    public String getEntityId() {
        return entityId;
    }

    public ArrayList<EntityServices> getEntityServiceSet() {
        return entityServiceSet;
    }

    public ArrayList<EntitySpecialities> getEntitySpecialitySet() {
        return entitySpecialitySet;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public ArrayList<EntityFacilities> getFacilitySet() {
        return facilitySet;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public EntityAddressResponseBean.GeoLocations getGeoLocation() {
        return geoLocation;
    }

    public ArrayList<EntityInsurance> getInsuranceCompanySet() {
        return insuranceCompanySet;
    }

    public ArrayList<EntityLandline> getLandlineNumber() {
        return landlineNumber;
    }

    public String getLandmark() {
        return landmark;
    }

    public String[] getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getRegistrationMonth() {
        return registrationMonth;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getRegistrationYear() {
        return registrationYear;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Boolean accessors use the is prefix, the bean convention for primitive booleans, unlike the
     * get prefix used by the other reads.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isOpen24By7() {
        return open24By7;
    }



    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountOfAssociatedDoctors(String countOfAssociatedDoctors) {
        this.countOfAssociatedDoctors = countOfAssociatedDoctors;
    }

    public void setCountOfEntitySpecialities(String countOfEntitySpecialities) {
        this.countOfEntitySpecialities = countOfEntitySpecialities;
    }

    /**
     * Stores the caller's array without copying it, so later changes the caller makes to that
     * array show up through getEmail.
     */
    public void setEmail(String[] email) {
        this.email = email;
    }

    /**
     * List setters likewise keep the passed reference, so sharing one list between two beans links
     * their contents.
     */
    public void setEntityAccoladeSet(ArrayList<EntityAccolades> entityAccoladeSet) {
        this.entityAccoladeSet = entityAccoladeSet;
    }

    public void setEntityAchievements(String[] entityAchievements) {
        this.entityAchievements = entityAchievements;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityServiceSet(ArrayList<EntityServices> entityServiceSet) {
        this.entityServiceSet = entityServiceSet;
    }

    public void setEntitySpecialitySet(ArrayList<EntitySpecialities> entitySpecialitySet) {
        this.entitySpecialitySet = entitySpecialitySet;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public void setFacilitySet(ArrayList<EntityFacilities> facilitySet) {
        this.facilitySet = facilitySet;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setGeoLocation(EntityAddressResponseBean.GeoLocations geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setInsuranceCompanySet(ArrayList<EntityInsurance> insuranceCompanySet) {
        this.insuranceCompanySet = insuranceCompanySet;
    }

    public void setLandlineNumber(ArrayList<EntityLandline> landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setMobileNumber(String[] mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen24By7(boolean open24By7) {
        this.open24By7 = open24By7;
    }

    public void setRegistrationMonth(String registrationMonth) {
        this.registrationMonth = registrationMonth;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRegistrationYear(String registrationYear) {
        this.registrationYear = registrationYear;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Inner, not static, so an instance is created as outerBean.new EntityType(). Serializing an
     * instance also writes the enclosing bean, because the hidden outer reference is serialized as
     * a field too.
     */
    public class EntityType implements Serializable{
        private String entityTypeId;
        private String type;

        public String getEntityTypeId() {
            return entityTypeId;
        }

        public String getType() {
            return type;
        }

        public void setEntityTypeId(String entityTypeId) {
            this.entityTypeId = entityTypeId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    /**
     * Keeps the dialling code and the local number as separate strings, so any combined display
     * form must be joined by the caller.
     */
    public class EntityLandline implements Serializable{
        private String landlineNumber;
        private String stdCode;

        public String getLandlineNumber() {
            return landlineNumber;
        }

        public String getStdCode() {
            return stdCode;
        }

        public void setLandlineNumber(String landlineNumber) {
            this.landlineNumber = landlineNumber;
        }

        public void setStdCode(String stdCode) {
            this.stdCode = stdCode;
        }
    }



    /**
     * Accolade record with an id, a name and a free-text note, all strings and all null until set.
     */
    public class EntityAccolades implements Serializable{
        private String entityAccoladeId;
        private String name;
        private String note;

        public String getEntityAccoladeId() {
            return entityAccoladeId;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public void setEntityAccoladeId(String entityAccoladeId) {
            this.entityAccoladeId = entityAccoladeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }


    /**
     * Service record with id, name and description. Like the other inner records it does not
     * override equals or hashCode, so list lookups such as contains or indexOf compare by
     * identity.
     */
    public class EntityServices implements Serializable{
        private String description;
        private String entityServiceId;
        private String name;

        public String getDescription() {
            return description;
        }

        public String getEntityServiceId() {
            return entityServiceId;
        }

        public String getName() {
            return name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEntityServiceId(String entityServiceId) {
            this.entityServiceId = entityServiceId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }



    /**
     * Speciality entry whose primary flag defaults to false. Nothing here ensures that only one
     * entry in entitySpecialitySet is primary, so callers looking for it must handle zero or
     * several matches.
     */
    public class EntitySpecialities implements Serializable{
        private String name;
        private boolean primary;
        private String specialityId;

        public String getName() {
            return name;
        }

        public String getSpecialityId() {
            return specialityId;
        }

        public boolean isPrimary() {
            return primary;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }

        public void setSpecialityId(String specialityId) {
            this.specialityId = specialityId;
        }
    }


    /**
     * Facility record with the same id, name and description shape as EntityServices, but as a
     * separate type it cannot be placed in an ArrayList<EntityServices>.
     */
    public class EntityFacilities implements Serializable{
        private String description;
        private String facilityId;
        private String name;

        public String getDescription() {
            return description;
        }

        public String getFacilityId() {
            return facilityId;
        }

        public String getName() {
            return name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFacilityId(String facilityId) {
            this.facilityId = facilityId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Insurer entry holding only an id and a display name, and the element type of
     * insuranceCompanySet.
     */
    public class EntityInsurance implements Serializable{
        private String insuranceCompanyId;
        private String name;

        public String getInsuranceCompanyId() {
            return insuranceCompanyId;
        }

        public String getName() {
            return name;
        }

        public void setInsuranceCompanyId(String insuranceCompanyId) {
            this.insuranceCompanyId = insuranceCompanyId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
