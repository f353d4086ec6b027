/*
 * Shows a bottom sheet of phone numbers the user can call, gated by the hour of day. The caller
 * sets the numbers with setmList and the callback with setmInterface; an optional "payload" string
 * argument replaces the default title. Each row shows its number only inside the allowed hours on
 * the device clock and shows a not-available text otherwise. A tap inside that window dismisses
 * the sheet and hands the number to onCall. The hour is checked again at tap time, so a row bound
 * before 20:00 cannot be called after it.
 */
package app.com.qproject.source.postlogin.features.family.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment;
import app.com.qproject.source.postlogin.features.checkups.Interface.contactInterface;

import java.util.ArrayList;
import java.util.Calendar;

public class ContactBottomSheetDialog extends QupBottomSheetDialogFragment {
    RecyclerView mRecycler;
    TextView title;
    ImageView mCancelButton;
    DilogAdapter adapter;
    private View mParentView;
    private contactInterface mInterface;
    private ArrayList<String> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.contact_dialog_view, null);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        mRecycler = mParentView.findViewById(R.id.contactRecycler);
        TextView title2 = mParentView.findViewById(R.id.title2);
        // The secondary title is made visible for this sheet. EmailBottomSheetDialog inflates the
        // same layout and does not touch this view.
        title2.setVisibility(View.VISIBLE);
        title = mParentView.findViewById(R.id.title);
        // With no arguments, the fixed team title is used. With a Bundle, its "payload" string
        // becomes the title, and a Bundle without that key yields null, which leaves the title
        // empty.
        if (getArguments() == null) {
            title.setText(R.string.contact_qup_team);
        } else {
            Bundle bundle = getArguments();
            String payload = bundle.getString("payload");
            title.setText(payload);
        }
        mCancelButton = mParentView.findViewById(R.id.cancelSheet);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DilogAdapter();
        mRecycler.setAdapter(adapter);
    }

    // Calls are only offered between 7:00 and 19:59.
    private boolean isTimeWithinAllowedHours() {
        // Calendar.getInstance uses the device's default time zone, so the window follows local
        // device time.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Worked cases: at 19:45 the hour is 19 and passes; at 20:00 the hour is 20 and fails
        // because the upper bound is exclusive; at 6:59 the hour is 6 and fails.
        boolean isTimeInBetweenDay = (hour >= 7 && hour < 20) ? true : false;
        return isTimeInBetweenDay;
    }

    public contactInterface getmInterface() {
        return mInterface;
    }

    public ArrayList<String> getmList() {
        return mList;
    }

    public void setmInterface(contactInterface mInterface) {
        this.mInterface = mInterface;
    }

    public void setmList(ArrayList<String> mList) {
        this.mList = mList;
    }

    public class DilogAdapter extends RecyclerView.Adapter<DilogAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_selection_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The hour is read on every bind, not once per sheet. Rows already on screen keep the
            // text they were bound with until RecyclerView rebinds them.
            if (isTimeWithinAllowedHours()) {
                holder.txtTitle.setText(mList.get(position));
                holder.txtTitle.setVisibility(View.VISIBLE);
            } else {
                holder.txtTitle.setText(R.string.not_available);
                holder.txtTitle.setVisibility(View.VISIBLE);
            }
            // The position is stored on the container because the single listener per holder reads
            // it from the tag at click time.
            holder.parent.setTag(position);
        }

        @Override
        public int getItemCount() {
            // The row count is the full list size in both time cases; only the text changes. mList
            // must be set before the sheet is shown.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtTitle;
            LinearLayout parent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.selectionTitle);
                txtTitle = itemView.findViewById(R.id.selectionName);
                parent = itemView.findViewById(R.id.baseContainer);
                // The call icon is the same for every row, so it is set once when the holder is
                // created instead of on each bind.
                imageView.setImageResource(R.drawable.qupsupport_call); // set call icon here
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        // With no callback, or outside the allowed hours, a tap does nothing and
                        // the sheet stays open. The second check catches a sheet that was opened
                        // before 20:00 and tapped after it.
                        if (mInterface != null && isTimeWithinAllowedHours()) {
                            // Dismiss runs before onCall, so the sheet is already closing when the
                            // callback acts on the number.
                            ContactBottomSheetDialog.this.dismiss();
                            mInterface.onCall(mList.get(pos));
                        }
                    }
                });
            }
        }
    }
}
