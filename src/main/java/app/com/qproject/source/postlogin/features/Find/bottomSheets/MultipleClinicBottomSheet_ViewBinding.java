/*
 * Binds MultipleClinicBottomSheet's clinic list and result-count views by id, and clears those
 * fields again on unbind.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultipleClinicBottomSheet_ViewBinding implements Unbinder {
  private MultipleClinicBottomSheet target;

  @UiThread
  public MultipleClinicBottomSheet_ViewBinding(MultipleClinicBottomSheet target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into the message.
    target.mClinicList = Utils.findRequiredViewAsType(source, R.id.doctor_clinic_list, "field 'mClinicList'", RecyclerView.class);
    target.mShowingResult = Utils.findRequiredViewAsType(source, R.id.showing_result, "field 'mShowingResult'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleClinicBottomSheet target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClinicList = null;
    target.mShowingResult = null;
  }
}
