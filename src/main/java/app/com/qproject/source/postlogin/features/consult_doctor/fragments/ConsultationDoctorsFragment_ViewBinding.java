/*
 * Binds four views of a consultation doctors layout onto fields of a ConsultationDoctorsFragment
 * and releases them again. The constructor looks each view up by id in the given root view and
 * stores it on the target. unbind is meant to run once: it clears the target reference before
 * nulling the fields, so a second call throws.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsultationDoctorsFragment_ViewBinding implements Unbinder {
  private ConsultationDoctorsFragment target;

  public ConsultationDoctorsFragment_ViewBinding(ConsultationDoctorsFragment target, View source) {
    this.target = target;

    target.mDoctorsList = Utils.findRequiredViewAsType(source, R.id.doctors_list, "field 'mDoctorsList'", RecyclerView.class);
    target.mSpecialityName = Utils.findRequiredViewAsType(source, R.id.speciality_name, "field 'mSpecialityName'", TextView.class);
    target.mNoResultView = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResultView'", CardView.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'mGradientView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsultationDoctorsFragment target = this.target;
    // A null target means unbind has already run, because the next line clears the reference
    // before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views of a destroyed layout.
    target.mDoctorsList = null;
    target.mSpecialityName = null;
    target.mNoResultView = null;
    target.mGradientView = null;
  }
}
