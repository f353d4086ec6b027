/*
 * Connects the fragment's view fields to views in its layout: the constructor looks up each id
 * under the given root and assigns it to the matching field, and unbind sets every one of those
 * fields back to null. The constructor must run before the fragment touches any view field, and
 * unbind can run only once per binding.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchBySpecialityLandingPage_ViewBinding implements Unbinder {
  private SearchBySpecialityLandingPage target;

  /**
   * Looks up each id under source. A missing view fails with an exception whose message includes
   * the field description passed alongside the id.
   */
  public SearchBySpecialityLandingPage_ViewBinding(SearchBySpecialityLandingPage target, View source) {
    this.target = target;

    // The three tab indicators are plain View fields, so these lookups need no type check.
    target.mTabIndicator1 = Utils.findRequiredView(source, R.id.tab_indicator_1, "field 'mTabIndicator1'");
    target.mTabIndicator2 = Utils.findRequiredView(source, R.id.tab_indicator_2, "field 'mTabIndicator2'");
    target.mTabIndicator3 = Utils.findRequiredView(source, R.id.tab_indicator_3, "field 'mTabIndicator3'");
    // The typed lookups also check the view's class, so a layout that uses a different widget for
    // an id fails here rather than at first use.
    target.mCloseAction = Utils.findRequiredViewAsType(source, R.id.close_action, "field 'mCloseAction'", ImageView.class);
    target.mLabelPosition = Utils.findRequiredViewAsType(source, R.id.page_position_label, "field 'mLabelPosition'", TextView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.tab_list_title, "field 'mListTitle'", TextView.class);
    target.mBreadCrumb = Utils.findRequiredViewAsType(source, R.id.breadcrumb_label, "field 'mBreadCrumb'", TextView.class);
    target.mNextActionTitle = Utils.findRequiredViewAsType(source, R.id.next_btn_title, "field 'mNextActionTitle'", TextView.class);
    target.mTabLabel1 = Utils.findRequiredViewAsType(source, R.id.tab_label_1, "field 'mTabLabel1'", TextView.class);
    target.mTabLabel2 = Utils.findRequiredViewAsType(source, R.id.tab_label_2, "field 'mTabLabel2'", TextView.class);
    target.mTabLabel3 = Utils.findRequiredViewAsType(source, R.id.tab_label_3, "field 'mTabLabel3'", TextView.class);
    target.mTabLocality = Utils.findRequiredViewAsType(source, R.id.tab_locality, "field 'mTabLocality'", LinearLayout.class);
    target.mTabMedication = Utils.findRequiredViewAsType(source, R.id.tab_medications, "field 'mTabMedication'", LinearLayout.class);
    target.mTabSpecialisation = Utils.findRequiredViewAsType(source, R.id.tab_specialisation, "field 'mTabSpecialisation'", LinearLayout.class);
    target.mKidsSwitch = Utils.findRequiredViewAsType(source, R.id.kids_switch, "field 'mKidsSwitch'", LinearLayout.class);
    target.mNextAction = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextAction'", RelativeLayout.class);
    target.mKidsSwitchLabel = Utils.findRequiredViewAsType(source, R.id.kids_switch_label, "field 'mKidsSwitchLabel'", TextView.class);
    target.mKidsSwitchIcon = Utils.findRequiredViewAsType(source, R.id.kids_switch_icon, "field 'mKidsSwitchIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchBySpecialityLandingPage target = this.target;
    // The target reference is cleared before the fields, so a second call finds null and throws
    // instead of acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds any views from this layout.
    target.mTabIndicator1 = null;
    target.mTabIndicator2 = null;
    target.mTabIndicator3 = null;
    target.mCloseAction = null;
    target.mLabelPosition = null;
    target.mListTitle = null;
    target.mBreadCrumb = null;
    target.mNextActionTitle = null;
    target.mTabLabel1 = null;
    target.mTabLabel2 = null;
    target.mTabLabel3 = null;
    target.mTabLocality = null;
    target.mTabMedication = null;
    target.mTabSpecialisation = null;
    target.mKidsSwitch = null;
    target.mNextAction = null;
    target.mKidsSwitchLabel = null;
    target.mKidsSwitchIcon = null;
    target.mRecyclerView = null;
  }
}
