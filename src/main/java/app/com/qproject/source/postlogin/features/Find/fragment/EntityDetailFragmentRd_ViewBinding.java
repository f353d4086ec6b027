/*
 * Connects EntityDetailFragmentRd's view fields to the views in its inflated layout and later
 * detaches them. The constructor looks up each view by id in the given root and assigns it to the
 * matching field of the fragment. unbind sets every one of those fields back to null and can run
 * only once per binding.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EntityDetailFragmentRd_ViewBinding implements Unbinder {
  private EntityDetailFragmentRd target;

  public EntityDetailFragmentRd_ViewBinding(EntityDetailFragmentRd target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so binding either fills every field or fails.
    target.mHospitalFullAddress = Utils.findRequiredViewAsType(source, R.id.hospital_full_address, "field 'mHospitalFullAddress'", TextView.class);
    target.mNavigateToHospital = Utils.findRequiredViewAsType(source, R.id.hospital_navigate, "field 'mNavigateToHospital'", ImageButton.class);
    target.mCallClinic = Utils.findRequiredViewAsType(source, R.id.call_clinic, "field 'mCallClinic'", ImageButton.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", ImageButton.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.website, "field 'mWebsite'", ImageButton.class);
    target.mAlwaysOpenContainer = Utils.findRequiredViewAsType(source, R.id.always_open_parent, "field 'mAlwaysOpenContainer'", LinearLayout.class);
    target.mlandmark = Utils.findRequiredViewAsType(source, R.id.entity_landmark, "field 'mlandmark'", TextView.class);
    target.mAccoladesList = Utils.findRequiredViewAsType(source, R.id.accolades_list, "field 'mAccoladesList'", RecyclerView.class);
    target.mAchievementsList = Utils.findRequiredViewAsType(source, R.id.achievement_list, "field 'mAchievementsList'", RecyclerView.class);
    target.mServicesContainer = Utils.findRequiredViewAsType(source, R.id.services_container, "field 'mServicesContainer'", LinearLayout.class);
    target.mServicesList = Utils.findRequiredViewAsType(source, R.id.services_list, "field 'mServicesList'", RecyclerView.class);
    target.mFacilitiesList = Utils.findRequiredViewAsType(source, R.id.facilities_list, "field 'mFacilitiesList'", RecyclerView.class);
    target.mAchievementsContainer = Utils.findRequiredViewAsType(source, R.id.achievements_container, "field 'mAchievementsContainer'", LinearLayout.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.gradient_top, "field 'mGradientView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntityDetailFragmentRd target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, each bound field in the fragment stays null until a new binding is made.
    target.mHospitalFullAddress = null;
    target.mNavigateToHospital = null;
    target.mCallClinic = null;
    target.mEmail = null;
    target.mWebsite = null;
    target.mAlwaysOpenContainer = null;
    target.mlandmark = null;
    target.mAccoladesList = null;
    target.mAchievementsList = null;
    target.mServicesContainer = null;
    target.mServicesList = null;
    target.mFacilitiesList = null;
    target.mAchievementsContainer = null;
    target.mGradientView = null;
  }
}
