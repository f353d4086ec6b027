/*
 * Request body pairing one city with a list of doctor ids. Both are stored as given, with the list
 * kept by reference and left null unless set.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FindByNameDoctorRequestBean implements Serializable{

     private String city;
     private ArrayList<String> doctorIds;

    public String getCity() {
        return city;
    }

    public ArrayList<String> getDoctorIds() {
        return doctorIds;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDoctorIds(ArrayList<String> doctorIds) {
        this.doctorIds = doctorIds;
    }
}
