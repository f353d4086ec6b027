/*
 * Fills the view fields of a prescription row holder by looking up each view id in the row's view,
 * and clears them again in unbind. Each lookup is required: the string argument names the field in
 * the error raised when the id is missing or the view has another type. Binding happens once, in
 * the constructor; unbind may be called only once.
 */
package app.com.qproject.source.postlogin.features.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyMedicalRecordPrescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMedicalRecordPrescriptionAdapter.ViewHolder target;

  public MyMedicalRecordPrescriptionAdapter$ViewHolder_ViewBinding(
      MyMedicalRecordPrescriptionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.prescriptionDetails = Utils.findRequiredViewAsType(source, R.id.detail_prescription, "field 'prescriptionDetails'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.documenttype = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'documenttype'", TextView.class);
    target.delete_prescription = Utils.findRequiredViewAsType(source, R.id.delete_prescription, "field 'delete_prescription'", TextView.class);
    target.uploadedby = Utils.findRequiredViewAsType(source, R.id.uploadedby, "field 'uploadedby'", TextView.class);
    target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
    target.prescription_card = Utils.findRequiredViewAsType(source, R.id.prescription_card, "field 'prescription_card'", CardView.class);
  }

  @Override
  public void unbind() {
    MyMedicalRecordPrescriptionAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call to unbind finds null and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prescriptionDetails = null;
    target.date = null;
    target.documenttype = null;
    target.delete_prescription = null;
    target.uploadedby = null;
    target.doctor_name = null;
    target.prescription_card = null;
  }
}
