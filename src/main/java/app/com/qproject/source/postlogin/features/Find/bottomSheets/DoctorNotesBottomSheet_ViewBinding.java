/*
 * Binds the eight @BindView fields of DoctorNotesBottomSheet by id from the inflated root view. If
 * a view is missing or of another type, binding fails with a message naming the field. unbind
 * nulls those same fields and drops the target; the views the sheet looks up by hand are not
 * touched here.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoctorNotesBottomSheet_ViewBinding implements Unbinder {
  private DoctorNotesBottomSheet target;

  public DoctorNotesBottomSheet_ViewBinding(DoctorNotesBottomSheet target, View source) {
    this.target = target;

    target.mIUnderstand = Utils.findRequiredViewAsType(source, R.id.iUnderstand, "field 'mIUnderstand'", Button.class);
    target.mLeaveContainer = Utils.findRequiredViewAsType(source, R.id.leave_notes_container, "field 'mLeaveContainer'", LinearLayout.class);
    target.mLeaveDuration = Utils.findRequiredViewAsType(source, R.id.leave_duration, "field 'mLeaveDuration'", TextView.class);
    target.mleaveNotesContent = Utils.findRequiredViewAsType(source, R.id.leave_notes, "field 'mleaveNotesContent'", TextView.class);
    target.mLeaveTitle = Utils.findRequiredViewAsType(source, R.id.leave_note_title, "field 'mLeaveTitle'", TextView.class);
    target.mInstrContainer = Utils.findRequiredViewAsType(source, R.id.instruction_notes_container, "field 'mInstrContainer'", LinearLayout.class);
    target.mInstrNotesTitle = Utils.findRequiredViewAsType(source, R.id.instruction_notes_title, "field 'mInstrNotesTitle'", TextView.class);
    target.mInstructionNotes = Utils.findRequiredViewAsType(source, R.id.instruction_notes, "field 'mInstructionNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorNotesBottomSheet target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a cleared target marks the bindings as already
    // released.
    this.target = null;

    target.mIUnderstand = null;
    target.mLeaveContainer = null;
    target.mLeaveDuration = null;
    target.mleaveNotesContent = null;
    target.mLeaveTitle = null;
    target.mInstrContainer = null;
    target.mInstrNotesTitle = null;
    target.mInstructionNotes = null;
  }
}
