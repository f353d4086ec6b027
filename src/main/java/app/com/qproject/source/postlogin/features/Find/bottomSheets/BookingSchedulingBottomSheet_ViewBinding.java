/*
 * Connects sixteen view fields of BookingSchedulingBottomSheet to views found by id inside a given
 * root, and releases them on unbind. Each lookup requires the view to exist and to be an instance
 * of the named class (TextView, RelativeLayout, ImageView, RecyclerView, Button, ConstraintLayout
 * or LinearLayout). A missing or mismatched view throws rather than leaving the field null.
 * Several field names differ from their ids; for example, mFamilyHeaderText is bound to
 * member_name_title and mCheckupTimeDetails to checkup_details. Renaming a layout id therefore
 * means editing the matching line here.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookingSchedulingBottomSheet_ViewBinding implements Unbinder {
  private BookingSchedulingBottomSheet target;

  public BookingSchedulingBottomSheet_ViewBinding(BookingSchedulingBottomSheet target,
                                                  View source) {
    this.target = target;

    // The quoted field name is used in the error text when the lookup fails, so it should name the
    // field being assigned.
    target.mCheckupName = Utils.findRequiredViewAsType(source, R.id.checkup_name, "field 'mCheckupName'", TextView.class);
    target.mCheckupTimeDetails = Utils.findRequiredViewAsType(source, R.id.checkup_details, "field 'mCheckupTimeDetails'", TextView.class);
    target.mFamilyMemberHedear = Utils.findRequiredViewAsType(source, R.id.family_member_header, "field 'mFamilyMemberHedear'", RelativeLayout.class);
    target.mCheckUpTypeHeader = Utils.findRequiredViewAsType(source, R.id.checkup_type_header, "field 'mCheckUpTypeHeader'", RelativeLayout.class);
    target.mFamilyHeaderText = Utils.findRequiredViewAsType(source, R.id.member_name_title, "field 'mFamilyHeaderText'", TextView.class);
    target.mCheckupHeaderText = Utils.findRequiredViewAsType(source, R.id.checkup_type_title, "field 'mCheckupHeaderText'", TextView.class);
    target.mCheckupTypeChevron = Utils.findRequiredViewAsType(source, R.id.checkup_type_chevron, "field 'mCheckupTypeChevron'", ImageView.class);
    // Both lists are looked up as RecyclerView, so the layout must use RecyclerView or a subclass
    // under these two ids.
    target.mCheckupList = Utils.findRequiredViewAsType(source, R.id.checkup_type_list, "field 'mCheckupList'", RecyclerView.class);
    target.mFamilyMemberList = Utils.findRequiredViewAsType(source, R.id.family_member_list, "field 'mFamilyMemberList'", RecyclerView.class);
    target.mBookNow = Utils.findRequiredViewAsType(source, R.id.book_now, "field 'mBookNow'", Button.class);
    target.btn_load_family = Utils.findRequiredViewAsType(source, R.id.btn_load_family, "field 'btn_load_family'", TextView.class);
    // loading_layout is cast to ConstraintLayout; changing that view's type in the layout would
    // make this lookup throw.
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", ConstraintLayout.class);
    target.mAddFamilyMemberButton = Utils.findRequiredViewAsType(source, R.id.add_family_member_button, "field 'mAddFamilyMemberButton'", TextView.class);
    target.lv_refresh_family_member = Utils.findRequiredViewAsType(source, R.id.lv_refresh_family_member, "field 'lv_refresh_family_member'", LinearLayout.class);
    target.btn_booking = Utils.findRequiredViewAsType(source, R.id.btn_booking, "field 'btn_booking'", LinearLayout.class);
    target.tv_min_value = Utils.findRequiredViewAsType(source, R.id.tv_min_value, "field 'tv_min_value'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking and nulling target before clearing the fields makes a repeated unbind throw
    // IllegalStateException rather than clear the fields twice.
    BookingSchedulingBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here so the sheet no longer
    // holds its views; a field added to the constructor must also be cleared here.
    target.mCheckupName = null;
    target.mCheckupTimeDetails = null;
    target.mFamilyMemberHedear = null;
    target.mCheckUpTypeHeader = null;
    target.mFamilyHeaderText = null;
    target.mCheckupHeaderText = null;
    target.mCheckupTypeChevron = null;
    target.mCheckupList = null;
    target.mFamilyMemberList = null;
    target.mBookNow = null;
    target.btn_load_family = null;
    target.loading_layout = null;
    target.mAddFamilyMemberButton = null;
    target.lv_refresh_family_member = null;
    target.btn_booking = null;
    target.tv_min_value = null;
  }
}
