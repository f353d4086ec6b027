/*
 * Connects the four views of one weight list row to a WeightRecordsAdapter.ViewHolder by id and
 * type, and unbind later sets those fields to null. Each binding can be unbound only once.
 */
package app.com.qproject.source.postlogin.features.health_tracker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WeightRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that marks the binding as cleared.
   */
  private WeightRecordsAdapter.ViewHolder target;

  public WeightRecordsAdapter$ViewHolder_ViewBinding(WeightRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.weightRecordDate = Utils.findRequiredViewAsType(source, R.id.weight_record_date, "field 'weightRecordDate'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.editRecord = Utils.findRequiredViewAsType(source, R.id.edit_record, "field 'editRecord'", ImageView.class);
    target.deleteRecord = Utils.findRequiredViewAsType(source, R.id.delete_record, "field 'deleteRecord'", ImageView.class);
  }

  @Override
  public void unbind() {
    WeightRecordsAdapter.ViewHolder target = this.target;
    // Calling unbind again throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightRecordDate = null;
    target.weight = null;
    target.editRecord = null;
    target.deleteRecord = null;
  }
}
