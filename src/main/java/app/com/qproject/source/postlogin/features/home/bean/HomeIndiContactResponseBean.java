/*
 * Holds a contact response: lists of email and phone strings, a message, and three boolean flags
 * for status, showing contact details and showing the hospital name, all set and read through
 * plain accessors with no checks.
 */
package app.com.qproject.source.postlogin.features.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeIndiContactResponseBean implements Serializable {

    private ArrayList<String> emails;

    private String message;

    private ArrayList<String> phones;

    /**
     * This flag, show_hospital_name and status are primitive booleans, so an unset bean reads as
     * false for all three.
     */
    private boolean show_contact;

    private boolean show_hospital_name;

    private boolean status;

    /**
     * Returns the stored list itself, which is null until setEmails runs, so callers should check
     * before reading entries.
     */
    public ArrayList<String> getEmails() {
        return emails;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getPhones() {
        return phones;
    }

    public boolean isShow_contact() {
        return show_contact;
    }

    public boolean isShow_hospital_name() {
        return show_hospital_name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setEmails(ArrayList<String> emails) {
        this.emails = emails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    public void setShow_contact(boolean show_contact) {
        this.show_contact = show_contact;
    }

    public void setShow_hospital_name(boolean show_hospital_name) {
        this.show_hospital_name = show_hospital_name;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
