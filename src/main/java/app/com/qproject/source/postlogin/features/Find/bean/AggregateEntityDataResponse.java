/*
 * Holds one aggregated look-up result as a tree of plain getter/setter objects: the list of queues
 * the user can pick from, the place, the doctor, and the slot data of one queue. Every nested type
 * is a non-static inner class, so each instance is tied to an enclosing
 * AggregateEntityDataResponse and must be built as outer.new Inner() when created by hand. No
 * method here validates, copies or computes anything. Each getter returns its field as stored, so
 * unset objects and lists read back as null, booleans as false and ints as 0.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an inner-class instance also writes its enclosing instance, so the nested
 * types and this outer class must all implement Serializable for the tree to serialize.
 */
public class AggregateEntityDataResponse implements Serializable {

    /**
     * Null until set. The getter hands back this same list, so any change a caller makes to it,
     * such as flipping selected on an entry, shows through this object too.
     */
    private ArrayList<BookingQueueInfoList> bookingQueueList;
    /**
     * Reads false when never set, so false cannot tell "not custom" apart from "never filled in".
     */
    private boolean customBooking;
    private EntityInfo entityInfo;
    private SelectedQueueSlotData selectedQueueSlotData;
    private DoctorInfo doctorInfo;

    public ArrayList<BookingQueueInfoList> getBookingQueueList() {
        return bookingQueueList;
    }

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public EntityInfo getEntityInfo() {
        return entityInfo;
    }

