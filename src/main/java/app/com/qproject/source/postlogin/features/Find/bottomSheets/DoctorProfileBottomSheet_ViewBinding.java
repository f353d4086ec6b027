/*
 * Binds ten view fields of a DoctorProfileBottomSheet to views found by id under a given root
 * view, and clears those fields again on unbind. All lookups run in the constructor, and each one
 * needs a view with that id and the stated type to exist, or ButterKnife throws. unbind may only
 * be called once, because a second call finds the target already cleared and throws.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorProfileBottomSheet_ViewBinding implements Unbinder {
  /**
   * Holds the sheet whose fields were filled in. It is set to null in unbind, which marks the
   * bindings as cleared.
   */
  private DoctorProfileBottomSheet target;

  public DoctorProfileBottomSheet_ViewBinding(DoctorProfileBottomSheet target, View source) {
    this.target = target;

    target.mDegree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'mDegree'", TextView.class);
    target.mSpecialization = Utils.findRequiredViewAsType(source, R.id.specialization, "field 'mSpecialization'", TextView.class);
    target.mAccoladesList = Utils.findRequiredViewAsType(source, R.id.accolades_achivement_list, "field 'mAccoladesList'", RecyclerView.class);
    target.mPracticesList = Utils.findRequiredViewAsType(source, R.id.practices_city_list, "field 'mPracticesList'", RecyclerView.class);
    target.rv_user_info = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'rv_user_info'", RecyclerView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mDoctorName'", TextView.class);
    target.mAchievementList = Utils.findRequiredViewAsType(source, R.id.achivement_list, "field 'mAchievementList'", RecyclerView.class);
    target.mPracticesLabel = Utils.findRequiredViewAsType(source, R.id.practices_in_label, "field 'mPracticesLabel'", TextView.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOk'", Button.class);
    target.civ_profile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civ_profile'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    DoctorProfileBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are released, so any later unbind call hits the check
    // above and throws instead of touching the sheet again.
    this.target = null;

    target.mDegree = null;
    target.mSpecialization = null;
    target.mAccoladesList = null;
    target.mPracticesList = null;
    target.rv_user_info = null;
    target.mDoctorName = null;
    target.mAchievementList = null;
    target.mPracticesLabel = null;
    target.mOk = null;
    target.civ_profile = null;
  }
}
