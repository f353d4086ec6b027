/*
 * Shows a full-height bottom sheet that walks a patient through a booking's notes: a fixed leave
 * section, a fixed instruction section, and a sequence of text, image and video items shown one at
 * a time. onCreateView inflates and binds the views, then initUiComponents reads the "payload" and
 * "user_doctor_bean" arguments, fills the header and notes, wires the buttons and shows the first
 * item. showNextMedia and showPreviousMedia share currentIndex, which after each display points
 * one past the item on screen. Moving past the last item dismisses the sheet, and every navigation
 * or close button stops a playing video before acting.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.source.postlogin.features.Find.bean.AggregateDoctorDataResponse;
import app.com.qproject.source.postlogin.features.Find.bean.BookingNotesResponseBean;
import app.com.qproject.source.postlogin.features.Find.bean.TempVideoNote;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class DoctorNotesBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    private LinearLayout btnForward, btnBackward, btnNext;
    private ImageView imageView;
    private VideoView videoView;
    /**
     * Index of the next media item to display. showNextMedia increments it after showing an item,
     * so while item 0 is on screen it holds 1.
     */
    private int currentIndex = 0;
    private View mParentView;
    private ImageView btnClose, doctor_image, iv_more;
    private TextView tv_doctor_name;
    private Unbinder unbinder;
    private NestedScrollView scroll_text_note;
    private Button ok_i_undarstand;
    @BindView(R.id.instruction_notes_container)
    LinearLayout mInstrContainer;
    @BindView(R.id.instruction_notes_title)
    TextView mInstrNotesTitle;
    @BindView(R.id.instruction_notes)
    TextView mInstructionNotes;
    @BindView(R.id.leave_notes_container)
    LinearLayout mLeaveContainer;
    @BindView(R.id.leave_duration)
    TextView mLeaveDuration;
    @BindView(R.id.leave_notes)
    TextView mleaveNotesContent;
    @BindView(R.id.leave_note_title)
    TextView mLeaveTitle;
    @BindView(R.id.iUnderstand)
    Button mIUnderstand;

    //Bean
    private ArrayList<TempVideoNote> mediaUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's own layout params are not applied here.
        mParentView = inflater.inflate(R.layout.booking_notes_bs_layout, null);
        // ButterKnife fills the @BindView fields, and the remaining views are looked up by hand
        // below; initUiComponents needs both sets.
        unbinder = ButterKnife.bind(this, mParentView);
        imageView = (ImageView) mParentView.findViewById(R.id.imageView);
        videoView = (VideoView) mParentView.findViewById(R.id.videoView);
        btnForward = (LinearLayout) mParentView.findViewById(R.id.btnForward);
        btnBackward = (LinearLayout) mParentView.findViewById(R.id.btnBackward);
        btnNext = (LinearLayout) mParentView.findViewById(R.id.btnNext);
        btnClose = (ImageView) mParentView.findViewById(R.id.iv_back);
        doctor_image = (ImageView) mParentView.findViewById(R.id.doctor_image);
        tv_doctor_name = (TextView) mParentView.findViewById(R.id.tv_doctor_name);
        scroll_text_note = (NestedScrollView) mParentView.findViewById(R.id.scroll_text_note);
        iv_more = (ImageView) mParentView.findViewById(R.id.iv_more);
        ok_i_undarstand = (Button) mParentView.findViewById(R.id.ok_i_undarstand);

        initUiComponents();
        return mParentView;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet to full screen height and skips the collapsed state, so a downward
        // swipe does not stop at the peek height.
        View bottomSheet = ((BottomSheetDialog) getDialog())
                .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets the index, then builds the screen from the fragment arguments. It must fill mediaUrls
     * before the final showNextMedia call, which reads it.
     */
    private void initUiComponents() {

        currentIndex = 0;
        // The caller must set arguments; the "payload" entry supplies both the media list and the
        // LEAVE and INSTRUCTIONS notes.
        BookingNotesResponseBean bookingNotesResponseBean = (BookingNotesResponseBean) getArguments().getSerializable("payload");
        mediaUrls = new ArrayList<>();

        // A missing bean or media list leaves mediaUrls empty, so the first showNextMedia call
        // finds index 0 equal to size 0 and dismisses the sheet.
        if (bookingNotesResponseBean != null
                && bookingNotesResponseBean.getMediaUrls() != null) {
            mediaUrls.addAll(bookingNotesResponseBean.getMediaUrls());
        }

        AggregateDoctorDataResponse.DoctorInfo doctorBean
                = (AggregateDoctorDataResponse.DoctorInfo)getArguments().getSerializable("user_doctor_bean");
        if (null != doctorBean) {
            tv_doctor_name.setVisibility(View.VISIBLE);
            tv_doctor_name.setText(doctorBean.getDoctorFullName());
            // The photo URL is base_url plus the doctor-id path. Both caches are bypassed, so the
            // image is fetched again on every load.
            Glide.with(requireContext())
                    .load(requireContext().getString(R.string.base_url) + "provider-service/doctor/" + doctorBean.getDoctorId() + "/photo")
                    .apply(new RequestOptions().placeholder(R.drawable.default_clinicn_image))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(doctor_image);
            // Tapping the photo passes the same URL to Utils.showUserProfilePicture.
            doctor_image.setOnClickListener(v -> Utils.showUserProfilePicture(requireContext(), requireContext().getString(R.string.base_url) + "provider-service/doctor/" + doctorBean.getDoctorId() + "/photo"));
        }

        if (bookingNotesResponseBean.getLEAVE() != null) {
            mLeaveTitle.setText(bookingNotesResponseBean.getLEAVE().getNoteTypeDisplayName());
            // The LEAVE notes array holds the duration at index 0 and the body text at index 1. A
            // missing LEAVE note hides the whole leave container.
            mleaveNotesContent.setText(bookingNotesResponseBean.getLEAVE().getNotes()[1]);
            mLeaveDuration.setText(bookingNotesResponseBean.getLEAVE().getNotes()[0]);
        }else{
            mLeaveContainer.setVisibility(View.GONE);
        }

        if (bookingNotesResponseBean.getINSTRUCTIONS() != null) {
            mInstrNotesTitle.setText(bookingNotesResponseBean.getINSTRUCTIONS().getNoteTypeDisplayName());

            if (!bookingNotesResponseBean.getINSTRUCTIONS().getNotes()[0].isEmpty()) {
                // The regex matches a literal backslash followed by n, not a newline. For example,
                // text containing "Fast", backslash-n, "Rest" splits into two pieces and shows as
                // "• Fast", a blank line, "• Rest", and a blank line.
                String[] notesArr = bookingNotesResponseBean.getINSTRUCTIONS().getNotes()[0].split("\\\\n");
                if (notesArr.length > 1) {
                    String formattedStr = "";
                    for (int i = 0; i < notesArr.length; i++) {
                        formattedStr = formattedStr + "\u2022 " + notesArr[i] + "\n\n";
                    }
                    mInstructionNotes.setText(formattedStr);
                } else {
                    // A single piece gets one bullet and no trailing blank lines.
                    mInstructionNotes.setText("\u2022 " + bookingNotesResponseBean.getINSTRUCTIONS().getNotes()[0]);
                }
            } else {
                // An empty first note is set as it is, with no bullet.
                mInstructionNotes.setText(bookingNotesResponseBean.getINSTRUCTIONS().getNotes()[0]);
            }
        } else {
            mInstrContainer.setVisibility(View.GONE);
        }


        // Forward, next and the understand button all behave the same way: stop any playing video,
        // then advance.
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                showNextMedia();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                showNextMedia();
            }
        });

        ok_i_undarstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                showNextMedia();
            }
        });

        btnBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                showPreviousMedia();
            }
        });

        // Both the back arrow and the more icon close the sheet after stopping a playing video.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                dismiss();
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                dismiss();
            }
        });

        // Shows item 0 and leaves currentIndex at 1.
        showNextMedia();
    }

    /**
     * Because currentIndex is one past the shown item, going back subtracts two and shows again.
     * With item 2 on screen the index is 3; it becomes 1, showNextMedia displays item 1, and the
     * index ends at 2. Nothing happens at index 0.
     */
    private void showPreviousMedia() {
        if (currentIndex > 0) {
            currentIndex = currentIndex - 2;
            if (currentIndex < 0) {
                // With item 0 shown the index is 1, and 1 - 2 = -1 is clamped to 0, which shows
                // item 0 again.
                currentIndex = 0;
            }
            showNextMedia();
        }
    }

    /**
     * Redraws the stepper and sets button visibility from currentIndex, then shows item
     * currentIndex by its media type and advances the index. If called with the index already past
     * the last item, it dismisses the sheet instead.
     */
    private void showNextMedia() {
        LinearLayout linearLayout = (LinearLayout) mParentView.findViewById(R.id.stepperContainer);
        // The stepper is rebuilt on each call, so its segments always match the current index.
        linearLayout.removeAllViews();
        // Draws one equal-width bar per item, and only when there are at least two items. For
        // example, with 3 items and index 1, segment 0 is white, segment 1 green and segment 2
        // gray.
        if (mediaUrls.size() > 1) {
            for (int i = 0; i <= mediaUrls.size() - 1; i++) {
                LinearLayout linearLayoutChild = new LinearLayout(requireContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen._4sdp));
                params.weight = 1;
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._2sdp), 0, getResources().getDimensionPixelSize(R.dimen._2sdp), 0);
                linearLayoutChild.setLayoutParams(params);
                Log.d("TAG", "currentIndex: " + currentIndex + " position " + i);
                if (i == currentIndex) {
                    linearLayoutChild.setBackgroundResource(R.drawable.button_drawable_green);
                } else if (i < currentIndex) {
                    linearLayoutChild.setBackgroundResource(R.drawable.button_drawable_white);
                } else {
                    linearLayoutChild.setBackgroundResource(R.drawable.button_gray_drawable);
                }

                linearLayout.addView(linearLayoutChild);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // btnNext is hidden on every call, so only forward and backward step through items.
        btnNext.setVisibility(View.GONE);
        // These checks run before the increment, so the back button is hidden while item 0 is
        // shown.
        if (currentIndex <= 0) {
            btnBackward.setVisibility(View.GONE);
        } else {
            btnBackward.setVisibility(View.VISIBLE);
        }

        // Forward is hidden only on a call made with the index equal to the list size, which is
        // the call that dismisses the sheet.
        if (currentIndex == mediaUrls.size()) {
            btnForward.setVisibility(View.GONE);
        } else {
            btnForward.setVisibility(View.VISIBLE);
        }

        if (currentIndex < mediaUrls.size()) {
            String imageUrl = mediaUrls.get(currentIndex).getUrl();

            // The item's media type string is compared with the enum names, case-sensitively. A
            // text item shows the scroll text and the understand button, and an image item loads
            // through Glide with a template placeholder. A type matching none of the three leaves
            // the previous views in place but still advances the index.
            if (mediaUrls.get(currentIndex).getMediaType().equals(MEDIATYPE.TEXT.name())) {
                btnNext.setVisibility(View.GONE);
                scroll_text_note.setVisibility(View.VISIBLE);
                ok_i_undarstand.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else if (mediaUrls.get(currentIndex).getMediaType().equals(MEDIATYPE.IMAGE.name())) {
                btnNext.setVisibility(View.GONE);
                scroll_text_note.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                ok_i_undarstand.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(requireContext()).load(Uri.parse(imageUrl)).apply(new RequestOptions().placeholder(R.drawable.ic_template_image)).into(imageView);
            } else if (mediaUrls.get(currentIndex).getMediaType().equals(MEDIATYPE.VIDEO.name())) {
                btnNext.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                scroll_text_note.setVisibility(View.GONE);
                ok_i_undarstand.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(imageUrl));

                // When a video ends, the next item is shown without a button press.
                videoView.setOnCompletionListener(mp -> showNextMedia());

                videoView.start();
            }
            currentIndex++;
        } else {
            // Past the end of the list, the sheet closes.
            dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Dismisses the sheet when the clicked view has the iUnderstand id; clicks on other views do
     * nothing here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iUnderstand:
                dismiss();
                break;
        }
    }

    /**
     * Supplies the dialog style for the sheet's window.
     */
    @Override
    public int getTheme() {
        return R.style.dialog_style;
    }

    private enum MEDIATYPE {
        IMAGE,VIDEO,TEXT
    }
}
