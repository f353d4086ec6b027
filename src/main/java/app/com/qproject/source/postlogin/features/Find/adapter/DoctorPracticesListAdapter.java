/*
 * Backs a list of doctor practices whose rows carry a quick-book button. The adapter is itself the
 * button's click listener and hands the practice bean stored in the button's tag to a
 * DoctorPracticeItemClickListner. changeData replaces the list and redraws, while addData only
 * replaces the reference. getExp turns a start year and month into a "years and months of
 * experience" string.
 */
package app.com.qproject.source.postlogin.features.Find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.source.postlogin.features.Find.bean.DoctorPracticesResponseBean;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One instance serves as the click listener for every holder's quick-book button. It tells the
 * clicks apart only by view id and tag.
 */
public class DoctorPracticesListAdapter extends RecyclerView.Adapter<DoctorPracticesListAdapter.SpecialityHolder> implements View.OnClickListener {

    private final Context ctx;
    private ArrayList<DoctorPracticesResponseBean> mDataList;
    private DoctorPracticeItemClickListner mListner;


    public DoctorPracticesListAdapter(Context context, ArrayList<DoctorPracticesResponseBean> data, DoctorPracticeItemClickListner listner) {
        mDataList = data;
        mListner = listner;
        ctx = context;
    }

    @Override
    public SpecialityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctor_practices_list_item, parent, false);
        SpecialityHolder slh = new SpecialityHolder(v);
        return slh;
    }

    @Override
    public void onBindViewHolder(SpecialityHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View view) {
        // Only the quick-book button is handled. The tag is cast to DoctorPracticesResponseBean,
        // so whatever sets it must store the practice bean there.
        if (view.getId() == R.id.btnQuickBook) {
            if (mListner != null) {
                mListner.onQuickBookPressed((DoctorPracticesResponseBean) view.getTag());
            }
        }
    }


    public interface DoctorPracticeItemClickListner {
        void onQuickBookPressed(DoctorPracticesResponseBean practice);
    }


    public class SpecialityHolder extends RecyclerView.ViewHolder {
        public TextView doctorName, docotrAddress, doctorLocality, date, timing, bookingStatus;
        private ImageView statusIcon;
        private Button quickBook;
        private CardView parent;
        private ImageView image;

        public SpecialityHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageEntity);
            doctorName = itemView.findViewById(R.id.txtDoctorName);
            docotrAddress = itemView.findViewById(R.id.txtQualification);
            doctorLocality = itemView.findViewById(R.id.txtLocation);
            date = itemView.findViewById(R.id.txtDate);
            timing = itemView.findViewById(R.id.txtTime);
            bookingStatus = itemView.findViewById(R.id.txtBookingStatus);
            statusIcon = itemView.findViewById(R.id.status_icon);
            quickBook = itemView.findViewById(R.id.btnQuickBook);

            // Each holder registers the shared adapter instance rather than creating its own
            // listener object.
            quickBook.setOnClickListener(DoctorPracticesListAdapter.this);
            parent = itemView.findViewById(R.id.parent);


        }

    }

    public void changeData(ArrayList<DoctorPracticesResponseBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    private String getExp(String fromYears, String fromMonth) {
        // A year or month that is not a number throws NumberFormatException at the parse below.
        Calendar previousDate = Calendar.getInstance();
        Calendar todaysDate = Calendar.getInstance();
        // Calendar months start at 0, so the given month plus one is passed. The day is set to the
        // first, and the time of day is kept from now.
        previousDate.set(Integer.parseInt(fromYears), Integer.parseInt(fromMonth) + 1, 1);
        long diff = (todaysDate.getTime().getTime() / 1000) - (previousDate.getTime().getTime() / 1000);
        // Whole years are the difference in seconds divided by a 365-day year of 31,536,000
        // seconds. The remainder divided by 2,628,000, a twelfth of that year, gives the months.
        // For example, a difference of 40,000,000 gives 1 year and a remainder of 8,464,000, which
        // is 3 months: "1 Years 3 Months Experience".
        int years = Math.round(diff) / (60 * 60 * 24 * 365);
        return years + " Years " + Math.round(diff - (years * (60 * 60 * 24 * 365))) / (60 * 60 * 24 * 365 / 12) + " Months Experience";
    }

    /**
     * Replaces the list reference without notifying, so rows change only after a later notify or
     * changeData call.
     */
    public void addData(ArrayList<DoctorPracticesResponseBean> mData) {
        mDataList = mData;
    }
}
