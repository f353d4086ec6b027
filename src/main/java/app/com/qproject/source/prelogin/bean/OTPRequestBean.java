/*
 * Serializable request body carrying only the requested role; the constructor routes the role
 * through the setter, so both write the same field.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * @description: OTP request bean
 *
 */

public class OTPRequestBean implements Serializable {

    //json key
    private String requestedRole;

    public OTPRequestBean(String role){
        setRequestedRole(role);
    }

    public String getRequestedRole() {
        return requestedRole;
    }

    public void setRequestedRole(String requestedRole) {
        this.requestedRole = requestedRole;
    }

}
