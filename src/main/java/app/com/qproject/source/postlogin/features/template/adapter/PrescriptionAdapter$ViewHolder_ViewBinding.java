/*
 * Wires the views of one prescription row into the fields of PrescriptionAdapter.ViewHolder. The
 * constructor finds each view by id in the row and casts it to the field's type. unbind clears the
 * same eight fields.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it so any later unbind throws.
   */
  private PrescriptionAdapter.ViewHolder target;

  public PrescriptionAdapter$ViewHolder_ViewBinding(PrescriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view has another type,
    // so the layout must provide all eight ids with these classes.
    target.prescriptionDetails = Utils.findRequiredViewAsType(source, R.id.detail_prescription, "field 'prescriptionDetails'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.documenttype = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'documenttype'", TextView.class);
    target.delete_prescription = Utils.findRequiredViewAsType(source, R.id.delete_prescription, "field 'delete_prescription'", TextView.class);
    target.uploadedby = Utils.findRequiredViewAsType(source, R.id.uploadedby, "field 'uploadedby'", TextView.class);
    target.prescription_card = Utils.findRequiredViewAsType(source, R.id.prescription_card, "field 'prescription_card'", CardView.class);
    target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
    target.main_card = Utils.findRequiredViewAsType(source, R.id.main_card, "field 'main_card'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrescriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prescriptionDetails = null;
    target.date = null;
    target.documenttype = null;
    target.delete_prescription = null;
    target.uploadedby = null;
    target.prescription_card = null;
    target.doctor_name = null;
    target.main_card = null;
  }
}
