/*
 * Holds one online consultation slot summary as Gson reads it from JSON, matching each field to
 * the key in its @SerializedName. The top object carries slot identifiers, status strings and two
 * booking counts. It nests one MainSlotInfoWithRequest, whose list of OnlineBookingRequest entries
 * may each hold a CheckUpType. No method computes anything: getters return fields as stored and
 * setters overwrite them unchecked, so parsing, comparison and null handling fall to the reader.
 * Renaming a Java field leaves the JSON key unchanged, but editing a key string breaks matching
 * with the payload.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlineConsultationSlotSummaryBean
{
	/**
	 * The date stays a raw String; nothing in this class parses it or converts its zone, so a
	 * caller comparing slot dates must parse it first.
	 */
	@SerializedName ("bookingSlotDatePerUTC")
	@Expose
	private java.lang.String bookingSlotDatePerUTC;
	
	@SerializedName ("doctorId")
	@Expose
	private java.lang.String doctorId;
	
	/**
	 * Starts as null and stays null when the payload has no links key, because Gson only assigns
	 * fields whose keys it finds; iterate only after a null check.
	 */
	@SerializedName ("links")
	@Expose
	private java.util.List <app.com.qproject.source.postlogin.features.family.bean.Link> links = null;

	/**
	 * Null when the key is absent, and then a chained call such as
	 * getMainSlotInfoWithRequest().getOnlineBookingRequests() throws NullPointerException.
	 */
	@SerializedName ("mainSlotInfoWithRequest")
	@Expose
	private MainSlotInfoWithRequest mainSlotInfoWithRequest;

	/**
	 * Status values are free strings, not enums, so any value sent is accepted, and String.equals
	 * checks against them must match exact case.
	 */
	@SerializedName ("opdSlotStatus")
	@Expose
	private java.lang.String opdSlotStatus;
	
	@SerializedName ("slotSummaryId")
	@Expose
	private java.lang.String slotSummaryId;
	
	@SerializedName ("status")
	@Expose
	private java.lang.String status;
	
	@SerializedName ("statusInfo")
	@Expose
	private java.lang.String statusInfo;
	
	/**
	 * Both counts are boxed, so an absent key gives null and unboxing, as in allowed - made,
	 * throws NullPointerException; with 10 allowed and 7 made that difference is 3, but this class
	 * compares neither.
	 */
	@SerializedName ("totalNoOfBookingsAllowed")
	@Expose
	private java.lang.Integer totalNoOfBookingsAllowed;
	
	@SerializedName ("totalNoOfBookingsMade")
	@Expose
	private java.lang.Integer totalNoOfBookingsMade;
	
	/**
	 * Getters return the stored field with no default, so each may return null.
	 */
	public java.lang.String getBookingSlotDatePerUTC ()
	{
		return bookingSlotDatePerUTC;
	}
	
	public java.lang.String getDoctorId ()
	{
		return doctorId;
	}
	
	/**
	 * Returns the list object held by the bean, not a copy, so a caller's changes to it show in
	 * later calls.
	 */
	public java.util.List <app.com.qproject.source.postlogin.features.family.bean.Link> getLinks ()
	{
		return links;
	}
	
	public MainSlotInfoWithRequest getMainSlotInfoWithRequest ()
	{
		return mainSlotInfoWithRequest;
	}
	
	public java.lang.String getOpdSlotStatus ()
	{
		return opdSlotStatus;
	}
	
	public java.lang.String getSlotSummaryId ()
	{
		return slotSummaryId;
	}
	
	public java.lang.String getStatus ()
	{
		return status;
	}
	
	public java.lang.String getStatusInfo ()
	{
		return statusInfo;
	}
	
	public java.lang.Integer getTotalNoOfBookingsAllowed ()
	{
		return totalNoOfBookingsAllowed;
	}
	
	public java.lang.Integer getTotalNoOfBookingsMade ()
	{
		return totalNoOfBookingsMade;
	}
	
	/**
	 * Setters store the argument as given, null included, with no range or format check; Gson
	 * fills fields by reflection, not through these methods.
	 */
	public void setBookingSlotDatePerUTC (java.lang.String bookingSlotDatePerUTC)
	{
		this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
	}
	
	public void setDoctorId (java.lang.String doctorId)
	{
		this.doctorId = doctorId;
	}
	
	/**
	 * Keeps a reference to the caller's list rather than copying it.
	 */
	public void setLinks (java.util.List <app.com.qproject.source.postlogin.features.family.bean.Link> links)
	{
		this.links = links;
	}
	
	public void setMainSlotInfoWithRequest (MainSlotInfoWithRequest mainSlotInfoWithRequest)
	{
		this.mainSlotInfoWithRequest = mainSlotInfoWithRequest;
	}
	
	public void setOpdSlotStatus (java.lang.String opdSlotStatus)
	{
		this.opdSlotStatus = opdSlotStatus;
	}
	
	public void setSlotSummaryId (java.lang.String slotSummaryId)
	{
		this.slotSummaryId = slotSummaryId;
	}
	
	public void setStatus (java.lang.String status)
	{
		this.status = status;
	}
	
	public void setStatusInfo (java.lang.String statusInfo)
	{
		this.statusInfo = statusInfo;
	}
	
	public void setTotalNoOfBookingsAllowed (java.lang.Integer totalNoOfBookingsAllowed)
	{
		this.totalNoOfBookingsAllowed = totalNoOfBookingsAllowed;
	}
	
	public void setTotalNoOfBookingsMade (java.lang.Integer totalNoOfBookingsMade)
	{
		this.totalNoOfBookingsMade = totalNoOfBookingsMade;
	}
	
	/**
	 * Declared without static, so creating one with new needs an enclosing bean, as in summary.new
	 * MainSlotInfoWithRequest().
	 */
	public class MainSlotInfoWithRequest
	{
		@SerializedName ("averageCheckupTime")
		@Expose
		private java.lang.Integer averageCheckupTime;
		
		@SerializedName ("id")
		@Expose
		private java.lang.String id;
		
		@SerializedName ("mainSlotOnlineConsultationId")
		@Expose
		private java.lang.String mainSlotOnlineConsultationId;
		
		/**
		 * Null when the key is missing, while an empty JSON array gives an empty list, so callers
		 * must treat null and empty as separate cases.
		 */
		@SerializedName ("onlineBookingRequests")
		@Expose
		private java.util.List <OnlineBookingRequest> onlineBookingRequests = null;
		
		/**
		 * Both OPD bounds are kept as sent; the class neither checks that start precedes end nor
		 * turns either into a clock time.
		 */
		@SerializedName ("opdEndTimeSecsFromMidnight")
		@Expose
		private java.lang.Integer opdEndTimeSecsFromMidnight;
		
		@SerializedName ("opdStartTimeSecsFromMidnight")
		@Expose
		private java.lang.Integer opdStartTimeSecsFromMidnight;
		
		@SerializedName ("slotName")
		@Expose
		private java.lang.String slotName;
		
		/**
		 * A Boolean, so it has three states; if (getSwitchOff()) throws on null, while
		 * Boolean.TRUE.equals(getSwitchOff()) treats null as false.
		 */
		@SerializedName ("switchOff")
		@Expose
		private java.lang.Boolean switchOff;
		
		/**
		 * The key averageCheckupTime names no unit, unlike averageCheckUpTimeInSeconds in
		 * CheckUpType; the two are separate keys and neither is derived from the other here.
		 */
		public java.lang.Integer getAverageCheckupTime ()
		{
			return averageCheckupTime;
		}
		
		public java.lang.String getId ()
		{
			return id;
		}
		
		public java.lang.String getMainSlotOnlineConsultationId ()
		{
			return mainSlotOnlineConsultationId;
		}
		
		public java.util.List <OnlineBookingRequest> getOnlineBookingRequests ()
		{
			return onlineBookingRequests;
		}
		
		public java.lang.Integer getOpdEndTimeSecsFromMidnight ()
		{
			return opdEndTimeSecsFromMidnight;
		}
		
		public java.lang.Integer getOpdStartTimeSecsFromMidnight ()
		{
			return opdStartTimeSecsFromMidnight;
		}
		
		public java.lang.String getSlotName ()
		{
			return slotName;
		}
		
		public java.lang.Boolean getSwitchOff ()
		{
			return switchOff;
		}
		
		public void setAverageCheckupTime (java.lang.Integer averageCheckupTime)
		{
			this.averageCheckupTime = averageCheckupTime;
		}
		
		public void setId (java.lang.String id)
		{
			this.id = id;
		}
		
		public void setMainSlotOnlineConsultationId (java.lang.String mainSlotOnlineConsultationId)
		{
			this.mainSlotOnlineConsultationId = mainSlotOnlineConsultationId;
		}
		
		public void setOnlineBookingRequests (java.util.List <OnlineBookingRequest> onlineBookingRequests)
		{
			this.onlineBookingRequests = onlineBookingRequests;
		}
		
		public void setOpdEndTimeSecsFromMidnight (java.lang.Integer opdEndTimeSecsFromMidnight)
		{
			this.opdEndTimeSecsFromMidnight = opdEndTimeSecsFromMidnight;
		}
		
		public void setOpdStartTimeSecsFromMidnight (java.lang.Integer opdStartTimeSecsFromMidnight)
		{
			this.opdStartTimeSecsFromMidnight = opdStartTimeSecsFromMidnight;
		}
		
		public void setSlotName (java.lang.String slotName)
		{
			this.slotName = slotName;
		}
		
		public void setSwitchOff (java.lang.Boolean switchOff)
		{
			this.switchOff = switchOff;
		}
	}
	
	/**
	 * Declared static, so it can be created without an enclosing summary, unlike the two inner
	 * classes beside it; each instance is one entry of onlineBookingRequests.
	 */
	public static class OnlineBookingRequest
	{
		@SerializedName ("bookedFamilyMemberFirstName")
		@Expose
		private java.lang.String bookedFamilyMemberFirstName;
		
		@SerializedName ("bookedFamilyMemberId")
		@Expose
		private java.lang.String bookedFamilyMemberId;
		
		@SerializedName ("bookedFamilyMemberLastName")
		@Expose
		private java.lang.String bookedFamilyMemberLastName;
		
		/**
		 * Held as a Long, so numbers wider than an int fit here, as in parentPatientMobileNumber
		 * below.
		 */
		@SerializedName ("bookedFamilyMemberMobileNumber")
		@Expose
		private java.lang.Long bookedFamilyMemberMobileNumber;
		
		/**
		 * Another free string; no set of allowed values is checked here.
		 */
		@SerializedName ("bookingInitiatedThrough")
		@Expose
		private java.lang.String bookingInitiatedThrough;
		
		/**
		 * Boxed, so a missing position reads as null rather than 0.
		 */
		@SerializedName ("bookingPosition")
		@Expose
		private java.lang.Integer bookingPosition;
		
		/**
		 * Kept beside the UTC string that follows as a second rendering of the slot date; the
		 * class never checks that the two agree.
		 */
		@SerializedName ("bookingSlotDateAsFormattedStringPerIST")
		@Expose
		private java.lang.String bookingSlotDateAsFormattedStringPerIST;
		
		@SerializedName ("bookingSlotDatePerUTC")
		@Expose
		private java.lang.String bookingSlotDatePerUTC;
		
		@SerializedName ("bookingStatus")
		@Expose
		private java.lang.String bookingStatus;
		
		/**
		 * CheckUpType is an inner class of the outer bean, and this static class has no enclosing
		 * instance, so creating one here needs an outer bean, as in summary.new CheckUpType().
		 */
		@SerializedName ("checkUpType")
		@Expose
		private CheckUpType checkUpType;
		
		@SerializedName ("createdAt")
		@Expose
		private java.lang.String createdAt;
		
		@SerializedName ("createdBy")
		@Expose
		private java.lang.String createdBy;
		
		/**
		 * startTime and endTime are boxed, with no unit stated in their keys or checked here.
		 */
		@SerializedName ("endTime")
		@Expose
		private java.lang.Integer endTime;
		
		@SerializedName ("id")
		@Expose
		private java.lang.String id;
		
		@SerializedName ("indiClinicAppId")
		@Expose
		private java.lang.String indiClinicAppId;
		
		@SerializedName ("lastModified")
		@Expose
		private java.lang.String lastModified;
		
		@SerializedName ("lastModifiedBy")
		@Expose
		private java.lang.String lastModifiedBy;
		
		@SerializedName ("parentPatientId")
		@Expose
		private java.lang.String parentPatientId;
		
		/**
		 * Held as a Long, so a ten-digit mobile number fits.
		 */
		@SerializedName ("parentPatientMobileNumber")
		@Expose
		private java.lang.Long parentPatientMobileNumber;
		
		/**
		 * The only primitive field in the file: a missing key leaves false, so a payload without
		 * slotFilled reads the same as one that sends false.
		 */
		@SerializedName ("slotFilled")
		@Expose
		private boolean slotFilled;
		
		@SerializedName ("startTime")
		@Expose
		private java.lang.Integer startTime;
		
		public java.lang.String getBookedFamilyMemberFirstName ()
		{
			return bookedFamilyMemberFirstName;
		}
		
		public java.lang.String getBookedFamilyMemberId ()
		{
			return bookedFamilyMemberId;
		}
		
		public java.lang.String getBookedFamilyMemberLastName ()
		{
			return bookedFamilyMemberLastName;
		}
		
		public java.lang.Long getBookedFamilyMemberMobileNumber ()
		{
			return bookedFamilyMemberMobileNumber;
		}
		
		public java.lang.String getBookingInitiatedThrough ()
		{
			return bookingInitiatedThrough;
		}
		
		public java.lang.Integer getBookingPosition ()
		{
			return bookingPosition;
		}
		
		public java.lang.String getBookingSlotDateAsFormattedStringPerIST ()
		{
			return bookingSlotDateAsFormattedStringPerIST;
		}
		
		public java.lang.String getBookingSlotDatePerUTC ()
		{
			return bookingSlotDatePerUTC;
		}
		
		public java.lang.String getBookingStatus ()
		{
			return bookingStatus;
		}
		
		/**
		 * Returns null when the booking has no checkUpType object.
		 */
		public CheckUpType getCheckUpType ()
		{
			return checkUpType;
		}
		
		public java.lang.String getCreatedAt ()
		{
			return createdAt;
		}
		
		public java.lang.String getCreatedBy ()
		{
			return createdBy;
		}
		
		public java.lang.Integer getEndTime ()
		{
			return endTime;
		}
		
		public java.lang.String getId ()
		{
			return id;
		}
		
		public java.lang.String getIndiClinicAppId ()
		{
			return indiClinicAppId;
		}
		
		public java.lang.String getLastModified ()
		{
			return lastModified;
		}
		
		public java.lang.String getLastModifiedBy ()
		{
			return lastModifiedBy;
		}
		
		public java.lang.String getParentPatientId ()
		{
			return parentPatientId;
		}
		
		public java.lang.Long getParentPatientMobileNumber ()
		{
			return parentPatientMobileNumber;
		}
		
		public java.lang.Integer getStartTime ()
		{
			return startTime;
		}
		
		/**
		 * Named isSlotFilled, following the bean convention for a primitive boolean; it never
		 * returns null.
		 */
		public boolean isSlotFilled ()
		{
			return slotFilled;
		}
		
		public void setBookedFamilyMemberFirstName (java.lang.String bookedFamilyMemberFirstName)
		{
			this.bookedFamilyMemberFirstName = bookedFamilyMemberFirstName;
		}
		
		public void setBookedFamilyMemberId (java.lang.String bookedFamilyMemberId)
		{
			this.bookedFamilyMemberId = bookedFamilyMemberId;
		}
		
		public void setBookedFamilyMemberLastName (java.lang.String bookedFamilyMemberLastName)
		{
			this.bookedFamilyMemberLastName = bookedFamilyMemberLastName;
		}
		
		public void setBookedFamilyMemberMobileNumber (java.lang.Long bookedFamilyMemberMobileNumber)
		{
			this.bookedFamilyMemberMobileNumber = bookedFamilyMemberMobileNumber;
		}
		
		public void setBookingInitiatedThrough (java.lang.String bookingInitiatedThrough)
		{
			this.bookingInitiatedThrough = bookingInitiatedThrough;
		}
		
		public void setBookingPosition (java.lang.Integer bookingPosition)
		{
			this.bookingPosition = bookingPosition;
		}
		
		public void setBookingSlotDateAsFormattedStringPerIST (java.lang.String bookingSlotDateAsFormattedStringPerIST)
		{
			this.bookingSlotDateAsFormattedStringPerIST = bookingSlotDateAsFormattedStringPerIST;
		}
		
		public void setBookingSlotDatePerUTC (java.lang.String bookingSlotDatePerUTC)
		{
			this.bookingSlotDatePerUTC = bookingSlotDatePerUTC;
		}
		
		public void setBookingStatus (java.lang.String bookingStatus)
		{
			this.bookingStatus = bookingStatus;
		}
		
		public void setCheckUpType (CheckUpType checkUpType)
		{
			this.checkUpType = checkUpType;
		}
		
		public void setCreatedAt (java.lang.String createdAt)
		{
			this.createdAt = createdAt;
		}
		
		public void setCreatedBy (java.lang.String createdBy)
		{
			this.createdBy = createdBy;
		}
		
		public void setEndTime (java.lang.Integer endTime)
		{
			this.endTime = endTime;
		}
		
		public void setId (java.lang.String id)
		{
			this.id = id;
		}
		
		public void setIndiClinicAppId (java.lang.String indiClinicAppId)
		{
			this.indiClinicAppId = indiClinicAppId;
		}
		
		public void setLastModified (java.lang.String lastModified)
		{
			this.lastModified = lastModified;
		}
		
		public void setLastModifiedBy (java.lang.String lastModifiedBy)
		{
			this.lastModifiedBy = lastModifiedBy;
		}
		
		public void setParentPatientId (java.lang.String parentPatientId)
		{
			this.parentPatientId = parentPatientId;
		}
		
		public void setParentPatientMobileNumber (java.lang.Long parentPatientMobileNumber)
		{
			this.parentPatientMobileNumber = parentPatientMobileNumber;
		}
		
		/**
		 * Takes a primitive, so passing a null Boolean throws NullPointerException on unboxing
		 * before the body runs.
		 */
		public void setSlotFilled (boolean slotFilled)
		{
			this.slotFilled = slotFilled;
		}
		
		public void setStartTime (java.lang.Integer startTime)
		{
			this.startTime = startTime;
		}
	}
	
	/**
	 * Another non-static inner class; Gson fills its three fields from each booking request's
	 * checkUpType object.
	 */
	public class CheckUpType
	{
		/**
		 * Only the key names the unit as seconds; the value is stored as received, with no
		 * conversion.
		 */
		@SerializedName ("averageCheckUpTimeInSeconds")
		@Expose
		private java.lang.Integer averageCheckUpTimeInSeconds;
		
		@SerializedName ("checkUpTypeId")
		@Expose
		private java.lang.String checkUpTypeId;
		
		@SerializedName ("name")
		@Expose
		private java.lang.String name;
		
		public java.lang.Integer getAverageCheckUpTimeInSeconds ()
		{
			return averageCheckUpTimeInSeconds;
		}
		
		public java.lang.String getCheckUpTypeId ()
		{
			return checkUpTypeId;
		}
		
		public java.lang.String getName ()
		{
			return name;
		}
		
		public void setAverageCheckUpTimeInSeconds (java.lang.Integer averageCheckUpTimeInSeconds)
		{
			this.averageCheckUpTimeInSeconds = averageCheckUpTimeInSeconds;
		}
		
		public void setCheckUpTypeId (java.lang.String checkUpTypeId)
		{
			this.checkUpTypeId = checkUpTypeId;
		}
		
		public void setName (java.lang.String name)
		{
			this.name = name;
		}
	}
}
