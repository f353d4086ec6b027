/*
 * Callbacks for the search-by-speciality flow, reporting a chosen speciality, a chosen locality,
 * or a chosen medication item.
 */
package app.com.qproject.source.postlogin.features.home.Interface;

import app.com.qproject.source.postlogin.features.Find.bean.DoctorSpecialityDetailResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.DoctorSpecialityResponseBean;
import app.com.qproject.source.postlogin.features.location.bean.LocationDetails;

import java.util.ArrayList;

public interface SearchBySpecialityInterface {

	void onSpecilitySelected(DoctorSpecialityDetailResponseBean bean);

	/**
	 * The locality arrives as a string together with the location details list that goes with it.
	 */
	void onLocalitySelected(String locality, ArrayList<LocationDetails> locationDetails);

	void onMedicationSelected(DoctorSpecialityResponseBean doctorSpecialityResponseBean);
}
