/*
 * Copies WelcomeFragment's welcome_name TextView into its mWelcomeName field when constructed, and
 * clears the field again on unbind.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // This throws if welcome_name is missing from the view or is not a TextView; the quoted field
    // name is used in that error.
    target.mWelcomeName = Utils.findRequiredViewAsType(source, R.id.welcome_name, "field 'mWelcomeName'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeName = null;
  }
}
