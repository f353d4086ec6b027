/*
 * Binds EntityServiceFragmentRd's services list, no-result card and gradient image to its fields,
 * throwing IllegalStateException naming the field if an id is absent or of another type; unbind
 * clears them and throws if called twice.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EntityServiceFragmentRd_ViewBinding implements Unbinder {
  private EntityServiceFragmentRd target;

  public EntityServiceFragmentRd_ViewBinding(EntityServiceFragmentRd target, View source) {
    this.target = target;

    target.mServicesList = Utils.findRequiredViewAsType(source, R.id.services_list, "field 'mServicesList'", RecyclerView.class);
    target.mNoResultView = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResultView'", CardView.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.gradient_view, "field 'mGradientView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EntityServiceFragmentRd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mServicesList = null;
    target.mNoResultView = null;
    target.mGradientView = null;
  }
}
