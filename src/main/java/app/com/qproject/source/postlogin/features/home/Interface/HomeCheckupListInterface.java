/*
 * Callbacks for selecting items in the home checkup list: one for a waitlist booking and one for a
 * patient booking, each receiving the selected bean.
 */
package app.com.qproject.source.postlogin.features.home.Interface;

import app.com.qproject.source.postlogin.features.home.bean.HomePatientBookingList;
import app.com.qproject.source.postlogin.features.home.bean.HomeWaitlistBookingList;

public interface HomeCheckupListInterface {

	void onWaitlistBookingClick(HomeWaitlistBookingList bean);

	void onPatientBookingClick(HomePatientBookingList bean);
}
