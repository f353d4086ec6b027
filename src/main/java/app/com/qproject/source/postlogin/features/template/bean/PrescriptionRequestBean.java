/*
 * Plain holder for two string ids that implements Serializable, so an instance can pass through
 * Java serialization. With no serialVersionUID declared, the id is computed from the class's
 * shape.
 */
package app.com.qproject.source.postlogin.features.template.bean;

import java.io.Serializable;

public class PrescriptionRequestBean implements Serializable {

        private String familyMemberId;
        private String indiAppId;

        public String getFamilyMemberId() {
            return familyMemberId;
        }

        public String getIndiAppId() {
            return indiAppId;
        }

        public void setFamilyMemberId(String familyMemberId) {
            this.familyMemberId = familyMemberId;
        }

        public void setIndiAppId(String indiAppId) {
            this.indiAppId = indiAppId;
        }
}
