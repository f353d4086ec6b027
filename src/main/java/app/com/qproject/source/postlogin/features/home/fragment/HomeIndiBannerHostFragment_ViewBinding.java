/*
 * ButterKnife binding for HomeIndiBannerHostFragment. The constructor looks up four views in the
 * inflated root and assigns them to the fragment's fields, and findRequiredViewAsType throws when
 * a view is missing or has the wrong type. unbind sets the same four fields back to null.
 */
package app.com.qproject.source.postlogin.features.home.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeIndiBannerHostFragment_ViewBinding implements Unbinder {
  private HomeIndiBannerHostFragment target;

  public HomeIndiBannerHostFragment_ViewBinding(HomeIndiBannerHostFragment target, View source) {
    this.target = target;

    target.mParentScroll = Utils.findRequiredViewAsType(source, R.id.page_parent, "field 'mParentScroll'", RecyclerView.class);
    target.mSocialParentScroll = Utils.findRequiredViewAsType(source, R.id.social_list, "field 'mSocialParentScroll'", RecyclerView.class);
    target.mSocialParent = Utils.findRequiredViewAsType(source, R.id.social_parent, "field 'mSocialParent'", CardView.class);
    target.faq_cardBtn = Utils.findRequiredViewAsType(source, R.id.faq_cardBtn, "field 'faq_cardBtn'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeIndiBannerHostFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentScroll = null;
    target.mSocialParentScroll = null;
    target.mSocialParent = null;
    target.faq_cardBtn = null;
  }
}
