/*
 * Shows one consultation's chat. onCreateView resolves both ids and the chat node, then builds the
 * list on a query of that node ordered by date. The adapter listens only between onStart and
 * onStop. Sending pushes a new text message under the node, and deleting writes null to a
 * message's child. Taps on a message come back here to open a video call, an image view or a PDF
 * screen. Back and fragment loading go through the host activity's current master fragment,
 * fetched again on each resume.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.activity.PdfViewActivity;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;
import app.com.qproject.source.postlogin.features.fragment.PhotoViewFragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Chat between the signed-in patient and the doctor of the consultation passed in the
 * "CONSULTATION_PAYLOAD" argument. Chat users are known by their mobile number with the "+91"
 * prefix, the key the app also stores FCM tokens under, and the messages of one patient and doctor
 * live under chats/{patient}_{doctor} in the realtime database, ordered by their date.
 */
public class ChatFragment extends Fragment implements View.OnClickListener, ChatAdapter.OnMessageClickListener {
    /**
     * ChatModel's attachment type of a plain text message.
     */
    private static final int ATTACHMENT_TYPE_TEXT = 6;

    private View mParentView;
    /**
     * Fetched from QupHomeActivity in onResume; onClick and onImageClick use it, so they rely on a
     * resume having run first.
     */
    private MasterFragment mMasterFragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EditText etMessage;
    private ChatAdapter chatAdapter;
    /**
     * Node of this patient and doctor pair, set in onCreateView; every send, every delete and the
     * list query start from it.
     */
    private DatabaseReference chatReference;
    private ConsultationModel consultationModel;
    private String patientId;
    private String doctorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.chat_fragment_layout, container, false);
        // Keeps taps on empty space from reaching the screen underneath.
        mParentView.setOnClickListener(null);
        // Precondition: the fragment's arguments must hold a ConsultationModel under this key, or
        // this line and the ones after it fail.
        consultationModel = (ConsultationModel) getArguments().getSerializable("CONSULTATION_PAYLOAD");
        patientId = "+91" + DataCacheManager.getInstance(getContext()).getData("mobile_number");
        doctorId = "+91" + consultationModel.getDoctorMobileNumber();
        // Must be built before initUiComponents, which reads chatReference and consultationModel.
        // The key puts the patient first, so each pair always maps to the same node.
        chatReference = FirebaseDatabase.getInstance().getReference().child("chats").child(patientId + "_" + doctorId);
        initUiComponents();
        return mParentView;
    }

    private void initUiComponents() {
        ImageView back = mParentView.findViewById(R.id.chat_back);
        TextView tvDoctorName = mParentView.findViewById(R.id.chat_doctor_name);
        Button btnSend = mParentView.findViewById(R.id.chat_send);
        etMessage = mParentView.findViewById(R.id.chat_message_input);
        recyclerView = mParentView.findViewById(R.id.chat_messages);
        back.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        tvDoctorName.setText(consultationModel.getDoctorName());

        layoutManager = new LinearLayoutManager(getContext());
        // New messages arrive at the bottom, so the list starts there.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // The query sorts by each message's date field, and the adapter gets this fragment as its
        // listener for clicks and item counts.
        chatAdapter = new ChatAdapter(chatReference.orderByChild("date"), patientId, getContext(), this);
        recyclerView.setAdapter(chatAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started here and stopped in onStop, so the adapter follows the database only while the
        // fragment is visible, and each start has a matching stop.
        chatAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        chatAdapter.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((QupHomeActivity) requireActivity()).hideBottomMenu();
        mMasterFragment = ((QupHomeActivity) requireActivity()).getCurrentFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_back) {
            mMasterFragment.onBackPressed();
        } else if (id == R.id.chat_send) {
            sendMessage();
        }
    }

    /**
     * Pushes the typed text as the patient's message; blank text sends nothing.
     */
    private void sendMessage() {
        // Trimming makes text of only spaces count as blank and strips outer whitespace from what
        // is sent.
        String body = etMessage.getText().toString().trim();
        if (body.isEmpty()) {
            return;
        }
        // push() creates a new child with a unique key on the device, and that key is passed into
        // the message as well.
        DatabaseReference messageReference = chatReference.push();
        String patientName = DataCacheManager.getInstance(getContext()).getData("qup_user_name");
        // The message is built with the text type, the trimmed body, the current time in
        // milliseconds, the push key, both +91 ids and both names.
        ChatModel message = new ChatModel(ATTACHMENT_TYPE_TEXT, body, System.currentTimeMillis(), false,
                messageReference.getKey(), doctorId, consultationModel.getDoctorName(), null, false,
                patientId, null, patientName, null, true, null);
        messageReference.setValue(message);
        // The input is cleared right away, without waiting for the write to finish.
        etMessage.setText("");
    }

    @Override
    public void onJoinClick(String url) {
        ((QupHomeActivity) requireActivity()).setupVideoCall(url);
    }

    @Override
    public void onImageClick(ChatModel chatModel) {
        PhotoViewFragment photoViewFragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        // The image URL from the message's attachment goes to PhotoViewFragment under IMAGEVIEW,
        // and the master fragment loads that fragment.
        bundle.putString("IMAGEVIEW", chatModel.getAttachment().getUrl());
        photoViewFragment.setArguments(bundle);
        mMasterFragment.loadFragment(photoViewFragment, true);
    }

    @Override
    public void onPDFClick(ChatModel chatModel) {
        Intent intent = new Intent(requireActivity(), PdfViewActivity.class);
        intent.putExtra("receiptId", chatModel.getId());
        intent.putExtra("pdfUrl", chatModel.getAttachment().getUrl());
        startActivity(intent);
    }

    /**
     * Removes the message from the chat; the list drops it when the change comes back.
     */
    @Override
    public void onItemDelete(ChatModel chatModel) {
        chatReference.child(chatModel.getId()).setValue(null);
    }

    @Override
    public void onItemCount(int count) {
        if (count > 0) {
            // Scrolls to the last row: a count of 5 shows position 4, and a count of zero leaves
            // the list alone, since -1 is not a position.
            recyclerView.scrollToPosition(count - 1);
        }
    }
}
