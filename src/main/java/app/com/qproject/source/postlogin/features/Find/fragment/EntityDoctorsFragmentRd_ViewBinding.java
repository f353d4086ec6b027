/*
 * Binds the four annotated view fields of EntityDoctorsFragmentRd to views in its layout, and
 * clears them again. The constructor finds each view by id in source and casts it to the field's
 * type; ButterKnife's findRequiredViewAsType throws when a required view is missing. unbind nulls
 * the fields and drops the target.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EntityDoctorsFragmentRd_ViewBinding implements Unbinder {
  private EntityDoctorsFragmentRd target;

  public EntityDoctorsFragmentRd_ViewBinding(EntityDoctorsFragmentRd target, View source) {
    this.target = target;

    target.mDoctorsList = Utils.findRequiredViewAsType(source, R.id.doctors_list, "field 'mDoctorsList'", RecyclerView.class);
    target.mSpecialityName = Utils.findRequiredViewAsType(source, R.id.speciality_name, "field 'mSpecialityName'", TextView.class);
    target.mNoResultView = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResultView'", CardView.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'mGradientView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntityDoctorsFragmentRd target = this.target;
    // Because target is cleared first, unbind can run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorsList = null;
    target.mSpecialityName = null;
    target.mNoResultView = null;
    target.mGradientView = null;
  }
}
