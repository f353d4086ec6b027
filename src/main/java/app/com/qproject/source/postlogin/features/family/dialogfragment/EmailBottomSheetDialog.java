/*
 * Shows a bottom sheet listing email addresses under a fixed "email us" title and reports the one
 * tapped. It inflates the same layout as ContactBottomSheetDialog and follows the same flow: the
 * caller sets the addresses with setmList and the callback with setmInterface. The adapter reads
 * mList directly, and a tap dismisses the sheet and passes the address to oneEmail. Unlike the
 * contact sheet, it has no hour check and reads no title from arguments.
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

public class EmailBottomSheetDialog extends QupBottomSheetDialogFragment {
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
        title = mParentView.findViewById(R.id.title);
        // The title is always this string; arguments passed to the fragment are not consulted.
        title.setText(R.string.emailUs);
        mCancelButton = mParentView.findViewById(R.id.cancelSheet);
        // The cancel button closes the sheet without calling the interface.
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

    /**
     * Inner adapter bound to the enclosing dialog's mList and mInterface, so those setters must
     * run before the sheet is laid out.
     */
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
            // Each entry is shown as given, at every hour.
            holder.txtTitle.setText(mList.get(position));
            // The row position goes on the container tag so the one listener per holder can find
            // its row after recycling.
            holder.parent.setTag(position);
        }

        @Override
        public int getItemCount() {
            // There is no null guard, so mList must be set before the sheet is shown.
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
                // The email icon is the same for every row, so it is set once per holder.
                imageView.setImageResource(R.drawable.email_us);
                parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        // With no callback set, a tap is ignored and the sheet stays open.
                        // Otherwise the sheet is dismissed first, then oneEmail receives the
                        // tapped address.
                        if (mInterface != null) {
                            dismiss();
                            mInterface.oneEmail(mList.get(pos));
                        }
                    }
                });
            }
        }
    }
}
