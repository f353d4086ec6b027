/*
 * Holds one chat message as Firebase maps it from the database, with an empty constructor and a
 * getter and setter per field for that mapping. Every field is a boxed type, so a value missing
 * from the stored data stays null instead of taking a primitive default.
 */
package app.com.qproject.source.postlogin.features.video_consultation;

public class ChatModel {

    /**
     * ChatAdapter unboxes this to compare it against 2, 5 and 6, so a message without it cannot be
     * bound.
     */
    private Integer attachmentType;
    private String body;
    /**
     * Milliseconds since the epoch, in the form ChatAdapter passes to new Date(long).
     */
    private Long date;
    private Boolean delivered;
    private String id;
    private String recipientId;
    private String recipientName;
    private String recipientStatus;
    private Boolean selected;
    /**
     * Matched against the current user's id in ChatAdapter to put the row on the sender or
     * receiver side.
     */
    private String senderId;
    private String senderImage;
    private String senderName;
    private String senderStatus;
    private Boolean sent;

    /**
     * Package-private, but exposed through getAttachment and setAttachment. ChatAdapter reads its
     * URL for type 2 messages.
     */
    Attachment attachment;

    /**
     * Firebase uses this no-argument constructor to create the object before filling the fields
     * through the setters.
     */
    public ChatModel() {
    }


    /**
     * Copies each argument as given with no checks, so nulls pass straight through.
     */
    public ChatModel(Integer attachmentType, String body, Long date, Boolean delivered, String id, String recipientId, String recipientName, String recipientStatus, Boolean selected, String senderId, String senderImage, String senderName, String senderStatus, Boolean sent, Attachment attachment) {
        this.attachmentType = attachmentType;
        this.body = body;
        this.date = date;
        this.delivered = delivered;
        this.id = id;
        this.recipientId = recipientId;
        this.recipientName = recipientName;
        this.recipientStatus = recipientStatus;
        this.selected = selected;
        this.senderId = senderId;
        this.senderImage = senderImage;
        this.senderName = senderName;
        this.senderStatus = senderStatus;
        this.sent = sent;
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public String getBody() {
        return body;
    }

    public Long getDate() {
        return date;
    }

    public Boolean getDelivered() {
        return delivered;
    }

    public String getId() {
        return id;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientStatus() {
        return recipientStatus;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderStatus() {
        return senderStatus;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDelivered(Boolean delivered) {
        this.delivered = delivered;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientStatus(String recipientStatus) {
        this.recipientStatus = recipientStatus;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderStatus(String senderStatus) {
        this.senderStatus = senderStatus;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }
}
