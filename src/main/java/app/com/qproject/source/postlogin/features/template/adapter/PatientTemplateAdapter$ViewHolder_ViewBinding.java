/*
 * Wires the views of one patient template row into the fields of
 * PatientTemplateAdapter.ViewHolder. The constructor looks each view up by id inside the row and
 * casts it to the field's type. unbind later clears those same seven fields. Each binding instance
 * serves one holder and can be unbound only once.
 */
package app.com.qproject.source.postlogin.features.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PatientTemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientTemplateAdapter.ViewHolder target;

  public PatientTemplateAdapter$ViewHolder_ViewBinding(PatientTemplateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated row or the view has a
    // different type, so the row layout and these ids must stay in step.
    target.tvDoctorFullName = Utils.findRequiredViewAsType(source, R.id.tvDoctorFullName, "field 'tvDoctorFullName'", TextView.class);
    target.tvEntityName = Utils.findRequiredViewAsType(source, R.id.tvEntityName, "field 'tvEntityName'", TextView.class);
    target.tvTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tvTemplateTitle, "field 'tvTemplateTitle'", TextView.class);
    target.tvTemplateDescription = Utils.findRequiredViewAsType(source, R.id.tvTemplateDescription, "field 'tvTemplateDescription'", TextView.class);
    target.imageTemplateType = Utils.findRequiredViewAsType(source, R.id.imageTemplateType, "field 'imageTemplateType'", ImageView.class);
    target.templateSentDate = Utils.findRequiredViewAsType(source, R.id.templateSentDate, "field 'templateSentDate'", TextView.class);
    target.templateLayout = Utils.findRequiredViewAsType(source, R.id.template_layout, "field 'templateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PatientTemplateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorFullName = null;
    target.tvEntityName = null;
    target.tvTemplateTitle = null;
    target.tvTemplateDescription = null;
    target.imageTemplateType = null;
    target.templateSentDate = null;
    target.templateLayout = null;
  }
}
