/*
 * Pairs a relation id with its display name. Both are plain strings that stay null until set.
 */
package app.com.qproject.source.postlogin.features.family.bean;

import java.io.Serializable;

/**
 * One relation of the master relation list.
 */
public class RelationReaponceBean implements Serializable {

    /**
     * No equality is defined, so two beans with the same id are still different objects.
     */
    private String relationId;
    private String relationName;

    public String getRelationId() {
        return relationId;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}
