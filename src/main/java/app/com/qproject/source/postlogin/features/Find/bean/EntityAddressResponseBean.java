/*
 * Holds an entity's id, name, full address, landmark and a nested geolocation record with
 * coordinates, a name and a type, all stored without checks.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class EntityAddressResponseBean implements Serializable {

    private String entityFullAddress;
    private String entityLandmark;
    private String entityId;
    private String name;

    /**
     * Inner class instance, so it carries a hidden reference to an enclosing address bean;
     * serializing it on its own also writes that bean.
     */
    private GeoLocations geoLocation;

    public String getEntityFullAddress() {
        return entityFullAddress;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getEntityLandmark() {
        return entityLandmark;
    }

    public GeoLocations getGeoLocation() {
        return geoLocation;
    }

    public String getName() {
        return name;
    }

    public void setEntityFullAddress(String entityFullAddress) {
        this.entityFullAddress = entityFullAddress;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityLandmark(String entityLandmark) {
        this.entityLandmark = entityLandmark;
    }

    public void setGeoLocation(GeoLocations geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public class GeoLocations implements Serializable {
        /**
         * Coordinates are text, not numbers, so callers parse them; this class fixes neither their
         * count nor which index holds which axis.
         */
        private String[] coordinates;
        private String name;
        /**
         * A free-form type string; nothing here restricts it to particular geometry kinds.
         */
        private String type;

        public String[] getCoordinates() {
            return coordinates;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setCoordinates(String[] coordinates) {
            this.coordinates = coordinates;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
