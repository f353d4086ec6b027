/*
 * Binds a list of doctor beans to doctor_list_item cards in a RecyclerView. Each card shows the
 * name, a shortened degree, experience counted from the registration year and month, location,
 * slot date and time, a status icon, medal accolades and a photo loaded with Glide. The adapter
 * itself is the click listener for each card's quick-book button and know-more link. Each bind
 * stores the row's bean in those views' tags, and onClick reads the tag back and passes it to the
 * DoctorItemClickListner given at construction. The list is held by reference and replaced through
 * changeData, which refreshes the view, or addData, which does not.
 */
package app.com.qproject.source.postlogin.features.favorites.adapter;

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
import app.com.qproject.framework.Widgets.QupTextView;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for the favorite doctors list.
 */
public class MyFavoritesDataListAdapter extends RecyclerView.Adapter<MyFavoritesDataListAdapter.SpecialityHolder>
        implements View.OnClickListener {

    /**
     * Every bind and getItemCount read this list, so it must not be null.
     */
    private ArrayList<FindDoctorResponseListBean> mDataList;
    /**
     * May be null, in which case onClick ignores taps.
     */
    private DoctorItemClickListner mListner;
    private final Context ctx;

    public MyFavoritesDataListAdapter(Context context, ArrayList<FindDoctorResponseListBean> objects, DoctorItemClickListner listner) {
        super();
        this.mDataList = objects;
        this.mListner = listner;
        this.ctx = context;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_list_item, parent, false);
        return new SpecialityHolder(v);
    }

    @Override
    public void onBindViewHolder(SpecialityHolder holder, final int position) {
        holder.likeCount.setText(mDataList.get(position).getFavouriteCount());
        // Tags are set again on every bind, so a recycled holder's buttons give onClick the bean
        // of the row now shown.
        holder.quickBook.setTag(mDataList.get(position));
        holder.knowMore.setTag(mDataList.get(position));
        holder.doctorName.setText(mDataList.get(position).getDoctorFullName());
        // Degree and speciality are joined and then cut to 18 characters plus an ellipsis: a
        // 25-character result shows its first 18 characters followed by "...", while one of 18 or
        // fewer is shown whole.
        String degree = mDataList.get(position).getPrimaryDegreeName() + " (" + mDataList.get(position).getPrimarySpecialityName() + ")";
        if (degree.length() <= 18)
            holder.docotrDegree.setText(degree);
        else
            holder.docotrDegree.setText(degree.substring(0, 18) + "...");
        holder.doctorExp.setText("" + getExp(mDataList.get(position).getRegistrationYear(), mDataList.get(position).getRegistrationMonth()));
        holder.recoCount.setText(mDataList.get(position).getYesRecommendation());
        // The clinic count is a string, and any value other than "0" is appended, so area "A" with
        // "2" reads "A (+2 Locations)".
        if (!mDataList.get(position).getNoOfAdditionalClinics().equalsIgnoreCase("0"))
            holder.multipleLocations.setText(mDataList.get(position).getEntityArea() + " (+" + mDataList.get(position).getNoOfAdditionalClinics() + " Locations)");
        else
            holder.multipleLocations.setText(mDataList.get(position).getEntityArea());
        holder.doctorLocality.setText(mDataList.get(position).getEntityArea());
        holder.date.setText(mDataList.get(position).getBookingSlotDateAsFormattedStringPerIST());
        holder.timing.setText(mDataList.get(position).getTimeDetails());
        holder.bookingStatus.setText(mDataList.get(position).getOpdSlotStatusDisplayName());
        holder.knowMore.underlineExistingText();

        // Status icon and accolades are reset on every bind because a recycled holder still
        // carries the previous row's icon and medals.
        setStatusIcon(holder, position);
        loadAccolades(holder, position);

        // The no_image drawable shows while the photo loads and replaces it if loading fails.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .error(R.drawable.no_image)
                .centerInside()
                .placeholder(R.drawable.no_image)
                .centerInside();
        Glide.with(ctx)
                .load(mDataList.get(position).getFaceImageUrl())
                .apply(options)
                .into(holder.image);

        // Online booking together with an AVAILABLE or FILLING_FAST status, in any letter case,
        // labels the button quickBook. Every other combination, including an unknown status,
        // labels it proceed. The status must be non-null because equalsIgnoreCase is called on it.
        if (mDataList.get(position).isAcceptsOnlineBooking() && (mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("AVAILABLE") || mDataList.get(position).getOpdSlotStatus().equalsIgnoreCase("FILLING_FAST")))
            holder.quickBook.setText(ctx.getString(R.string.quickBook));
        else {
            holder.quickBook.setText(ctx.getString(R.string.proceed));
        }
    }

    private void loadAccolades(SpecialityHolder holder, int position) {
        // Clearing first stops medals from the row previously bound to this recycled holder from
        // piling up.
        holder.mAccoladesContainer.removeAllViews();
        holder.mAccoladesContainer.setVisibility(View.VISIBLE);
        // An empty array hides the container; every bind shows it again above, so a recycled
        // holder is not left hidden. A null array leaves it shown but empty.
        if (mDataList.get(position).getDoctorAccoladesSet() != null && mDataList.get(position).getDoctorAccoladesSet().length == 0) {
            holder.mAccoladesContainer.setVisibility(View.GONE);
            return;
        }

        // One medal image is added per array entry without reading the entry, so three accolades
        // of any type show three medals.
        if (mDataList.get(position).getDoctorAccoladesSet() != null)
            for (int i = 0; i < mDataList.get(position).getDoctorAccoladesSet().length; i++) {
                ImageView mAccolade = new ImageView(ctx);
                // getDimension returns pixels as a float, which the cast truncates; width and
                // height are the same, so each medal is square.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ctx.getResources().getDimension(R.dimen.button_dimen_small), (int) ctx.getResources().getDimension(R.dimen.button_dimen_small));
                mAccolade.setLayoutParams(layoutParams);
                mAccolade.setBackgroundResource(R.drawable.medal);
                holder.mAccoladesContainer.addView(mAccolade);
            }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View view) {
        // Only the two views registered in SpecialityHolder reach this method, and each case casts
        // the tag set in onBindViewHolder back to the bean.
        switch (view.getId()) {
            case R.id.btnQuickBook:
                if (mListner != null) {
                    mListner.onQuickBookPressed((FindDoctorResponseListBean) view.getTag());
                }
                break;

            case R.id.txtKnowMore:
                if (mListner != null)
                    mListner.onKnowMoreClicked((FindDoctorResponseListBean) view.getTag());
                break;
        }
    }

    /**
     * Replaces the list reference and redraws every row, without item-level change animations.
     */
    public void changeData(final ArrayList<FindDoctorResponseListBean> objects) {
        mDataList = objects;
       notifyDataSetChanged();
    }


    /**
     * Callbacks for the two tappable parts of a card; each receives the bean of the tapped row.
     */
    public interface DoctorItemClickListner {
        void onQuickBookPressed(FindDoctorResponseListBean doctor);

        void onKnowMoreClicked(FindDoctorResponseListBean doctor);
    }

    /**
     * Looks up each card's views once at creation and registers the outer adapter as their click
     * listener, so binding only sets content.
     */
    public class SpecialityHolder extends RecyclerView.ViewHolder {

        public TextView likeCount, doctorName, docotrDegree, doctorExp, recoCount, multipleLocations, doctorLocality,
                date, timing, bookingStatus;
        private ImageView image, statusIcon;
        private Button quickBook;
        private QupTextView knowMore;
        private LinearLayout mAccoladesContainer;
        private CardView parent;

        public SpecialityHolder(View itemView) {
            super(itemView);
            likeCount = (TextView) itemView.findViewById(R.id.txtLikeCount);
            image = (ImageView) itemView.findViewById(R.id.imgDoctor);
            doctorName = (TextView) itemView.findViewById(R.id.txtDoctorName);
            docotrDegree = (TextView) itemView.findViewById(R.id.txtQualification);
            doctorExp = (TextView) itemView.findViewById(R.id.txtExperience);
            recoCount = (TextView) itemView.findViewById(R.id.txtrecomendations);
            multipleLocations = (TextView) itemView.findViewById(R.id.txtLocationCount);
            doctorLocality = (TextView) itemView.findViewById(R.id.txtLocation);
            date = (TextView) itemView.findViewById(R.id.txtDate);
            timing = (TextView) itemView.findViewById(R.id.txtTime);
            bookingStatus = (TextView) itemView.findViewById(R.id.txtBookingStatus);
            knowMore = (QupTextView) itemView.findViewById(R.id.txtKnowMore);
            knowMore.setOnClickListener(MyFavoritesDataListAdapter.this);
            statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
            quickBook = (Button) itemView.findViewById(R.id.btnQuickBook);
            quickBook.setOnClickListener(MyFavoritesDataListAdapter.this);
            mAccoladesContainer = (LinearLayout) itemView.findViewById(R.id.accolades_container);
            parent = (CardView) itemView.findViewById(R.id.parent);
        }
    }

    /**
     * Builds "Exp - N yrs, M mnth". registrationMonth goes straight into Calendar.set, whose
     * months start at 0, and one is added to the month gap. Example: today at month index 1 and
     * registration month 3 give 1 - 3 + 1 = -1, so the year gap drops by one and the months become
     * 11. Integer.parseInt throws NumberFormatException if either string is not a whole number.
     */
    private String getExp(String registrationYear, String registrationMonth) {
        String expString = "Exp - ";
        Calendar mRegisteredDate = Calendar.getInstance();
        Calendar mToday = Calendar.getInstance();
        mRegisteredDate.set(Integer.parseInt(registrationYear), Integer.parseInt(registrationMonth), 1);
        int yearDifference = mToday.get(Calendar.YEAR) - mRegisteredDate.get(Calendar.YEAR);
        int monthDifference = mToday.get(Calendar.MONTH) - mRegisteredDate.get(Calendar.MONTH) + 1;
        if (monthDifference < 0) {
            yearDifference--;
            monthDifference = 12 + monthDifference;
        }
        expString += yearDifference + " yrs, " + monthDifference + " mnth";
        return expString;
    }

    /**
     * Matches the exact upper-case status, and an unknown value falls back to the AVAILABLE icon.
     * A null status throws NullPointerException, as Java does for any switch on a null string.
     */
    private void setStatusIcon(SpecialityHolder holder, int position) {
        switch (mDataList.get(position).getOpdSlotStatus()) {
            case "AVAILABLE":
                holder.statusIcon.setBackgroundResource(R.drawable.status_active);
                break;
            case "FILLING_FAST":
                holder.statusIcon.setBackgroundResource(R.drawable.status_fast);
                break;
            case "ON_LEAVE":
                holder.statusIcon.setBackgroundResource(R.drawable.status_on_leave);
                break;
            case "CLOSED":
                holder.statusIcon.setBackgroundResource(R.drawable.status_full);
                break;
            case "YET_TO_OPEN":
                holder.statusIcon.setBackgroundResource(R.drawable.status_yet_to_open);
                break;
            default:
                holder.statusIcon.setBackgroundResource(R.drawable.status_active);
                break;
        }
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the screen shows the new
     * list only after a later notify call or rebind.
     */
    public void addData(ArrayList<FindDoctorResponseListBean> doctorList) {
        this.mDataList = doctorList;
    }
}
