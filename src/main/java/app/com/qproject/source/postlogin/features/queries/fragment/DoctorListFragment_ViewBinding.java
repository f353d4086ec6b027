/*
 * Connects DoctorListFragment's three @BindView fields to views in its inflated layout and later
 * clears them.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoctorListFragment_ViewBinding implements Unbinder {
  private DoctorListFragment target;

  public DoctorListFragment_ViewBinding(DoctorListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so layout and fields must stay in step.
    target.mDoctorsList = Utils.findRequiredViewAsType(source, R.id.doctors_list, "field 'mDoctorsList'", RecyclerView.class);
    target.mNoResultView = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResultView'", CardView.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'mGradientView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoctorListFragment target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorsList = null;
    target.mNoResultView = null;
    target.mGradientView = null;
  }
}
