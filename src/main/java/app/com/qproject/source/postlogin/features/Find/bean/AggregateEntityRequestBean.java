/*
 * Two-field request holding an entity id and a parent booking queue id as strings. Nothing checks
 * either value, so an unset field stays null wherever the bean is sent.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

public class AggregateEntityRequestBean implements Serializable {
    private String entityId;
    private String parentBookingQueueId;

    public String getEntityId() {
        return entityId;
    }

    public String getParentBookingQueueId() {
        return parentBookingQueueId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setParentBookingQueueId(String parentBookingQueueId) {
        this.parentBookingQueueId = parentBookingQueueId;
    }
}
