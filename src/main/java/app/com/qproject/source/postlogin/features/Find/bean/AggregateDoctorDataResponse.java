/*
 * Holds one doctor-at-entity aggregate: the doctor's booking queues, doctor details, entity
 * details and the slot data of the selected queue, plus a custom-booking flag. The nested types
 * are non-static inner classes, so each instance belongs to an enclosing response and is created
 * as outer.new DoctorInfo(). All of them are Serializable, so the whole tree can pass through Java
 * serialization, and serializing a nested object also writes its enclosing response. Slots appear
 * twice in SelectedQueueSlotData: grouped under each MainSlotDetails and in a separate flat
 * SlotDetails list.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AggregateDoctorDataResponse implements Serializable {

    /**
     * Stays null until set; nothing here creates an empty list.
     */
    private ArrayList<BookingQueueInfoList> bookingQueueList;
    private DoctorInfo doctorInfo;
    private EntityInfo entityInfo;
    private SelectedQueueSlotData selectedQueueSlotData;
    /**
     * Separate from each queue's own customBooking flag; setting one never changes the other.
     */
    private boolean customBooking;

    public boolean isCustomBooking() {
        return customBooking;
    }

    public void setCustomBooking(boolean customBooking) {
        this.customBooking = customBooking;
    }

    public ArrayList<BookingQueueInfoList> getBookingQueueList() { return bookingQueueList;}

    public DoctorInfo getDoctorInfo() { return doctorInfo;}

    public EntityInfo getEntityInfo() { return entityInfo;}

    public SelectedQueueSlotData getSelectedQueueSlotData() { return selectedQueueSlotData;}

    public void setBookingQueueList(ArrayList<BookingQueueInfoList> param) { bookingQueueList = param;}

    public void setDoctorInfo(DoctorInfo param) { doctorInfo = param;}

    public void setEntityInfo(EntityInfo param) { entityInfo = param;}

    public void setSelectedQueueSlotData(SelectedQueueSlotData param) { selectedQueueSlotData = param;}

    /**
     * One booking queue the doctor offers, with its own custom-booking and patient-side visibility
     * flags.
     */
    public class BookingQueueInfoList implements Serializable {

        private String bookingQueueId;
        private String name;
        private String queueWithType;
        private boolean customBooking;
        /**
         * A plain stored flag; nothing in this class keeps only one queue selected, so whoever
         * sets it must clear the others.
         */
        private boolean selected;

        public boolean isCustomBooking() {
            return customBooking;
        }

        public void setCustomBooking(boolean customBooking) {
            this.customBooking = customBooking;
        }

        /**
         * Defaults to false, so a queue is shown unless this is set.
         */
        private boolean doNotShowOnPatientSide;

        public String getBookingQueueId() { return bookingQueueId;}

        public String getName() { return name;}

        public String getQueueWithType() { return queueWithType;}

        public boolean isDoNotShowOnPatientSide() { return doNotShowOnPatientSide;}

        public void setBookingQueueId(String param) { bookingQueueId = param;}

        public void setName(String param) { name = param;}

        public void setQueueWithType(String param) { queueWithType = param;}

        public void setDoNotShowOnPatientSide(boolean param) { doNotShowOnPatientSide = param;}

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class DoctorInfo implements Serializable {

        private String doctorFullName;
        private String doctorId;
        private String doctorLastNameWithPrefix;
        /**
         * Independent of isFavourite; toggling the favourite flag does not change this count.
         */
        private int favouriteCount;
        /**
         * The field is named isFavourite but the accessors are isFavourite()/setFavourite(), so a
         * mapper that goes by fields sees key isFavourite while one that goes by accessors sees
         * property favourite.
         */
        private boolean isFavourite;

        public String getDoctorFullName() { return doctorFullName;}

        public String getDoctorId() { return doctorId;}

        public String getDoctorLastNameWithPrefix() { return doctorLastNameWithPrefix;}

        public int getFavouriteCount() { return favouriteCount;}

        public boolean isFavourite() { return isFavourite;}

        public void setDoctorFullName(String param) { doctorFullName = param;}

        public void setDoctorId(String param) { doctorId = param;}

        public void setDoctorLastNameWithPrefix(String param) { doctorLastNameWithPrefix = param;}

        public void setFavourite(boolean param) { isFavourite = param;}

        public void setFavouriteCount(int param) { favouriteCount = param;}

    }

    public class EntityInfo implements Serializable {

        private String entityArea;
        private String entityCity;
        private String entityId;
        private String entityName;

        public String getEntityArea() { return entityArea;}

        public String getEntityCity() { return entityCity;}

        public String getEntityId() { return entityId;}

        public String getEntityName() { return entityName;}

        public void setEntityArea(String param) { entityArea = param;}

        public void setEntityCity(String param) { entityCity = param;}

        public void setEntityId(String param) { entityId = param;}

        public void setEntityName(String param) { entityName = param;}

    }

    /**
     * Groups a list of SlotDetails under one main slot with its own overall start and end times
     * and status.
     */
    public class MainSlotDetails implements Serializable {

        private String mainSlotId;
        /**
         * Under the seconds-from-midnight reading the name gives, 09:30 is 9*3600+30*60 = 34200.
         * An unset value reads as 0, the same as midnight.
         */
        private int mainSlotOpdEndTimeSecsFromMidnight;
        private int mainSlotOpdStartTimeSecsFromMidnight;
        private String opdSlotStatus;
        private String opdSlotStatusDisplayName;
        private ArrayList<SlotDetails> slotDetails;
        /**
         * The m-prefixed field yields the accessor names
         * getmSlotSubriptionTopic/setmSlotSubriptionTopic, so accessor-based and field-based
         * mappers see different property names.
         */
        private String mSlotSubriptionTopic;

        public String getMainSlotId() { return mainSlotId;}

        public int getMainSlotOpdEndTimeSecsFromMidnight() { return mainSlotOpdEndTimeSecsFromMidnight;}

        public int getMainSlotOpdStartTimeSecsFromMidnight() { return mainSlotOpdStartTimeSecsFromMidnight;}

        public String getOpdSlotStatus() { return opdSlotStatus;}

        public String getOpdSlotStatusDisplayName() { return opdSlotStatusDisplayName;}

        public ArrayList<SlotDetails> getSlotDetails() { return slotDetails;}

        public void setMainSlotId(String param) { mainSlotId = param;}

        public void setMainSlotOpdEndTimeSecsFromMidnight(int param) { mainSlotOpdEndTimeSecsFromMidnight = param;}

        public void setMainSlotOpdStartTimeSecsFromMidnight(int param) { mainSlotOpdStartTimeSecsFromMidnight = param;}

        public void setOpdSlotStatus(String param) { opdSlotStatus = param;}

        public void setOpdSlotStatusDisplayName(String param) { opdSlotStatusDisplayName = param;}

        public void setSlotDetails(ArrayList<SlotDetails> param) { slotDetails = param;}

        public String getmSlotSubriptionTopic() {
            return mSlotSubriptionTopic;
        }

        public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
            this.mSlotSubriptionTopic = mSlotSubriptionTopic;
        }
    }

    /**
     * One bookable slot with its ids, display name, status and time values; the same type is used
     * under MainSlotDetails and in the flat list of SelectedQueueSlotData.
     */
    public class SlotDetails implements Serializable {

        private String bookingDailySlotId;
        private String bookingQueueSlotName;
        private String dailySlotSummaryId;
        private int opdEndTimeSecsFromMidnight;
        private String opdSlotStatus;
        private String opdSlotStatusDisplayName;
        private int opdStartTimeSecsFromMidnight;
        /**
         * Another time value with the same unit as the start and end fields; an unset value is 0.
         */
        private int opdTimeAllocatedAsSecsFromMidnight;
        private String parentBookingQueueSlotScheduleId;
        /**
         * Stored as given; nothing here derives it from the start time.
         */
        private boolean showMorningIcon;
        private String mSlotSubriptionTopic;

        public String getBookingDailySlotId() { return bookingDailySlotId;}

        public String getBookingQueueSlotName() { return bookingQueueSlotName;}

        public String getDailySlotSummaryId() { return dailySlotSummaryId;}

        public int getOpdEndTimeSecsFromMidnight() { return opdEndTimeSecsFromMidnight;}

        public String getOpdSlotStatus() { return opdSlotStatus;}

        public String getOpdSlotStatusDisplayName() { return opdSlotStatusDisplayName;}

        public int getOpdStartTimeSecsFromMidnight() { return opdStartTimeSecsFromMidnight;}

        public int getOpdTimeAllocatedAsSecsFromMidnight() { return opdTimeAllocatedAsSecsFromMidnight;}

        public String getParentBookingQueueSlotScheduleId() { return parentBookingQueueSlotScheduleId;}

        public boolean isShowMorningIcon() { return showMorningIcon;}

        public void setBookingDailySlotId(String param) { bookingDailySlotId = param;}

        public void setBookingQueueSlotName(String param) { bookingQueueSlotName = param;}

        public void setDailySlotSummaryId(String param) { dailySlotSummaryId = param;}

        public void setOpdEndTimeSecsFromMidnight(int param) { opdEndTimeSecsFromMidnight = param;}

        public void setOpdSlotStatus(String param) { opdSlotStatus = param;}

        public void setOpdSlotStatusDisplayName(String param) { opdSlotStatusDisplayName = param;}

        public void setOpdStartTimeSecsFromMidnight(int param) { opdStartTimeSecsFromMidnight = param;}

        public void setOpdTimeAllocatedAsSecsFromMidnight(int param) { opdTimeAllocatedAsSecsFromMidnight = param;}

        public void setParentBookingQueueSlotScheduleId(String param) { parentBookingQueueSlotScheduleId = param;}

        public void setShowMorningIcon(boolean param) { showMorningIcon = param;}

        public String getmSlotSubriptionTopic() {
            return mSlotSubriptionTopic;
        }

        public void setmSlotSubriptionTopic(String mSlotSubriptionTopic) {
            this.mSlotSubriptionTopic = mSlotSubriptionTopic;
        }
    }

    /**
     * Slot data for the queue currently chosen: its date, main slots, flat slot list, notes and
     * booking rules.
     */
    public class SelectedQueueSlotData implements Serializable {

        /**
         * Kept as a string; no date parsing happens in this class.
         */
        private String bookingSlotDatePerUTC;
        private ArrayList<MainSlotDetails> mainSlotDetails;
        /**
         * Uses the same unit as the slot times, so it can be compared with them directly.
         */
        private int onlineBookingStartTimeSecsFromMidnight;
        private String parentBookingQueueId;
        private boolean prepaidBooking;
        private String queueName;
        private BookingNotesResponseBean queueNotes;
        /**
         * A separate list from the lists under mainSlotDetails; nothing here keeps the two in
         * step.
         */
        private ArrayList<SlotDetails> slotDetails;

        public String getBookingSlotDatePerUTC() { return bookingSlotDatePerUTC;}

        public ArrayList<MainSlotDetails> getMainSlotDetails() { return mainSlotDetails;}

        public int getOnlineBookingStartTimeSecsFromMidnight() { return onlineBookingStartTimeSecsFromMidnight;}

        public String getParentBookingQueueId() { return parentBookingQueueId;}

        public String getQueueName() { return queueName;}

        public BookingNotesResponseBean getQueueNotes() { return queueNotes;}

        public ArrayList<SlotDetails> getSlotDetails() { return slotDetails;}

        public boolean isPrepaidBooking() { return prepaidBooking;}

        public void setBookingSlotDatePerUTC(String param) { bookingSlotDatePerUTC = param;}

        public void setMainSlotDetails(ArrayList<MainSlotDetails> param) { mainSlotDetails = param;}

        public void setOnlineBookingStartTimeSecsFromMidnight(int param) { onlineBookingStartTimeSecsFromMidnight = param;}

        public void setParentBookingQueueId(String param) { parentBookingQueueId = param;}

        public void setPrepaidBooking(boolean param) { prepaidBooking = param;}

        public void setQueueName(String param) { queueName = param;}

        public void setQueueNotes(BookingNotesResponseBean param) { queueNotes = param;}

        public void setSlotDetails(ArrayList<SlotDetails> param) { slotDetails = param;}

    }

}
