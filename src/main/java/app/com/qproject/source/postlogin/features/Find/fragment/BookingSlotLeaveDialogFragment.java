/*
 * Shows a modal message dialog with one action button and an optional cancel button. A caller
 * configures it with setContent before showing it, because initViews reads those fields once when
 * onCreateDialog builds the dialog, so changes made afterwards do not reach the views. The back
 * key, outside touches and cancel are all disabled, so the user can close it only through the
 * buttons.
 */
package app.com.qproject.source.postlogin.features.Find.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.qproject.R;

public class BookingSlotLeaveDialogFragment extends DialogFragment {

    private View rootView;
    private SpannableStringBuilder content;
    public enum MODE {
        LEAVE,
        INFORMATION
    }

    private Button mAction;

    private Button mCancelButton;
    //contents
    private TextView mContent;

    private MODE mCurrentMode;

    private Runnable actionRunnable;
    private String actionText;
    private boolean showCancel;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty onBackPressed swallows the back key instead of dismissing the dialog.
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {

            }
        };

        // requestFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.qup_leave_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        initViews(dialog);
        return dialog;
    }

    private void initViews(final Dialog dialogView) {
        mContent = dialogView.findViewById(R.id.dialog_content);
        mAction = dialogView.findViewById(R.id.dialog_button);
        mCancelButton =dialogView.findViewById(R.id.dialog_button_cancel);
        // Without content the text view keeps the visibility set in the layout.
        if (content != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(content);
        }
        // With the three-argument setContent, actionText stays unset and the button keeps the
        // layout's label.
        if (actionText != null) mAction.setText(actionText);

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The runnable runs first, then the dialog is dismissed; with no runnable the
                // button only dismisses.
                if (actionRunnable != null) {
                    actionRunnable.run();
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });

        if(showCancel){
            mCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   dismiss();
                }
            });
        }else {
            mCancelButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width spans the screen and height wraps the content; the transparent background is
            // applied again here as well as in onCreateDialog.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show(FragmentManager fragmentTransaction, String tag) {
        try {
            FragmentTransaction ft = fragmentTransaction.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For a DialogFragment, onCreateDialog runs before onCreateView, so getDialog is already
        // set here and its window can be centred.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * showClose decides whether the cancel button is wired to dismiss or hidden.
     */
    public void setContent(SpannableStringBuilder content, String actionButtonTitle, Runnable actionRunnable, boolean showClose) {
        this.content = content;
        this.actionRunnable = actionRunnable;
        this.actionText = actionButtonTitle;
        this.showCancel = showClose;
    }

    public void setContent(SpannableStringBuilder content, Runnable actionRunnable, boolean showClose) {
        this.content = content;
        this.actionRunnable = actionRunnable;
        this.showCancel = showClose;

    }


}
