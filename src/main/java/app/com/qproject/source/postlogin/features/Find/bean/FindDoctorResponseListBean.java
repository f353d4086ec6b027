/*
 * Holds one doctor search row that pairs a doctor with a bookable outpatient slot at one entity.
 * It carries the slot ID, entity name, address, area and city, the slot date both as a UTC number
 * and as a preformatted string, start and end times as seconds from midnight, booking limits and
 * status, parent queue IDs, and the doctor's profile fields. Accessors only store and return
 * values, except getTimeDetails, which passes the two time strings to Utils.getTimeDetails for
 * display. The name, degree and speciality fields are declared after the methods; with no
 * initializers, that position has no effect.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import app.com.qproject.framework.Utils.Utils;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to the member list changes the derived ID and
 * stops previously serialized rows from being read back.
 */
public class FindDoctorResponseListBean implements Serializable {


   private String dailyBookingSlotId;
   private String entityName;
   private String entityId;
   private String entityFullAddress;
   private String entityArea;
   /**
    * The only numeric time value here; as a primitive long it reads 0 when never set, where the
    * string fields read null.
    */
   private long bookingSlotDatePerUTC;
   /**
    * Set independently of bookingSlotDatePerUTC: neither setter updates the other, so the two
    * agree only if the producer filled both consistently.
    */
   private String bookingSlotDateAsFormattedStringPerIST;
   /**
    * Seconds after midnight, held as text; for example "32400" is 32400 / 3600 = 9 hours, so
    * 09:00, and an end value of "46800" gives 13:00. getTimeDetails passes both strings on
    * unparsed.
    */
   private String opdStartTimeSecsFromMidnight;
   private String opdEndTimeSecsFromMidnight;
   /**
    * Unlike the slot date this timestamp is a string, so comparing it with bookingSlotDatePerUTC
    * needs parsing first.
    */
   private String bookingSlotOnlineBookingStartDateTimePerUTC;
   /**
    * Both booking limits are strings; callers must parse them before comparing online against
    * total capacity.
    */
   private String noOfOnlineBookingsAllowed;
   private String totalNoOfBookingsAllowed;
   /**
    * Defaults to false when unset, which cannot be told apart from a slot that really refuses
    * online booking.
    */
   private boolean acceptsOnlineBooking;
   /**
    * Distinct from opdSlotStatus below; note the lower-case "status" in this field and its
    * accessors when searching for uses.
    */
   private String opdSlotstatusReason;
   private String parentBookingQueueSlotScheduleId;
   private String parentBookingQueueId;

   private String doctorId;
   private String registrationYear;
   private String registrationMonth;
   private boolean entityMappedToIndividualApp;
   private String individualCliniAppId;
   private String faceImageUrl;
   /**
    * This AccoladeSet is the inner class declared here, a separate type from the identically
    * shaped one in FindByNameDoctorResultResponseBean, so arrays of one cannot be assigned to the
    * other.
    */
   private AccoladeSet[] doctorAccoladesSet;
   private String individualClinicAppURL;
   private String expInYears;
   private String yesRecommendation;
   private String favouriteCount;
   /**
    * Status value and its display name are stored separately; nothing derives one from the other.
    */
   private String opdSlotStatus;
   private String opdSlotStatusDisplayName;
   private String selectedOpdStartDateTime;
   private String entityCity;
   private String queueWithType;
   /**
    * Kept apart from faceImageUrl; the two photo sources are set independently and neither falls
    * back to the other here.
    */
   private String s3DoctorPhotoPath;
   private String noOfAdditionalClinics;



   /**
    * Non-static inner class: instances are created as row.new AccoladeSet() and carry a reference
    * to their row, which serialization writes out as well.
    */
   public class AccoladeSet implements Serializable{
      private String notes;
      private String accoladeType;

      public String getAccoladeType() {
         return accoladeType;
      }

      public String getNotes() {
         return notes;
      }

      public void setAccoladeType(String accoladeType) {
         this.accoladeType = accoladeType;
      }

      public void setNotes(String notes) {
         this.notes = notes;
      }
   }

   public String getDailyBookingSlotId() {
      return dailyBookingSlotId;
   }

   public String getEntityName() {
      return entityName;
   }

   public String getEntityId() {
      return entityId;
   }

   public String getEntityFullAddress() {
      return entityFullAddress;
   }

   public String getEntityArea() {
      return entityArea;
   }

   public long getBookingSlotDatePerUTC() {
      return bookingSlotDatePerUTC;
   }

   public String getBookingSlotDateAsFormattedStringPerIST() {
      return bookingSlotDateAsFormattedStringPerIST;
   }

