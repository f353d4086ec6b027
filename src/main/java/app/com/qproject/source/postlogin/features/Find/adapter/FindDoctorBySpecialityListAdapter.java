/*
 * Binds a list of doctor search results to RecyclerView cards. Each card shows the doctor's name,
 * a shortened degree, experience, recommendation and location text, slot date and status, accolade
 * icons and a photo. The adapter itself listens for clicks on each card's quick-book and know-more
 * views. onBindViewHolder stores the row's bean in those views' tags, so onClick can pass that
 * bean to the DoctorItemClickListner. The list is held by reference and can be swapped by
 * changeData, which redraws, or by addData, which does not.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;

public class FindDoctorBySpecialityListAdapter extends
        RecyclerView.Adapter<FindDoctorBySpecialityListAdapter.SpecialityHolder>
        implements

        View.OnClickListener {

    /**
     * Held by reference, not copied. Every bind and getItemCount reads it, so it has to be
     * non-null before the RecyclerView asks for items.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    /**
     * May be null; onClick checks it and ignores clicks when it is.
     */
    private DoctorItemClickListner mListner;
    private final Context ctx;

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the parent for layout params without attaching, since RecyclerView attaches the
        // item view itself.
        View cv = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.doctor_list_item, viewGroup, false);
        return new SpecialityHolder(cv);
    }

    @Override
    public void onBindViewHolder(SpecialityHolder specialityHolder, int i) {
        specialityHolder.likeCount.setText(mDataList.get(i).getFavouriteCount());

        // Tags are reset on every bind because holders are recycled. onClick reads them back to
        // learn which doctor was tapped.
        specialityHolder.quickBook.setTag(mDataList.get(i));
        specialityHolder.knowMore.setTag(mDataList.get(i));

        specialityHolder.doctorName.setText(mDataList.get(i).getDoctorFullName());

        // Degree, then speciality in brackets, cut to 18 characters plus an ellipsis. For example,
        // "MBBS (General Medicine)" has 23 characters and shows as "MBBS (General Medi...".
        String degree = mDataList.get(i).getPrimaryDegreeName() + " (" + mDataList.get(i).
                getPrimarySpecialityName() + ")";

        if (degree.length() <= 18) {
            specialityHolder.docotrDegree.setText(degree);
        } else
            specialityHolder.docotrDegree.setText(degree.substring(0, 18) + "...");

        // getExp parses both strings with Integer.parseInt, so a non-numeric year or month throws
        // NumberFormatException here during binding.
        specialityHolder.doctorExp.setText("" + getExp(mDataList.get(i).getRegistrationYear(), mDataList.get(i).
                getRegistrationMonth()));

        specialityHolder.recoCount.setText((mDataList.get(i).getYesRecommendation()));

        // The extra-clinic count is compared as text. "0" shows the area alone; any other value,
        // such as "2", gives "Area (+2 Locations)".
        if (!mDataList.get(i).getNoOfAdditionalClinics().equalsIgnoreCase("0")) {
            specialityHolder.multipleLocations.setText(mDataList.get(i).getEntityArea() + " (+" + mDataList.get(i).
                    getNoOfAdditionalClinics() + " Locations)");
        } else {
            specialityHolder.multipleLocations.setText(mDataList.get(i).getEntityArea());
        }

        specialityHolder.doctorLocality.setText(mDataList.get(i).getEntityArea());
        specialityHolder.date.setText(mDataList.get(i).getBookingSlotDateAsFormattedStringPerIST());
        specialityHolder.timing.setText(mDataList.get(i).getTimeDetails());
        specialityHolder.bookingStatus.setText(mDataList.get(i).getOpdSlotStatusDisplayName());
        specialityHolder.knowMore.underlineExistingText();

        // Both helpers read the same position and reset the holder's icon and accolade views,
        // which may still show a previous row.
        setStatusIcon(specialityHolder, i);
        loadAccolades(specialityHolder, i);

        // no_doctor shows while the photo loads and when it fails.
        Glide.with(ctx).load(mDataList.get(i).getFaceImageUrl()).centerInside().
                error(R.drawable.no_doctor).centerInside().
                placeholder(R.drawable.no_doctor).centerInside().into(specialityHolder.image);

        // Shows the quick-book label only when the doctor accepts online booking and the status is
        // AVAILABLE or FILLING_FAST in any letter case. Every other combination shows proceed.
        if (mDataList.get(i).isAcceptsOnlineBooking()) {
            if (mDataList.get(i).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE") || mDataList.get(i).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST")) {
                specialityHolder.quickBook.setText(ctx.getString(R.string.quickBook));
            } else {
                specialityHolder.quickBook.setText(ctx.getString(R.string.proceed));
            }
        } else {
            specialityHolder.quickBook.setText(ctx.getString(R.string.proceed));
        }
    }

    private void loadAccolades(SpecialityHolder specialityHolder, int i) {
        // Cleared first because a recycled holder keeps the icons of the row it showed before.
        // Without this, icons would pile up on each rebind.
        specialityHolder.mAccoladesContainer.removeAllViews();

        // An empty array hides the container. A null array skips both branches, so the container
        // stays empty but keeps whatever visibility the recycled view had.
        if (mDataList.get(i).getDoctorAccoladesSet() != null && mDataList.get(i).getDoctorAccoladesSet().length == 0) {
            specialityHolder.mAccoladesContainer.setVisibility(View.GONE);
        } else {
            if (mDataList.get(i).getDoctorAccoladesSet() != null) {
                specialityHolder.mAccoladesContainer.setVisibility(View.VISIBLE);
                for (int accoladeIndex = 0; accoladeIndex < mDataList.get(i).getDoctorAccoladesSet().length; accoladeIndex++) {
                    // Create a new image view and set some layout parameters.
                    ImageView imageButton = new ImageView(ctx);
                    // Each icon is a square of button_dimen_small with a 4 dp start margin,
                    // converted to pixels for the current screen.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ctx.getResources().
                            getDimension(R.dimen.button_dimen_small), (int) ctx.getResources().
                            getDimension(R.dimen.button_dimen_small));
                    layoutParams.setMarginStart(Utils.convertDpToPixel(4, ctx));
                    imageButton.setLayoutParams(layoutParams);
                    // The lower-cased accolade type is passed with "medal" to pick the image for
                    // this icon.
                    Utils.setImageDynamically(ctx, mDataList.get(i).getDoctorAccoladesSet()[accoladeIndex].
                            getAccoladeType().toLowerCase(), imageButton, "medal");
                    specialityHolder.mAccoladesContainer.addView(imageButton);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id. The tag holds the bean set in onBindViewHolder, so the cast only
        // runs for these two ids.
        switch (v.getId()) {

            case R.id.btnQuickBook:

                if (mListner != null)
                    mListner.onQuickBookPressed((FindDoctorResponseListBean) v.getTag());

                break;

            case R.id.txtKnowMore:

                if (mListner != null)
                    mListner.onKnowMoreClicked((FindDoctorResponseListBean) v.getTag());

                break;


        }

    }

    /**
     * Looks up each card view once and registers the outer adapter as click listener for know-more
     * and quick-book, so one listener serves every row.
     */
    public class SpecialityHolder extends RecyclerView.ViewHolder {

        public TextView likeCount;

        private ImageView image;
        public TextView doctorName;
        public TextView docotrDegree;
        public TextView doctorExp;
        public TextView recoCount;
        public TextView multipleLocations;
        public TextView doctorLocality;
        public TextView date;
        public TextView timing;
        public TextView bookingStatus;
        private QupTextView knowMore;

        private ImageView statusIcon;

        private Button quickBook;
        private LinearLayout mAccoladesContainer;
        private CardView parent;

        public SpecialityHolder(View v) {

            super(v);

            likeCount = (TextView) v.findViewById(R.id.txtLikeCount);

            image = (ImageView) v.findViewById(R.id.imgDoctor);
            doctorName = (TextView) v.findViewById(R.id.txtDoctorName);
            docotrDegree = (TextView) v.findViewById(R.id.txtQualification);
            doctorExp = (TextView) v.findViewById(R.id.txtExperience);
            recoCount = (TextView) v.findViewById(R.id.txtrecomendations);
            multipleLocations = (TextView) v.findViewById(R.id.txtLocationCount);
            doctorLocality = (TextView) v.findViewById(R.id.txtLocation);
            date = (TextView) v.findViewById(R.id.txtDate);
            timing = (TextView) v.findViewById(R.id.txtTime);
            bookingStatus = (TextView) v.findViewById(R.id.txtBookingStatus);
            knowMore = (QupTextView) v.findViewById(R.id.txtKnowMore);
            knowMore.setOnClickListener(FindDoctorBySpecialityListAdapter.this);
            statusIcon = (ImageView) v.findViewById(R.id.status_icon);
            quickBook = (Button) v.findViewById(R.id.btnQuickBook);
            quickBook.setOnClickListener(FindDoctorBySpecialityListAdapter.this);
            mAccoladesContainer = v.findViewById(R.id.accolades_container);
            parent = v.findViewById(R.id.parent);
        }

    }


    /**
     * Stores the given list itself, so later changes to it appear after the next notify or rebind.
     */
    public FindDoctorBySpecialityListAdapter(Context context, ArrayList<FindDoctorResponseListBean>
            mDataList, DoctorItemClickListner listner) {
        this.mDataList = mDataList;
        this.mListner = listner;
        this.ctx = context;
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void changeData(ArrayList<FindDoctorResponseListBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Counts years and months from the registration year and month to now, then adds one to the
     * month difference. The month is set directly into Calendar's zero-based MONTH field with the
     * day fixed at 1. With current MONTH 5 and registration month 3, the month part is 5-3+1 = 3.
     * With current 1 and registration 5 it is -3, so the year count drops by one and the month
     * becomes 9.
     */
    private String getExp(String registrationYear, String registrationMonth) {
        Calendar cal = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();
        cal.set(Integer.parseInt(registrationYear), Integer.parseInt(registrationMonth), 1);
        int year = nowCal.get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        int month = nowCal.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
        month++;
        if (month < 0) {
            year--;
            month += 12;
        }
        return "Exp - " + year + " yrs, " + month + " mnth";
    }

    /**
     * Implemented by the hosting screen. Each callback gets the bean of the row whose view was
     * tapped.
     */
    public interface DoctorItemClickListner {

        void onQuickBookPressed(FindDoctorResponseListBean selectedDoctor);

        void onKnowMoreClicked(FindDoctorResponseListBean selectedDoctor);

    }

    /**
     * Matches the status exactly and case-sensitively, unlike the quick-book check. Unknown values
     * fall back to the active icon.
     */
    private void setStatusIcon(SpecialityHolder holder, int position) {
        switch (mDataList.get(position).getOpdSlotStatus()) {
            case "AVAILABLE":
                holder.statusIcon.setBackgroundResource(R.drawable.status_active);
                break;
            case "FILLING_FAST":
                holder.statusIcon.setBackgroundResource(R.drawable.status_fast);
                break;
            case "CLOSED":
                holder.statusIcon.setBackgroundResource(R.drawable.status_full);
                break;
            case "ON_LEAVE":
                holder.statusIcon.setBackgroundResource(R.drawable.status_on_leave);
                break;
            case "YET_TO_OPEN":
                holder.statusIcon.setBackgroundResource(R.drawable.status_yet_to_open);
                break;
            default:
                holder.statusIcon.setBackgroundResource(R.drawable.status_active);
        }
    }

    /**
     * Replaces the list reference without notifying, so the RecyclerView shows the new data only
     * after the caller notifies it or rows are rebound.
     */
    public void addData(ArrayList<FindDoctorResponseListBean> data) {
        this.mDataList = data;
    }

}
