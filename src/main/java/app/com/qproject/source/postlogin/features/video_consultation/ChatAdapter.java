/*
 * Turns a live Firebase query of chat messages into list rows. Messages from the current user get
 * a right-side layout and everyone else's get a left-side layout. FirebaseUI feeds each ChatModel
 * to onBindViewHolder, which hands it to the matching holder's bind. bind resets recycled state,
 * sets visibility and tap targets by attachment type, formats the timestamp, and turns the first
 * web URL in the body into a join button. Every tap, delete and count change goes out through the
 * one OnMessageClickListener given to the constructor, so the owning screen does the actual work.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.Query;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Rows are driven by the query: FirebaseUI delivers data only while the owner has called
 * startListening, and each change re-binds the affected rows.
 */
public class ChatAdapter extends FirebaseRecyclerAdapter<ChatModel, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_SENDER = 1;
    private static final int VIEW_TYPE_RECEIVER = 2;
    /**
     * Compared with each message's senderId to decide which side a row goes on.
     */
    private final String currentUserID;
    /** Each instance keeps its own screen's listener and context. */
    OnMessageClickListener onMessageClickListener;
    private Context context;
    private static int itemCount = -1;

    public ChatAdapter(Query query, String currentUserID, Context context, OnMessageClickListener onMessageClickListener) {
        // ChatModel.class tells Firebase how to map each child of the query into a message object.
        super(new FirebaseRecyclerOptions.Builder<ChatModel>().setQuery(query, ChatModel.class).build());
        this.currentUserID = currentUserID;
        this.context = context;
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Runs after each batch of changes from the query and passes the owner the new total, for
     * example 0 for an empty chat.
     */
    public void onDataChanged() {
        super.onDataChanged();
        onMessageClickListener.onItemCount(getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        ChatModel message = getItem(position);
        // Every message needs a senderId. When it equals currentUserID the row gets the sender
        // layout; any other value gets the receiver layout.
        if (message.getSenderId().equals(currentUserID)) {
            return VIEW_TYPE_SENDER;
        } else {
            return VIEW_TYPE_RECEIVER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks chat_right for sender rows and chat_left for
        // receiver rows.
        if (viewType == VIEW_TYPE_SENDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_right, parent, false);
            return new SenderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_left, parent, false);
            return new ReceiverViewHolder(view);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull ChatModel model) {

        // Dispatch is by holder class, which onCreateViewHolder has already matched to the view
        // type.
        if (holder instanceof SenderViewHolder) {
            ((SenderViewHolder) holder).bind(model);
        } else if (holder instanceof ReceiverViewHolder) {
            ((ReceiverViewHolder) holder).bind(model);
        }
    }

    /**
     * Binds rows for messages sent by the current user. Its only difference in behaviour from
     * ReceiverViewHolder is the extra Delete entry in the long-press menu.
     */
    private class SenderViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMessage;
        private final TextView tvTime;
        private final TextView btnJoin;
        private final LinearLayout lvRoot;
        private final ImageView ivImage;
        private final CardView lvImage;

        SenderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnJoin = itemView.findViewById(R.id.btn_join);
            lvRoot = itemView.findViewById(R.id.lvRoot);
            ivImage = itemView.findViewById(R.id.iv_image);
            lvImage = itemView.findViewById(R.id.lv_image);

        }

        void bind(ChatModel message) {
            // Holders are recycled, so the join button, the image and the long-press listener left
            // by a previous message are cleared before this one is applied.
            btnJoin.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            itemView.setOnLongClickListener(null);
            // attachmentType is unboxed for each comparison, so every message must carry it. Only
            // type 6 shows its text by default.
            if (message.getAttachmentType() == 6) {
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);

            }
            // Types 2 and 5 show the image area, and the branch below decides what it displays and
            // what a tap does.
            if (message.getAttachmentType() == 2 || message.getAttachmentType() == 5) {
                ivImage.setVisibility(View.VISIBLE);
                lvImage.setVisibility(View.VISIBLE);
            }


            // getDate is read as milliseconds since the epoch and printed in the device's locale
            // and time zone as day, short month, two-digit year and 12-hour time.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yy hh:mm a", Locale.getDefault());
            tvTime.setText(format.format(new Date(message.getDate())));
            // Type 5 shows a fixed PDF preview icon rather than the content, and a tap sends the
            // whole message to onPDFClick.
            if (message.getAttachmentType() == 5) {
                Glide.with(context).load(R.drawable.ic_preview_pdf).into(ivImage);

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onPDFClick(message);
                    }
                });
            } else if (message.getAttachmentType() == 2) {
                // Type 2 loads the attachment's URL into the image, so these messages need a
                // non-null attachment.
                Glide.with(context).load(message.getAttachment().getUrl()).into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onImageClick(message);
                    }
                });
            } else if (message.getAttachmentType() == 6) {
                // A new menu is built on every bind of a type 6 row, tied to this row's view and
                // message.
                PopupMenu popup = new PopupMenu(context, itemView); // itemView is the root view of the ViewHolder
                popup.getMenu().add(0, 0, 0, "Copy");
                popup.getMenu().add(0, 1, 1, "Delete");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Handle menu item clicks
                        int itemId = item.getItemId();
                        if (itemId == 0) {
                            // Copy takes the text as shown in tvMessage, which may have had a URL
                            // removed below, not the raw body.
                            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(itemView.getContext().CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", tvMessage.getText());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();

                        }
                        if (itemId == 1) {
                            // Deletion is left to the listener; this adapter only reports which
                            // message was chosen.
                            onMessageClickListener.onItemDelete(message);
                        }

                        return false;
                    }
                });

                // The listener is set only for type 6; bind clears it first, so other types have
                // no long-press menu.
                itemView.setOnLongClickListener(view -> {
                    // Show the PopupMenu when item is long clicked
                    popup.show();
                    return true; // Return true to indicate that the long click event has been consumed
                });
            }

            // Only the first web URL found by Android's WEB_URL pattern is used, even when the
            // body holds several.
            String urlPattern = message.getBody();
            if (urlPattern != null) {
                Matcher ma = Patterns.WEB_URL.matcher(urlPattern);
                if (ma.find()) {
                    final String url = ma.group();
                    // The button becomes visible only for a match longer than 5 characters. The
                    // click listener is set either way, but a button that stays hidden gets no
                    // taps.
                    if (url.length() > 5) {
                        btnJoin.setVisibility(View.VISIBLE);
                    }
                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMessageClickListener.onJoinClick(url);

                        }
                    });
                    // A URL containing this host text is removed from the shown message, so only
                    // the button carries it. Any other URL stays in the text and the button is
                    // labelled Open.
                    if (url.contains("railway.app")) {
                        tvMessage.setText(message.getBody().replace(url, ""));
                    } else {
                        btnJoin.setText("Open");
                        tvMessage.setText(message.getBody());
                    }
                } else {
                    tvMessage.setText(message.getBody());

                }
            } else {
                // A null body hides the text view, whatever the attachment type.
                tvMessage.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds rows for messages from other users, with the same steps as SenderViewHolder.
     */
    private class ReceiverViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvMessage;
        private final TextView tvTime;
        private final TextView btnJoin;
        private final LinearLayout lvRoot;
        private final ImageView ivImage;
        private final CardView lvImage;

        public ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnJoin = itemView.findViewById(R.id.btn_join);
            lvRoot = itemView.findViewById(R.id.lvRoot);
            ivImage = itemView.findViewById(R.id.iv_image);
            lvImage = itemView.findViewById(R.id.lv_image);

        }

        void bind(ChatModel message) {
            btnJoin.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            itemView.setOnLongClickListener(null);
            if (message.getAttachmentType() == 6) {
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);

            }
            if (message.getAttachmentType() == 2 || message.getAttachmentType() == 5) {
                ivImage.setVisibility(View.VISIBLE);
                lvImage.setVisibility(View.VISIBLE);
            }
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yy hh:mm a", Locale.getDefault());
            tvTime.setText(format.format(new Date(message.getDate())));
            if (message.getAttachmentType() == 5) {
                Glide.with(context).load(R.drawable.ic_preview_pdf).into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onPDFClick(message);
                    }
                });
            } else if (message.getAttachmentType() == 2) {
                Glide.with(context).load(message.getAttachment().getUrl()).into(ivImage);
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessageClickListener.onImageClick(message);
                    }
                });
            } else if (message.getAttachmentType() == 6) {
                PopupMenu popup = new PopupMenu(context, itemView); // itemView is the root view of the ViewHolder
                // Other users' messages offer only Copy, so a receiver row can never trigger
                // onItemDelete.
                popup.getMenu().add(0, 0, 0, "Copy");
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Handle menu item clicks
                        int itemId = item.getItemId();
                        if (itemId == 0) {
                            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(itemView.getContext().CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", tvMessage.getText());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }
                });

                itemView.setOnLongClickListener(view -> {
                    // Show the PopupMenu when item is long clicked
                    popup.show();
                    return true; // Return true to indicate that the long click event has been consumed
                });
            }

            String urlPattern = message.getBody();
            if (urlPattern != null) {
                Matcher ma = Patterns.WEB_URL.matcher(urlPattern);
                if (ma.find()) {
                    final String url = ma.group();
                    if (url.length() > 5) {
                        btnJoin.setVisibility(View.VISIBLE);
                    }
                    btnJoin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMessageClickListener.onJoinClick(url);

                        }
                    });
                    if (url.contains("railway.app")) {
                        tvMessage.setText(message.getBody().replace(url, ""));
                    } else {
                        btnJoin.setText("Open");
                        tvMessage.setText(message.getBody());
                    }
                } else {
                    tvMessage.setText(message.getBody());
                }
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter. Each method receives what the tapped row
     * carries, either the URL or the whole message, and onItemCount gets the total after each data
     * change.
     */
    public interface OnMessageClickListener {
        void onJoinClick(String url);

        void onImageClick(ChatModel chatModel);

        void onPDFClick(ChatModel chatModel);

        void onItemDelete(ChatModel chatModel);

        void onItemCount(int count);
    }
}
