/*
 * Shows a dialog telling the user the device date and time differ, offering to open the system
 * date settings. onCreateDialog builds an untitled, transparent dialog that back presses and
 * outside touches cannot close, then initViews fills the text and wires the buttons. onStart and
 * onCreateView then set the window's width and gravity.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;

/**
 * Dialog telling the user that the device date/time differs and offering to open the date settings.
 */

public class DateTimeMissmatchDialogFragment extends DialogFragment {

  public enum MODE {
    LEAVE, INFORMATION
  }

  private Button mAction;
  private TextView mContent;
  private View rootView;
  private Button mCancelButton;
  /**
   * When not null, replaces the action button's layout text; it must be set before onCreateDialog
   * runs to take effect.
   */
  private String actionText;
  /**
   * True by default; when false, initViews hides the cancel button instead of wiring it, leaving
   * the settings action as the only way out.
   */
  private boolean showCancel=true;
  private MODE mCurrentMode;

  public DateTimeMissmatchDialogFragment() {
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The empty back handler plus setCancelable(false) below means the dialog closes only through
    // its own buttons.
    Dialog dialog = new Dialog(getActivity()) {
      @Override
      public void onBackPressed() {
        // Back presses are ignored.
      }
    };
    // Android requires window features to be requested before content is set, so this must stay
    // ahead of setContentView.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.date_time_missmatch_dialog_layout);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    // Runs after setContentView because the lookups in initViews need the inflated layout.
    initViews(dialog);
    return dialog;
  }

  private void initViews(final Dialog dialog) {
    mContent = dialog.findViewById(R.id.dialog_content_title);
    mAction = dialog.findViewById(R.id.dialog_button);
    mCancelButton = dialog.findViewById(R.id.dialog_button_cancel);

    mContent.setText(getString(R.string.weNoticedTimeDifference));
    if (actionText!=null){
      mAction.setText(actionText);
    }
  mAction.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Opens the system date settings screen, then closes this dialog so it is gone when the user
      // returns.
      startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
      dismiss();
    }
  });
  if (showCancel){
    mCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();

      }
    });}
  else { mCancelButton.setVisibility(View.GONE); }
  }



  @Override
  public void onStart() {
    super.onStart();
    // Guarded because getDialog can return null.
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Sets the window to full width and content height each time the fragment starts.
      dialog.getWindow().
              setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Adds the fragment through its own transaction; if commit throws IllegalStateException, the
    // exception is dropped and the dialog simply does not appear.
    try {
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      ft.commit();
    } catch (IllegalStateException e) {
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
    wmlp.gravity = Gravity.CENTER;
    getDialog().getWindow().setAttributes(wmlp);
    // The base method returns no view here, so the dialog keeps the content set in onCreateDialog.
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
