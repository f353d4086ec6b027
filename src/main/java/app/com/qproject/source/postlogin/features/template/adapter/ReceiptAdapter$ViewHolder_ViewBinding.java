/*
 * Wires the eight view fields of a receipt row holder to views found in the row layout, and later
 * clears them again. The constructor looks up each view by id in the given root view and stores it
 * on the holder. unbind drops the holder reference first and then nulls every field, so a binding
 * can be undone only once.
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

public class ReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiptAdapter.ViewHolder target;

  public ReceiptAdapter$ViewHolder_ViewBinding(ReceiptAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the layout lacks the id or the view has another type,
    // and the quoted text names the field in that error.
    target.tvDoctorFullName = Utils.findRequiredViewAsType(source, R.id.tvDoctorFullName, "field 'tvDoctorFullName'", TextView.class);
    target.tvEntityName = Utils.findRequiredViewAsType(source, R.id.tvEntityName, "field 'tvEntityName'", TextView.class);
    target.tvTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tvTemplateTitle, "field 'tvTemplateTitle'", TextView.class);
    target.tvTemplateDescription = Utils.findRequiredViewAsType(source, R.id.tvTemplateDescription, "field 'tvTemplateDescription'", TextView.class);
    target.imageTemplateType = Utils.findRequiredViewAsType(source, R.id.imageTemplateType, "field 'imageTemplateType'", ImageView.class);
    target.templateSentDate = Utils.findRequiredViewAsType(source, R.id.templateSentDate, "field 'templateSentDate'", TextView.class);
    target.templateLayout = Utils.findRequiredViewAsType(source, R.id.template_layout, "field 'templateLayout'", RelativeLayout.class);
    target.templatePatientCard = Utils.findRequiredViewAsType(source, R.id.template_patient_card, "field 'templatePatientCard'", CardView.class);
  }

  @Override
  public void unbind() {
    ReceiptAdapter.ViewHolder target = this.target;
    // The stored holder is read and cleared before the fields are nulled, so a second unbind call
    // throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorFullName = null;
    target.tvEntityName = null;
    target.tvTemplateTitle = null;
    target.tvTemplateDescription = null;
    target.imageTemplateType = null;
    target.templateSentDate = null;
    target.templateLayout = null;
    target.templatePatientCard = null;
  }
}
