/*
 * Binds the views of EntityInformationFragmentRd's layout to its annotated fields and later clears
 * them. ButterKnife.bind(this, view) creates it and returns it as the Unbinder the fragment
 * stores. The constructor looks up each id in the inflated view, and unbind drops those references
 * when the fragment is destroyed.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EntityInformationFragmentRd_ViewBinding implements Unbinder {
  private EntityInformationFragmentRd target;

  public EntityInformationFragmentRd_ViewBinding(EntityInformationFragmentRd target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the layout; the AsType form also fails when the view is not of the given class.
    target.mDoctorslabel = Utils.findRequiredViewAsType(source, R.id.doctors_label, "field 'mDoctorslabel'", TextView.class);
    target.mServiceslabel = Utils.findRequiredViewAsType(source, R.id.services_label, "field 'mServiceslabel'", TextView.class);
    target.mDetailsLabel = Utils.findRequiredViewAsType(source, R.id.details_label, "field 'mDetailsLabel'", TextView.class);
    target.mDetailsTab = Utils.findRequiredViewAsType(source, R.id.entity_details_tab, "field 'mDetailsTab'", RelativeLayout.class);
    target.mDoctorsTab = Utils.findRequiredViewAsType(source, R.id.entity_doctors_tab, "field 'mDoctorsTab'", RelativeLayout.class);
    target.mServicesTab = Utils.findRequiredViewAsType(source, R.id.entity_services_tab, "field 'mServicesTab'", RelativeLayout.class);
    // Highlighters use the untyped lookup because their fields are plain View.
    target.mDetailsHighlighter = Utils.findRequiredView(source, R.id.details_highlighter, "field 'mDetailsHighlighter'");
    target.mDoctorsHighlighter = Utils.findRequiredView(source, R.id.doctors_highlighter, "field 'mDoctorsHighlighter'");
    target.mServicesHighlighter = Utils.findRequiredView(source, R.id.services_highlighter, "field 'mServicesHighlighter'");
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'mHospitalName'", TextView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.tabs_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackButton'", ImageButton.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'mGradientView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntityInformationFragmentRd target = this.target;
    // A second unbind throws, because the first one clears target; each binding may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's hold on the destroyed view hierarchy.
    target.mDoctorslabel = null;
    target.mServiceslabel = null;
    target.mDetailsLabel = null;
    target.mDetailsTab = null;
    target.mDoctorsTab = null;
    target.mServicesTab = null;
    target.mDetailsHighlighter = null;
    target.mDoctorsHighlighter = null;
    target.mServicesHighlighter = null;
    target.mHospitalName = null;
    target.mFragmentContainer = null;
    target.mBackButton = null;
    target.mGradientView = null;
  }
}
