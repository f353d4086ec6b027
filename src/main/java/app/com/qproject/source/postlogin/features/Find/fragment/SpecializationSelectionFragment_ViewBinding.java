/*
 * Connects a SpecializationSelectionFragment to the views of its inflated layout. The constructor
 * looks up six views by resource id under the given root and stores them in the fragment's fields,
 * and unbind clears those fields again. The constructor runs first, and unbind may succeed only
 * once after it.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpecializationSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private SpecializationSelectionFragment target;

  @UiThread
  public SpecializationSelectionFragment_ViewBinding(SpecializationSelectionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view has
    // another type.
    target.mKidsSwitch = Utils.findRequiredViewAsType(source, R.id.kids_switch, "field 'mKidsSwitch'", LinearLayout.class);
    target.mSpecializationList = Utils.findRequiredViewAsType(source, R.id.specialization_list, "field 'mSpecializationList'", RecyclerView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageButton.class);
    target.mShowResults = Utils.findRequiredViewAsType(source, R.id.show_results, "field 'mShowResults'", Button.class);
    target.mKidsSwitchLabel = Utils.findRequiredViewAsType(source, R.id.kids_switch_label, "field 'mKidsSwitchLabel'", TextView.class);
    target.mKidsSwitchIcon = Utils.findRequiredViewAsType(source, R.id.kids_switch_icon, "field 'mKidsSwitchIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecializationSelectionFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the fragment outlive its views without keeping them
    // reachable.
    target.mKidsSwitch = null;
    target.mSpecializationList = null;
    target.mClose = null;
    target.mShowResults = null;
    target.mKidsSwitchLabel = null;
    target.mKidsSwitchIcon = null;
  }
}