   public String getOpdStartTimeSecsFromMidnight() {
      return opdStartTimeSecsFromMidnight;
   }

   public String getOpdEndTimeSecsFromMidnight() {
      return opdEndTimeSecsFromMidnight;
   }

   public String getBookingSlotOnlineBookingStartDateTimePerUTC() {
      return bookingSlotOnlineBookingStartDateTimePerUTC;
   }

   public String getNoOfOnlineBookingsAllowed() {
      return noOfOnlineBookingsAllowed;
   }

   public String getTotalNoOfBookingsAllowed() {
      return totalNoOfBookingsAllowed;
   }

   public boolean isAcceptsOnlineBooking() {
      return acceptsOnlineBooking;
   }

   public String getOpdSlotstatusReason() {
      return opdSlotstatusReason;
   }

   public String getParentBookingQueueSlotScheduleId() {
      return parentBookingQueueSlotScheduleId;
   }

   public String getParentBookingQueueId() {
      return parentBookingQueueId;
   }

   public String getNoOfAdditionalClinics() {
      return noOfAdditionalClinics;
   }

   public String getDoctorId() {
      return doctorId;
   }

   public String getRegistrationYear() {
      return registrationYear;
   }

   public String getRegistrationMonth() {
      return registrationMonth;
   }

   public String getEntityCity() {
      return entityCity;
   }

   public boolean isEntityMappedToIndividualApp() {
      return entityMappedToIndividualApp;
   }

   public String getIndividualCliniAppId() {
      return individualCliniAppId;
   }

   public String getFaceImageUrl() {
      return faceImageUrl;
   }

   public AccoladeSet[] getDoctorAccoladesSet() {
      return doctorAccoladesSet;
   }

   public String getIndividualClinicAppURL() {
      return individualClinicAppURL;
   }

   public String getQueueWithType() {
      return queueWithType;
   }

   public String getExpInYears() {
      return expInYears;
   }

   public String getYesRecommendation() {
      return yesRecommendation;
   }

   public String getFavouriteCount() {
      return favouriteCount;
   }

   public String getS3DoctorPhotoPath() {
      return s3DoctorPhotoPath;
   }

   public String getOpdSlotStatus() {
      return opdSlotStatus;
   }

   public String getOpdSlotStatusDisplayName() {
      return opdSlotStatusDisplayName;
   }

   public String getSelectedOpdStartDateTime() {
      return selectedOpdStartDateTime;
   }

   public void setDailyBookingSlotId(String dailyBookingSlotId) {
      this.dailyBookingSlotId = dailyBookingSlotId;
   }

   public void setEntityName(String entityName) {
      this.entityName = entityName;
   }

   public void setEntityId(String entityId) {
      this.entityId = entityId;
   }

   public void setEntityFullAddress(String entityFullAddress) {
      this.entityFullAddress = entityFullAddress;
   }

   public void setEntityArea(String entityArea) {
      this.entityArea = entityArea;
   }

   public void setBookingSlotDatePerUTC(long bookingSlotDatePerUTC) {
      this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
   }

   public void setBookingSlotDateAsFormattedStringPerIST(String bookingSlotDateAsFormattedStringPerIST) {
      this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
   }

   public void setOpdStartTimeSecsFromMidnight(String opdStartTimeSecsFromMidnight) {
      this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
   }

   public void setOpdEndTimeSecsFromMidnight(String opdEndTimeSecsFromMidnight) {
      this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
   }

   public void setEntityCity(String entityCity) {
      this.entityCity = entityCity;
   }

   public void setBookingSlotOnlineBookingStartDateTimePerUTC(String bookingSlotOnlineBookingStartDateTimePerUTC) {
      this.bookingSlotOnlineBookingStartDateTimePerUTC = bookingSlotOnlineBookingStartDateTimePerUTC;
   }

   public void setNoOfOnlineBookingsAllowed(String noOfOnlineBookingsAllowed) {
      this.noOfOnlineBookingsAllowed = noOfOnlineBookingsAllowed;
   }

   public void setTotalNoOfBookingsAllowed(String totalNoOfBookingsAllowed) {
      this.totalNoOfBookingsAllowed = totalNoOfBookingsAllowed;
   }

   public void setAcceptsOnlineBooking(boolean acceptsOnlineBooking) {
      this.acceptsOnlineBooking = acceptsOnlineBooking;
   }

   public void setOpdSlotstatusReason(String opdSlotstatusReason) {
      this.opdSlotstatusReason = opdSlotstatusReason;
   }


