/*
 * Connects a HomeLandingFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each layout id under the given root view, casts it to the declared widget
 * type, and stores it in the matching fragment field. unbind() sets every one of those fields back
 * to null. The binder keeps the fragment in its single field between the two calls, so it must be
 * constructed before the fragment reads any view field, and unbind must run at most once.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeLandingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null from construction until the first
   * unbind, and unbind uses it to detect a repeated call.
   */
  private HomeLandingFragment target;

  /**
   * source is the root of the inflated layout, and every id below is searched for beneath it.
   * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent or the found
   * view is not of the requested class. It names the field through its quoted description, so one
   * missing id stops the whole binding and lists no other problems.
   */
  public HomeLandingFragment_ViewBinding(HomeLandingFragment target, View source) {
    // The fragment reference is stored before any lookup. If a later lookup throws, this binder
    // still holds the fragment, but the caller never receives the binder.
    this.target = target;

    // The assignments run one after another, so fields bound before a failing lookup stay set. The
    // order otherwise has no effect, because each lookup depends only on source and its own id.
    target.mSelectCityButton = Utils.findRequiredViewAsType(source, R.id.home_location_button, "field 'mSelectCityButton'", Button.class);
    target.mFindButton = Utils.findRequiredViewAsType(source, R.id.home_find_button, "field 'mFindButton'", RelativeLayout.class);
    target.mSelectLanguage = Utils.findRequiredViewAsType(source, R.id.select_language, "field 'mSelectLanguage'", LinearLayout.class);
    target.mLanguageTitle = Utils.findRequiredViewAsType(source, R.id.language_name, "field 'mLanguageTitle'", TextView.class);
    target.home_contact_us = Utils.findRequiredViewAsType(source, R.id.home_contact_us, "field 'home_contact_us'", TextView.class);
    target.mTimerContainer = Utils.findRequiredViewAsType(source, R.id.early_bird_timer_container, "field 'mTimerContainer'", RelativeLayout.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.early_bird_time, "field 'mTimer'", TextView.class);
    target.mPatientBokingCard = Utils.findRequiredViewAsType(source, R.id.patient_booking_card, "field 'mPatientBokingCard'", LinearLayout.class);
    // The patient booking container is looked up as a LinearLayout. The waitlist container on the
    // next line is looked up as a CardView, so changing either layout tag needs the matching class
    // changed here and in the field type.
    target.mPatientBokingRecycler = Utils.findRequiredViewAsType(source, R.id.patient_booking_list, "field 'mPatientBokingRecycler'", RecyclerView.class);
    target.mWaitlistBokingCard = Utils.findRequiredViewAsType(source, R.id.waitlist_booking_card, "field 'mWaitlistBokingCard'", CardView.class);
    target.mWaitlistBokingRecycler = Utils.findRequiredViewAsType(source, R.id.waitlist_booking_list, "field 'mWaitlistBokingRecycler'", RecyclerView.class);
    target.mWaitlistBokingStatus = Utils.findRequiredViewAsType(source, R.id.waitlist_booking_status, "field 'mWaitlistBokingStatus'", TextView.class);
    target.mWaitlistBokingPatientName = Utils.findRequiredViewAsType(source, R.id.waitlist_booking_patient_name, "field 'mWaitlistBokingPatientName'", TextView.class);
    target.mWaitlistBokingDoctorName = Utils.findRequiredViewAsType(source, R.id.waitlist_booking_doctor_name, "field 'mWaitlistBokingDoctorName'", TextView.class);
    target.mWaitlistBokingDate = Utils.findRequiredViewAsType(source, R.id.waitlist_booking_date, "field 'mWaitlistBokingDate'", TextView.class);
    target.all_benefits = Utils.findRequiredViewAsType(source, R.id.all_benefits, "field 'all_benefits'", TextView.class);
    target.mPendingStatusContainer = Utils.findRequiredViewAsType(source, R.id.pending_status_container, "field 'mPendingStatusContainer'", LinearLayout.class);
    target.mNoStatusContainer = Utils.findRequiredViewAsType(source, R.id.no_status_container, "field 'mNoStatusContainer'", LinearLayout.class);
    // Both the field name and the layout id are searchDoctorHint. Renaming one of them in
    // isolation breaks the lookup at runtime, not at compile time.
    target.searchDoctorHint = Utils.findRequiredViewAsType(source, R.id.searchDoctorHint, "field 'searchDoctorHint'", TextView.class);
    target.mWelcome = Utils.findRequiredViewAsType(source, R.id.welcome_qup, "field 'mWelcome'", TextView.class);
    target.mExtraSpace = Utils.findRequiredViewAsType(source, R.id.extra_space, "field 'mExtraSpace'", RelativeLayout.class);
    target.emailUs = Utils.findRequiredViewAsType(source, R.id.emailUs, "field 'emailUs'", ImageView.class);
    target.contactUse = Utils.findRequiredViewAsType(source, R.id.contactUse, "field 'contactUse'", ImageView.class);
    target.faqs = Utils.findRequiredViewAsType(source, R.id.faqs, "field 'faqs'", ImageView.class);
    target.mPrimeCount = Utils.findRequiredViewAsType(source, R.id.txt_home_prime_count, "field 'mPrimeCount'", TextView.class);
    target.mFeature1 = Utils.findRequiredViewAsType(source, R.id.subscription_feature_1, "field 'mFeature1'", TextView.class);
    target.mFeature2 = Utils.findRequiredViewAsType(source, R.id.subscription_feature_2, "field 'mFeature2'", TextView.class);
    target.mFeature3 = Utils.findRequiredViewAsType(source, R.id.subscription_feature_3, "field 'mFeature3'", TextView.class);
    target.mFeature4 = Utils.findRequiredViewAsType(source, R.id.subscription_feature_4, "field 'mFeature4'", TextView.class);
    target.home_hurry_up = Utils.findRequiredViewAsType(source, R.id.home_hurry_up, "field 'home_hurry_up'", TextView.class);
    target.mSupportText = Utils.findRequiredViewAsType(source, R.id.mSupportText, "field 'mSupportText'", TextView.class);
    target.mPrimeBenefitCard = Utils.findRequiredViewAsType(source, R.id.prime_benefit_card, "field 'mPrimeBenefitCard'", CardView.class);
    target.mSupportCard = Utils.findRequiredViewAsType(source, R.id.support_card, "field 'mSupportCard'", CardView.class);
    target.mCotchContainer = Utils.findRequiredViewAsType(source, R.id.coatch_message_container, "field 'mCotchContainer'", RelativeLayout.class);
    target.mCotchAnimationContainer = Utils.findRequiredViewAsType(source, R.id.coatch_anim_container, "field 'mCotchAnimationContainer'", RelativeLayout.class);
    target.support_title = Utils.findRequiredViewAsType(source, R.id.support_title, "field 'support_title'", TextView.class);
    // The book_appointment id is bound to the field mBookFabButton and requested as a plain
    // Button. A layout that declares a view class outside Button's hierarchy under that id fails
    // the type check.
    target.mBookFabButton = Utils.findRequiredViewAsType(source, R.id.book_appointment, "field 'mBookFabButton'", Button.class);
    target.mRecentDoctorList = Utils.findRequiredViewAsType(source, R.id.recent_doctor_list, "field 'mRecentDoctorList'", RecyclerView.class);
    target.mRecentCardView = Utils.findRequiredViewAsType(source, R.id.recent_doctor_cardview, "field 'mRecentCardView'", CardView.class);
    target.mRecentDoctorsText = Utils.findRequiredViewAsType(source, R.id.last_visited_text, "field 'mRecentDoctorsText'", TextView.class);
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'mHospitalName'", TextView.class);
    target.mParentScrollView = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'mParentScrollView'", NestedScrollView.class);
    target.mHeaderLogo = Utils.findRequiredViewAsType(source, R.id.home_page_logo, "field 'mHeaderLogo'", ImageView.class);
    // Two separate ids, txtActApp and txtActApp1, fill mActiveBooking and mActiveBookingSingle.
    // Both must exist in the layout even if only one of them is shown at a time.
    target.mActiveBooking = Utils.findRequiredViewAsType(source, R.id.txtActApp, "field 'mActiveBooking'", TextView.class);
    target.mActiveBookingSingle = Utils.findRequiredViewAsType(source, R.id.txtActApp1, "field 'mActiveBookingSingle'", TextView.class);
    target.mTemplateButton = Utils.findRequiredViewAsType(source, R.id.ib_sub_templates, "field 'mTemplateButton'", ImageButton.class);
    // The ib_notifcation id, spelled as it stands in R, is bound to the field mSubMenuButton. The
    // id name and the field name differ, so searching by one will not find the other.
    target.mSubMenuButton = Utils.findRequiredViewAsType(source, R.id.ib_notifcation, "field 'mSubMenuButton'", ImageButton.class);
    target.subMenuLayout = Utils.findRequiredViewAsType(source, R.id.subMenuLayout, "field 'subMenuLayout'", LinearLayout.class);
    target.template_layout = Utils.findRequiredViewAsType(source, R.id.template_layout, "field 'template_layout'", LinearLayout.class);
    target.notification_layout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notification_layout'", LinearLayout.class);
    target.white_background = Utils.findRequiredViewAsType(source, R.id.white_background, "field 'white_background'", FrameLayout.class);
    target.consultDoctor = Utils.findRequiredViewAsType(source, R.id.consultDoctor, "field 'consultDoctor'", RelativeLayout.class);
    target.consultation_list_card = Utils.findRequiredViewAsType(source, R.id.consultation_list_card, "field 'consultation_list_card'", LinearLayout.class);
    // The generic field recyclerView holds the consultation_active_booking_list view. It is a
    // different RecyclerView from mPatientBokingRecycler, mWaitlistBokingRecycler and
    // mRecentDoctorList.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.consultation_active_booking_list, "field 'recyclerView'", RecyclerView.class);
    target.important_messages = Utils.findRequiredViewAsType(source, R.id.important_messages, "field 'important_messages'", CardView.class);
    target.from_your_doctor_for_you = Utils.findRequiredViewAsType(source, R.id.from_your_doctor_for_you, "field 'from_your_doctor_for_you'", CardView.class);
    target.query_ask_your_doctor = Utils.findRequiredViewAsType(source, R.id.query_ask_your_doctor, "field 'query_ask_your_doctor'", CardView.class);
  }

  /**
   * Clears the references that the constructor set so the fragment no longer holds the views of a
   * layout that is being torn down.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the view fields
    // are nulled through that copy.
    HomeLandingFragment target = this.target;
    // A second unbind on the same binder finds the field already null and throws instead of
    // silently doing nothing. A binder therefore allows exactly one bind and one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the view fields means a throw from a later line could not lead to
    // a second pass over a half-cleared fragment.
    this.target = null;

    // Each field assigned in the constructor is nulled here, one for one. A field added to the
    // constructor but left out of this list would keep its view alive after unbind.
    target.mSelectCityButton = null;
    target.mFindButton = null;
    target.mSelectLanguage = null;
    target.mLanguageTitle = null;
    target.home_contact_us = null;
    target.mTimerContainer = null;
    target.mTimer = null;
    target.mPatientBokingCard = null;
    target.mPatientBokingRecycler = null;
    target.mWaitlistBokingCard = null;
    target.mWaitlistBokingRecycler = null;
    target.mWaitlistBokingStatus = null;
    target.mWaitlistBokingPatientName = null;
    target.mWaitlistBokingDoctorName = null;
    target.mWaitlistBokingDate = null;
    target.all_benefits = null;
    target.mPendingStatusContainer = null;
    target.mNoStatusContainer = null;
    target.searchDoctorHint = null;
    target.mWelcome = null;
    target.mExtraSpace = null;
    target.emailUs = null;
    target.contactUse = null;
    target.faqs = null;
    target.mPrimeCount = null;
    target.mFeature1 = null;
    target.mFeature2 = null;
    target.mFeature3 = null;
    target.mFeature4 = null;
    target.home_hurry_up = null;
    target.mSupportText = null;
    target.mPrimeBenefitCard = null;
    target.mSupportCard = null;
    target.mCotchContainer = null;
    target.mCotchAnimationContainer = null;
    target.support_title = null;
    target.mBookFabButton = null;
    target.mRecentDoctorList = null;
    target.mRecentCardView = null;
    target.mRecentDoctorsText = null;
    target.mHospitalName = null;
    target.mParentScrollView = null;
    target.mHeaderLogo = null;
    target.mActiveBooking = null;
    target.mActiveBookingSingle = null;
    target.mTemplateButton = null;
    target.mSubMenuButton = null;
    target.subMenuLayout = null;
    target.template_layout = null;
    target.notification_layout = null;
    target.white_background = null;
    target.consultDoctor = null;
    target.consultation_list_card = null;
    target.recyclerView = null;
    target.important_messages = null;
    target.from_your_doctor_for_you = null;
    target.query_ask_your_doctor = null;
  }
}
