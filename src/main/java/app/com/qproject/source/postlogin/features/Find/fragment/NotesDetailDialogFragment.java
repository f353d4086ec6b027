/*
 * Builds a non-cancellable dialog with a coloured title, content text, an action button and an
 * optional cancel button. The caller sets these with setContent before show, because initViews
 * reads the fields when the dialog is created. Back presses and outside touches are ignored, so
 * only the buttons dismiss it. show adds the fragment through its own transaction and quietly
 * skips showing when the commit fails.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupButton;

public class NotesDetailDialogFragment extends DialogFragment {
    private TextView mContent;
    private QupButton mAction;
    private QupButton mCancelButton;
    private TextView mTitle;
    private Runnable actionRunnable;
    private String actionText;
    private View rootView;
    private String content;
    private boolean showCancel;
    private MODE mCurrentMode;
    private String titleText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty onBackPressed makes the back key do nothing while the dialog is open.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
            }
        };
        // Android requires a window feature to be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notes_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        initViews(dialog);
        return dialog;
    }

    private void initViews(final Dialog dialog) {
        mContent = dialog.findViewById(R.id.dialog_content);
        mAction = dialog.findViewById(R.id.dialog_button);
        mCancelButton = dialog.findViewById(R.id.dialog_button_cancel);
        mTitle = dialog.findViewById(R.id.txtTitle);
        // With null content the text view keeps its layout visibility.
        if (content != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(content);
        }

        // The title is set only when non-empty; a title needs a non-null mode, because switching
        // on a null enum throws NullPointerException.
        if (titleText != null && titleText.length() > 0) {
            setTitleColorAndText();
        }

        if (actionText != null) {
            mAction.setText(actionText);
        }

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before dismissal; without one the button just closes the dialog.
                if (actionRunnable != null) {
                    actionRunnable.run();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });

        // With showCancel false the cancel button is hidden instead of wired.
        if (showCancel) {
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            mCancelButton.setVisibility(View.GONE);
        }
    }

    private void setTitleColorAndText() {
        switch (mCurrentMode) {
            case LEAVE: {
                mTitle.setBackgroundColor(getContext().getResources().getColor(R.color.leave_color));
                break;
            }
            case INFORMATION: {
                mTitle.setBackgroundColor(getContext().getResources().getColor(R.color.information_color));
                break;
            }
            default: {
                mTitle.setBackgroundColor(getContext().getResources().getColor(R.color.information_color));
                break;
            }

        }
        mTitle.setText(titleText);
    }

    /**
     * Widens the window to full width with content height once the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            d.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            // Commit can fail once the state is saved; the dialog is then not shown
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Places the dialog at the top, centred horizontally; the attributes are written back so
        // the window applies the gravity.
        getDialog().getWindow().getAttributes().gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setAttributes(wmlp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This overload leaves actionText untouched, so the button keeps its layout text or the text
     * from an earlier call.
     */
    public void setContent(MODE mode, String titleText, String content, final Runnable action, boolean showCancel) {
        this.content = content;
        this.actionRunnable = action;
        this.showCancel = showCancel;
        this.mCurrentMode = mode;
        this.titleText = titleText;
    }

    public void setContent(MODE mode, String dialogTitle, String content, String actionButtonTitle, final Runnable action, boolean showCancel) {
        this.content = content;
        this.actionRunnable = action;
        this.actionText = actionButtonTitle;
        this.showCancel = showCancel;
        this.mCurrentMode = mode;
        this.titleText = dialogTitle;

    }

    /**
     * The mode only chooses the title's background colour.
     */
    public enum MODE {
        LEAVE,
        INFORMATION
    }


}
