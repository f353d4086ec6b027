/*
 * Serializable body sent by signinUser, carrying only the requested role, which is given at
 * construction and can be replaced later.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * @description Sign In Request Bean
 *
 */
public class SignInRequestBean implements Serializable {
    private String requestedRole;

    public String getRequestedRole() {
        return requestedRole;
    }

    public SignInRequestBean(String requestedRole) {
        this.requestedRole = requestedRole;
    }

    public void setRequestedRole(String requestedRole) {
        this.requestedRole = requestedRole;
    }
}
