/*
 * Serializable entry returned by getContactDetails, holding a name and a list of detail strings;
 * the list reference is stored and returned as is.
 */
package app.com.qproject.source.prelogin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactResponseBean implements Serializable {


    private String name;
    private ArrayList<String> contactDetails;

    public ArrayList<String> getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(ArrayList<String> contactDetails) {
        this.contactDetails = contactDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
