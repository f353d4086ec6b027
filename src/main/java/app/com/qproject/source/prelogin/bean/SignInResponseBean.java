/*
 * Plain data holder with no checks: each getter returns what its setter last stored, or null for
 * any field never set. Because it is Serializable, it can be put in a Bundle or an Intent extra.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;

/**
 * Sign-in reply: the user's current role and name.
 */
public class SignInResponseBean implements Serializable {

    private String currentRole;
    private String firstName;
    private String lastName;

    public String getCurrentRole() {
        return currentRole;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