    public SelectedQueueSlotData getSelectedQueueSlotData() {
        return selectedQueueSlotData;
    }

    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setBookingQueueList(ArrayList<BookingQueueInfoList> bookingQueueList) {
        this.bookingQueueList = bookingQueueList;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public void setEntityInfo(EntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    public void setSelectedQueueSlotData(SelectedQueueSlotData selectedQueueSlotData) {
        this.selectedQueueSlotData = selectedQueueSlotData;
    }

    /**
     * One selectable queue entry. Nothing here keeps at most one entry of bookingQueueList
     * selected, so a caller that needs a single choice must clear the other entries itself.
     */
    public class BookingQueueInfoList implements Serializable{
        private String bookingQueueId;
        private String name;
        /**
         * Kept as a free string, separate from name; nothing here builds one from the other.
         */
        private String queueWithType;
        private boolean selected;

        public String getBookingQueueId() {
            return bookingQueueId;
        }

        public String getName() {
            return name;
        }

        public String getQueueWithType() {
            return queueWithType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBookingQueueId(String bookingQueueId) {
            this.bookingQueueId = bookingQueueId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQueueWithType(String queueWithType) {
            this.queueWithType = queueWithType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Location and name strings for the place the queues belong to; each may be null when unset.
     */
    public class EntityInfo implements Serializable{
        private String entityArea;
        private String entityCity;
        private String entityId;
        private String entityName;

        public String getEntityArea() {
            return entityArea;
        }

        public String getEntityCity() {
            return entityCity;
        }

        public String getEntityId() {
            return entityId;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityArea(String entityArea) {
            this.entityArea = entityArea;
        }

        public void setEntityCity(String entityCity) {
            this.entityCity = entityCity;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }
    }

    /**
     * Slot data for one queue, held in two shapes: mainSlotDetails, whose entries each carry their
     * own slotDetails list, and a separate flat slotDetails list. No code here links the two or
     * keeps them in step.
     */
    public class SelectedQueueSlotData implements Serializable {
        /**
         * Kept as an unparsed string; any date handling is left to the reader.
         */
        private String bookingSlotDatePerUTC;
        private String conductedBy;
        private ArrayList<MainSlotDetails> mainSlotDetails;
        /**
         * Plain int with no range check. Read as seconds past midnight, as its name gives, 34200
         * would be 09:30 (9 × 3600 + 30 × 60). An unset value reads as 0, which looks the same as
         * midnight.
         */
        private int onlineBookingStartTimeSecsFromMidnight;
        /**
         * Nothing checks this against the bookingQueueId values in the outer bookingQueueList.
         */
        private String parentBookingQueueId;
        private String queueName;
        /**
         * Null until set; the object is stored and returned by reference.
         */
        private BookingNotesResponseBean queueNotes;
        /**
         * This is the same SlotDetails type used inside MainSlotDetails, so one slot object may
         * sit in both lists by reference, and a change made through one list then shows in the
         * other.
         */
        private ArrayList<SlotDetails> slotDetails;

        public String getBookingSlotDatePerUTC() {
            return bookingSlotDatePerUTC;
        }

        public String getConductedBy() {
            return conductedBy;
        }

        public ArrayList<MainSlotDetails> getMainSlotDetails() {
            return mainSlotDetails;
        }

        public int getOnlineBookingStartTimeSecsFromMidnight() {
            return onlineBookingStartTimeSecsFromMidnight;
        }

        public String getParentBookingQueueId() {
            return parentBookingQueueId;
        }

        public String getQueueName() {
            return queueName;
        }

        public BookingNotesResponseBean getQueueNotes() {
            return queueNotes;
        }

        public ArrayList<SlotDetails> getSlotDetails() {
            return slotDetails;
        }

        public void setBookingSlotDatePerUTC(String bookingSlotDatePerUTC) {
            this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
        }

        public void setConductedBy(String conductedBy) {
            this.conductedBy = conductedBy;
        }

        public void setMainSlotDetails(ArrayList<MainSlotDetails> mainSlotDetails) {
            this.mainSlotDetails = mainSlotDetails;
        }

        public void setOnlineBookingStartTimeSecsFromMidnight(int onlineBookingStartTimeSecsFromMidnight) {
            this.onlineBookingStartTimeSecsFromMidnight = onlineBookingStartTimeSecsFromMidnight;
        }

        public void setParentBookingQueueId(String parentBookingQueueId) {
            this.parentBookingQueueId = parentBookingQueueId;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        public void setQueueNotes(BookingNotesResponseBean queueNotes) {
            this.queueNotes = queueNotes;
        }

        public void setSlotDetails(ArrayList<SlotDetails> slotDetails) {
            this.slotDetails = slotDetails;
        }
    }

    /**
     * One bookable slot. Its int times have no checks, so a start after its end or a negative
     * value is stored as given. Read as seconds past midnight, a start of 36000 and an end of
     * 37800 would span 10:00 to 10:30, or 1800 seconds.
     */
    public class SlotDetails implements Serializable {

        private String bookingDailySlotId;
        private String bookingQueueSlotName;
        private String dailySlotSummaryId;
        private int opdEndTimeSecsFromMidnight;
        private String parentBookingQueueSlotScheduleId;
        private int opdStartTimeSecsFromMidnight;
        /**
         * This status and its display name are independent strings; nothing here derives one from
         * the other, so both must be set for them to agree.
         */
        private String opdSlotStatus;
        private String opdSlotStatusDisplayName;
        /**
         * No relation to the start or end time is enforced.
         */
        private int opdTimeAllocatedAsSecsFromMidnight;
        /**
         * False when unset; no code here computes it from the start time.
         */
        private boolean showMorningIcon;
        /**
         * The m prefix carries into the accessor names getmSlotSubriptionTopic and
         * setmSlotSubriptionTopic, so renaming the field means renaming those accessors and their
         * callers too.
         */
        private String mSlotSubriptionTopic;


        public String getBookingDailySlotId() {
            return bookingDailySlotId;
        }

        public String getBookingQueueSlotName() {
            return bookingQueueSlotName;
        }

        public String getDailySlotSummaryId() {
            return dailySlotSummaryId;
        }

        public int getOpdEndTimeSecsFromMidnight() {
            return opdEndTimeSecsFromMidnight;
        }

        public String getOpdSlotStatus() {
            return opdSlotStatus;
        }

        public String getOpdSlotStatusDisplayName() {
            return opdSlotStatusDisplayName;
        }

        public int getOpdStartTimeSecsFromMidnight() {
            return opdStartTimeSecsFromMidnight;
        }

        public int getOpdTimeAllocatedAsSecsFromMidnight() {
            return opdTimeAllocatedAsSecsFromMidnight;
        }

        public String getParentBookingQueueSlotScheduleId() {
            return parentBookingQueueSlotScheduleId;
        }

        public String getmSlotSubriptionTopic() {
            return mSlotSubriptionTopic;
        }

        public boolean isShowMorningIcon() {
            return showMorningIcon;
        }

        public void setBookingDailySlotId(String bookingDailySlotId) {
            this.bookingDailySlotId = bookingDailySlotId;
        }

        public void setBookingQueueSlotName(String bookingQueueSlotName) {
            this.bookingQueueSlotName = bookingQueueSlotName;
        }

        public void setDailySlotSummaryId(String dailySlotSummaryId) {
            this.dailySlotSummaryId = dailySlotSummaryId;
        }

        public void setOpdEndTimeSecsFromMidnight(int opdEndTimeSecsFromMidnight) {
            this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
        }

        public void setOpdSlotStatus(String opdSlotStatus) {
            this.opdSlotStatus = opdSlotStatus;
        }

        public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
            this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
        }

        public void setOpdStartTimeSecsFromMidnight(int opdStartTimeSecsFromMidnight) {
            this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
        }

        public void setOpdTimeAllocatedAsSecsFromMidnight(int opdTimeAllocatedAsSecsFromMidnight) {
            this.opdTimeAllocatedAsSecsFromMidnight = opdTimeAllocatedAsSecsFromMidnight;
        }

        public void setParentBookingQueueSlotScheduleId(String parentBookingQueueSlotScheduleId) {
            this.parentBookingQueueSlotScheduleId = parentBookingQueueSlotScheduleId;
        }

        public void setShowMorningIcon(boolean showMorningIcon) {
            this.showMorningIcon = showMorningIcon;
        }

        public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
            this.mSlotSubriptionTopic = mSlotSubriptionTopic;
        }
    }

    /**
     * A grouping slot that holds its own list of SlotDetails. Its start and end are separate ints,
     * and nothing checks that the nested slots fall inside them.
     */
    public class MainSlotDetails implements Serializable {
        private String mainSlotId;
        private int mainSlotOpdEndTimeSecsFromMidnight;
        private int mainSlotOpdStartTimeSecsFromMidnight;
        /**
         * Kept apart from the statuses of the nested slots; nothing here rolls those statuses up
         * into this one.
         */
        private String opdSlotStatus;
        private String opdSlotStatusDisplayName;
        /**
         * Null until set, and the getter returns it without copying.
         */
        private ArrayList<SlotDetails> slotDetails;

        public String getMainSlotId() {
            return mainSlotId;
        }

        public int getMainSlotOpdEndTimeSecsFromMidnight() {
            return mainSlotOpdEndTimeSecsFromMidnight;
        }

        public int getMainSlotOpdStartTimeSecsFromMidnight() {
            return mainSlotOpdStartTimeSecsFromMidnight;
        }

        public String getOpdSlotStatus() {
            return opdSlotStatus;
        }

        public String getOpdSlotStatusDisplayName() {
            return opdSlotStatusDisplayName;
        }

        public ArrayList<SlotDetails> getSlotDetails() {
            return slotDetails;
        }

        public void setMainSlotId(String mainSlotId) {
            this.mainSlotId = mainSlotId;
        }

        public void setMainSlotOpdEndTimeSecsFromMidnight(int mainSlotOpdEndTimeSecsFromMidnight) {
            this.mainSlotOpdEndTimeSecsFromMidnight = mainSlotOpdEndTimeSecsFromMidnight;
        }

        public void setMainSlotOpdStartTimeSecsFromMidnight(int mainSlotOpdStartTimeSecsFromMidnight) {
            this.mainSlotOpdStartTimeSecsFromMidnight = mainSlotOpdStartTimeSecsFromMidnight;
        }

        public void setOpdSlotStatus(String opdSlotStatus) {
            this.opdSlotStatus = opdSlotStatus;
        }

        public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
            this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
        }

        public void setSlotDetails(ArrayList<SlotDetails> slotDetails) {
            this.slotDetails = slotDetails;
        }
    }

    /**
     * Doctor data. favouriteCount and the favourite flag are set separately, so toggling the flag
     * does not change the count.
     */
    public class DoctorInfo implements Serializable {

        private String doctorFullName;
        private String doctorId;
        private String doctorLastNameWithPrefix;
        /**
         * The field is named isFavourite, but the accessors isFavourite() and
         * setFavourite(boolean) form a bean property named favourite. Tools that go by accessors
         * and tools that go by field names therefore see different names.
         */
        private boolean isFavourite;
        /**
         * Plain int that is 0 when unset; no bounds are applied.
         */
        private int favouriteCount;

        public String getDoctorFullName() {
            return doctorFullName;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorLastNameWithPrefix() {
            return doctorLastNameWithPrefix;
        }

        public int getFavouriteCount() {
            return favouriteCount;
        }

        public boolean isFavourite() {
            return isFavourite;
        }

        public void setDoctorFullName(String doctorFullName) {
            this.doctorFullName = doctorFullName;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setDoctorLastNameWithPrefix(String doctorLastNameWithPrefix) {
            this.doctorLastNameWithPrefix = doctorLastNameWithPrefix;
        }

        public void setFavourite(boolean favourite) {
            isFavourite = favourite;
        }

        public void setFavouriteCount(int favouriteCount) {
            this.favouriteCount = favouriteCount;
        }
    }
}