   public void setParentBookingQueueSlotScheduleId(String parentBookingQueueSlotScheduleId) {
      this.parentBookingQueueSlotScheduleId = parentBookingQueueSlotScheduleId;
   }

   public void setParentBookingQueueId(String parentBookingQueueId) {
      this.parentBookingQueueId = parentBookingQueueId;
   }

   public void setDoctorId(String doctorId) {
      this.doctorId = doctorId;
   }

   public void setRegistrationYear(String registrationYear) {
      this.registrationYear = registrationYear;
   }

   public void setRegistrationMonth(String registrationMonth) {
      this.registrationMonth = registrationMonth;
   }

   public void setEntityMappedToIndividualApp(boolean entityMappedToIndividualApp) {
      this.entityMappedToIndividualApp = entityMappedToIndividualApp;
   }

   public void setIndividualCliniAppId(String individualCliniAppId) {
      this.individualCliniAppId = individualCliniAppId;
   }

   public void setFaceImageUrl(String faceImageUrl) {
      this.faceImageUrl = faceImageUrl;
   }

   public void setDoctorAccoladesSet(AccoladeSet[] doctorAccoladesSet) {
      this.doctorAccoladesSet = doctorAccoladesSet;
   }

   public void setIndividualClinicAppURL(String individualClinicAppURL) {
      this.individualClinicAppURL = individualClinicAppURL;
   }

   public void setQueueWithType(String queueWithType) {
      this.queueWithType = queueWithType;
   }

   public void setNoOfAdditionalClinics(String noOfAdditionalClinics) {
      this.noOfAdditionalClinics = noOfAdditionalClinics;
   }

   public void setExpInYears(String expInYears) {
      this.expInYears = expInYears;
   }

   public void setYesRecommendation(String yesRecommendation) {
      this.yesRecommendation = yesRecommendation;
   }

   public void setFavouriteCount(String favouriteCount) {
      this.favouriteCount = favouriteCount;
   }

   public void setS3DoctorPhotoPath(String s3DoctorPhotoPath) {
      this.s3DoctorPhotoPath = s3DoctorPhotoPath;
   }

   public void setOpdSlotStatus(String opdSlotStatus) {
      this.opdSlotStatus = opdSlotStatus;
   }

   public void setOpdSlotStatusDisplayName(String opdSlotStatusDisplayName) {
      this.opdSlotStatusDisplayName = opdSlotStatusDisplayName;
   }

   public void setSelectedOpdStartDateTime(String selectedOpdStartDateTime) {
      this.selectedOpdStartDateTime = selectedOpdStartDateTime;
   }

   /**
    * Has no backing field; it recomputes from the two time strings on every call, so later calls
    * reflect any setter change, and nulls are passed through to Utils unchecked.
    */
   public String getTimeDetails() {
      return Utils.getTimeDetails(opdStartTimeSecsFromMidnight, opdEndTimeSecsFromMidnight);
   }

   public String getAllDegreeNames() {
      return allDegreeNames;
   }

   public String getAllSpecialityNames() {
      return allSpecialityNames;
   }

   public String getDoctorFullName() {
      return doctorFullName;
   }

   public String getDoctorLastNameWithPrefix() {
      return doctorLastNameWithPrefix;
   }

   public String getPrimaryDegreeName() {
      return primaryDegreeName;
   }

   public String getPrimarySpecialityName() {
      return primarySpecialityName;
   }

   public void setAllDegreeNames(String allDegreeNames) {
      this.allDegreeNames = allDegreeNames;
   }

   public void setAllSpecialityNames(String allSpecialityNames) {
      this.allSpecialityNames = allSpecialityNames;
   }

   public void setDoctorFullName(String doctorFullName) {
      this.doctorFullName = doctorFullName;
   }

   public void setDoctorLastNameWithPrefix(String doctorLastNameWithPrefix) {
      this.doctorLastNameWithPrefix = doctorLastNameWithPrefix;
   }

   public void setPrimaryDegreeName(String primaryDegreeName) {
      this.primaryDegreeName = primaryDegreeName;
   }

   public void setPrimarySpecialityName(String primarySpecialityName) {
      this.primarySpecialityName = primarySpecialityName;
   }

   /**
    * Declared at the end of the class but accessed like every other field; the getters and setters
    * above use them directly.
    */
   private String allSpecialityNames;
   private String allDegreeNames;
   private String doctorFullName;
   private String doctorLastNameWithPrefix;
   /**
    * The primary name fields are stored separately from the all-names lists, and nothing here
    * checks that the primary one appears in the list.
    */
   private String primarySpecialityName;
   private String primaryDegreeName;
}
