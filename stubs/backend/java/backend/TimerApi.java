package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * After booking: a booking's live timer (token, patients ahead, the OPD's state), the queue's
 * notes, the patient's check-in and cancel, the waiting list of a full slot and the feedback to the
 * doctor. The doctor's side, which this app does not have, is the public methods below: each
 * changes the state and publishes the event the app's screens listen to on
 * "patient-event/&lt;slot&gt;", "booking-time-change/&lt;slot&gt;" or "waitlist-event/&lt;slot&gt;".
 */
public class TimerApi {

    static void register(Backend backend) {
        Data data = backend.data;
        for (String service : new String[]{"/booking-service/patient-appointment", "/custom-booking-service/patient-custom-appointment"}) {
            backend.route("GET", service + "/booking/by-id/{id}", call -> timer(data, booking(data, call.path("id"))));
        }
        for (String path : new String[]{"/provider-service/booking/queue/{id}/notes", "/custom-booking-admin/custom/queue/{id}/notes"}) {
            backend.route("GET", path, call -> {
                JsonObject queue = BookingApi.queue(data, call.path("id"));
                return queue.has("queueNotes") ? queue.get("queueNotes") : new JsonObject();
            });
        }
        for (String service : new String[]{"/booking-service", "/custom-booking-service"}) {
            backend.route("PUT", service + "/patient/event/check-in/by-patient/{id}", call -> change(data, booking(data, call.path("id")), "PATIENT_CHECK_IN"));
            backend.route("PUT", service + "/patient/event/cancel-booking/{id}", call -> change(data, booking(data, call.path("id")), "CANCELLED_BY_PATIENT"));
        }
        backend.route("POST", "/booking-service/patient-appointment/waitlist",
                call -> BookingApi.object("waitlistRequestId", join(data, call.json(), data.user(call).get("userId").getAsString())));
        backend.route("GET", "/booking-service/patient-appointment/waitlist/{id}", call -> {
            JsonObject entry = data.find("waitlist", "waitlistBookingRequestId", call.path("id"));
            if (entry.get("waitlistStatus").getAsString().equals("CONVERTED")) {
                throw new Backend.ApiError(409, "WB003", "waitlist:::This waiting list entry is a booking now");
            }
            JsonObject slot = slot(data, entry.get("dailyBookingSlotId").getAsString());
            JsonObject answer = BookingApi.copy(entry, "waitlistBookingRequestId", "dailyBookingSlotId", "bookedFamilyMemberId", "bookedFamilyMemberFirstName",
                    "bookedFamilyMemberLastName", "relationName", "parentPatientId", "waitlistStatus", "waitlistStatusDisplayName", "lastModified");
            JsonObject queue = BookingApi.queue(data, slot.get("queueId").getAsString());
            JsonObject entity = data.find("entities", "entityId", queue.get("entityId").getAsString());
            answer.add("parentBookingQueueId", queue.get("bookingQueueId"));
            answer.add("queueName", queue.get("name"));
            answer.add("queueWithType", queue.get("name"));
            answer.add("entityId", entity.get("entityId"));
            answer.add("entityName", entity.get("name"));
            answer.add("entityArea", entity.get("area"));
            if (queue.has("doctorId")) {
                answer.add("doctorId", queue.get("doctorId"));
                answer.add("doctorFullName", data.find("doctors", "doctorId", queue.get("doctorId").getAsString()).get("doctorFullName"));
            }
            answer.addProperty("bookingSlotDateAsFormattedStringPerIST", istDay(slot));
            answer.addProperty("waitlistPosition", position(data, entry));
            return answer;
        });
        backend.route("DELETE", "/booking-service/patient-appointment/waitlist/cancel/{id}", call -> {
            leaveWaitlist(data, data.find("waitlist", "waitlistBookingRequestId", call.path("id")), "CANCELLED_BY_PATIENT");
            return null;
        });
        backend.route("GET", "/provider-service/feedback_question/form/by/doctorId/{doctorId}", call -> data.findAll("feedbackQuestions", "doctorId", call.path("doctorId")));
        backend.route("GET", "/provider-service/patient_feedback_resopnse/getBy/{bookingRequestId}", call -> {
            JsonObject feedback = data.find("feedback", "bookingRequestId", call.path("bookingRequestId"));
            if (feedback == null) {
                throw new Backend.ApiError(404, "FB100", "feedback:::No feedback given for this booking");
            }
            return feedback;
        });
        backend.route("POST", "/provider-service/patient_feedback_resopnse/add", call -> {
            JsonObject feedback = call.json();
            feedback.addProperty("id", data.newId("FB"));
            data.list("feedback").add(feedback);
            return feedback;
        });
        // The doctor's side as the methods below, for a try against the backend run alone (curl -X POST).
        backend.route("POST", "/doctor-side/slot/{slotId}/next", call -> {
            next(backend, call.path("slotId"));
            return null;
        });
        backend.route("POST", "/doctor-side/slot/{slotId}/late/{minutes}", call -> {
            runLate(backend, call.path("slotId"), Integer.parseInt(call.path("minutes")), call.query.get("note"));
            return null;
        });
        backend.route("POST", "/doctor-side/booking/{id}/{status}", call -> {
            patient(backend, call.path("id"), call.path("status"));
            return null;
        });
        backend.route("POST", "/doctor-side/waitlist/{id}/cancel", call -> {
            cancelWaitlist(backend, call.path("id"));
            return null;
        });
    }

    /** The family member joins the slot's waiting list at the clinic's desk; gives the entry's id. */
    public static String joinWaitlist(Backend backend, String slotId, String memberId) {
        JsonObject member = backend.data.find("family", "familyMemberId", memberId);
        JsonObject request = BookingApi.object("dailyBookingSlotId", slotId);
        request.addProperty("bookedFamilyMemberId", memberId);
        request.add("bookedFamilyMemberFirstName", member.get("firstName"));
        request.add("parentPatientId", member.get("owner"));
        return join(backend.data, request, member.get("owner").getAsString());
    }

    /** The doctor sees the slot's current patient (the first one not done) and checks them out. */
    public static void next(Backend backend, String slotId) {
        synchronized (backend.data) {
            opd(backend, slotId, "STARTED", "In progress", null);
            for (JsonElement booking : backend.data.list("bookings")) {
                if (inQueue(booking.getAsJsonObject(), slotId)) {
                    change(backend.data, booking.getAsJsonObject(), "COMPLETED");
                    return;
                }
            }
        }
    }

    /** The doctor changes a booking's status: SKIPPED, CANCELLED_BY_DOCTOR, CLINIC_CHECK_IN or COMPLETED. */
    public static void patient(Backend backend, String bookingId, String status) {
        change(backend.data, booking(backend.data, bookingId), status);
    }

    /** The OPD of the slot starts (STARTED) or pauses for a reason (PAUSED). */
    public static void opd(Backend backend, String slotId, String status, String displayName, String reason) {
        JsonObject info = new JsonObject();
        info.addProperty("opdSlotPauseReason", reason);
        for (JsonObject booking : bookings(backend.data, slotId)) {
            for (String field : new String[]{"businessSlotStatus", "businessSideOPDSlotStatus"}) {
                booking.addProperty(field, status);
            }
            for (String field : new String[]{"slotStatusDisplayName", "slotBusinessSideStatusDisplayName"}) {
                booking.addProperty(field, displayName);
            }
            booking.addProperty("displayNotes", reason);
            booking.add("additionalInfo", reason == null ? null : info);
            stamp(booking);
        }
        JsonObject event = BookingApi.object("eventName", status.equals("PAUSED") ? "PAUSE_OPD" : "START_OPD");
        event.addProperty("eventDisplayName", displayName);
        event.add("additionalinfo", info);
        backend.data.publish("patient-event/" + slotId, event);
    }

    /** The doctor runs late: every booking of the slot is seen that many minutes later. */
    public static void runLate(Backend backend, String slotId, int minutes, String note) {
        for (JsonObject booking : bookings(backend.data, slotId)) {
            booking.addProperty("noteEventName", "DOCTOR_RUNNING_LATE");
            booking.addProperty("displayNotes", note);
            booking.addProperty("runningLateByMinutes", minutes);
            stamp(booking);
            JsonObject change = BookingApi.object("patientBookingRequestId", booking.get("patientBookingRequestId").getAsString());
            change.addProperty("currentBookedTimeSecsFromMidnight", String.valueOf(bookedTime(booking)));
            backend.data.publish("booking-time-change/" + slotId, change);
        }
        backend.data.publish("patient-event/" + slotId, BookingApi.object("eventName", "DOCTOR_RUNNING_LATE"));
    }

    /** The doctor takes a member off the slot's waiting list. */
    public static void cancelWaitlist(Backend backend, String waitlistId) {
        leaveWaitlist(backend.data, backend.data.find("waitlist", "waitlistBookingRequestId", waitlistId), "CANCELLED_BY_DOCTOR");
    }

    /** The timer's view of a booking: its queue's state, the patients ahead and the booked time now. */
    private static JsonObject timer(Data data, JsonObject booking) {
        synchronized (data) {
            JsonObject slot = slot(data, booking.get("dailyBookingSlotId").getAsString());
            JsonObject answer = booking.deepCopy();
            int ahead = 0;
            for (JsonObject other : bookings(data, slot.get("bookingDailySlotId").getAsString())) {
                ahead += inQueue(other, null) && Integer.parseInt(other.get("tokenNo").getAsString()) < Integer.parseInt(booking.get("tokenNo").getAsString()) ? 1 : 0;
            }
            answer.addProperty("patientsAheadOfYou", ahead);
            answer.add("parentBookingQueueId", slot.get("queueId"));
            answer.add("entityArea", data.find("entities", "entityId", booking.get("entityId").getAsString()).get("area"));
            answer.addProperty("bookingSlotDateAsFormattedStringPerIST", istDay(slot));
            answer.add("originalBookedTimeSecsFromMidnight", booking.get("currentBookedTimeSecsFromMidnight"));
            answer.addProperty("currentBookedTimeSecsFromMidnight", bookedTime(booking));
            answer.addProperty("lastUpdatedOn", booking.has("lastUpdatedOn") ? booking.get("lastUpdatedOn").getAsString() : String.valueOf(System.currentTimeMillis()));
            answer.add("primeBooking", data.find("subscriptions", "mappedAppUserid", booking.get("owner").getAsString()).get("activePrimeUser"));
            return answer;
        }
    }

    /**
     * A booking's status changes and the slot hears of it. A cancelled booking frees its place: the
     * first member on the slot's waiting list gets it, or else the slot opens again.
     */
    private static JsonObject change(Data data, JsonObject booking, String status) {
        synchronized (data) {
            booking.addProperty("bookingStatus", status);
            booking.addProperty("bookingStatusDisplayName", status.charAt(0) + status.substring(1).toLowerCase().replace('_', ' '));
            stamp(booking);
            String slotId = booking.get("dailyBookingSlotId").getAsString();
            String event = status.equals("COMPLETED") ? "CHECK_OUT_PATIENT" : status.equals("SKIPPED") ? "SKIP_PATIENT"
                    : status.startsWith("CANCELLED") ? "CANCEL_BOOKING_" + status.substring(13) : "CHECK_IN_PATIENT";
            JsonObject message = BookingApi.object("eventName", event);
            message.add("patientBookingRequestId", booking.get("patientBookingRequestId"));
            data.publish("patient-event/" + slotId, message);
            JsonObject slot = slot(data, slotId);
            if (status.startsWith("CANCELLED") && !BookingApi.isOpen(slot)) {
                slot.addProperty("opdSlotStatus", "AVAILABLE");
                slot.addProperty("opdSlotStatusDisplayName", "Available");
                JsonObject first = null;
                for (JsonElement entry : data.list("waitlist")) {
                    first = first == null && waiting(entry.getAsJsonObject(), slotId) ? entry.getAsJsonObject() : first;
                }
                if (first == null) {
                    BookingApi.publish(data, slot, "OPD_STATUS_CHANGE", BookingApi.copy(slot, "opdSlotStatus", "opdSlotStatusDisplayName"));
                } else {
                    JsonObject converted = BookingApi.copy(first, "dailyBookingSlotId", "bookedFamilyMemberId", "bookedFamilyMemberFirstName", "bookedFamilyMemberLastName",
                            "relationName", "parentPatientId", "checkUpType");
                    BookingApi.addBooking(data, converted, first.get("owner").getAsString());
                    leaveWaitlist(data, first, "CONVERTED");
                    JsonObject convert = BookingApi.object("eventName", "WAITLIST_TO_ACTUAL_BOOKING_CONVERT");
                    convert.add("waitlistBookingRequestId", first.get("waitlistBookingRequestId"));
                    convert.add("additionalinfo", BookingApi.copy(converted, "patientBookingRequestId"));
                    data.publish("waitlist-event/" + slotId, convert);
                }
            }
            return booking;
        }
    }

    /** The member joins the end of the slot's waiting list, once. */
    private static String join(Data data, JsonObject request, String owner) {
        synchronized (data) {
            for (JsonElement other : data.list("waitlist")) {
                if (waiting(other.getAsJsonObject(), request.get("dailyBookingSlotId").getAsString())
                        && other.getAsJsonObject().get("bookedFamilyMemberId").equals(request.get("bookedFamilyMemberId"))) {
                    throw new Backend.ApiError(409, "WB001", "waitlist:::This member is on the waiting list already");
                }
            }
            JsonObject entry = BookingApi.copy(request, "dailyBookingSlotId", "bookedFamilyMemberId", "bookedFamilyMemberFirstName", "bookedFamilyMemberLastName",
                    "relationName", "parentPatientId", "checkUpType");
            entry.addProperty("owner", owner);
            entry.addProperty("waitlistBookingRequestId", data.newId("WL"));
            entry.addProperty("waitlistStatus", "WAITING");
            entry.addProperty("waitlistStatusDisplayName", "Waiting");
            entry.addProperty("lastModified", String.valueOf(System.currentTimeMillis()));
            data.list("waitlist").add(entry);
            return entry.get("waitlistBookingRequestId").getAsString();
        }
    }

    /** A member leaves the waiting list; each one after them moves up a place. */
    private static void leaveWaitlist(Data data, JsonObject entry, String status) {
        synchronized (data) {
            String slotId = entry.get("dailyBookingSlotId").getAsString();
            entry.addProperty("waitlistStatus", status);
            entry.addProperty("lastModified", String.valueOf(System.currentTimeMillis()));
            if (status.equals("CANCELLED_BY_DOCTOR")) {
                JsonObject event = BookingApi.object("eventName", "WAITLIST_CANCELLED_BY_DOCTOR");
                event.add("waitlistBookingRequestId", entry.get("waitlistBookingRequestId"));
                data.publish("waitlist-event/" + slotId, event);
            }
            for (JsonElement other : data.list("waitlist")) {
                if (waiting(other.getAsJsonObject(), slotId)) {
                    JsonObject moved = BookingApi.object("eventName", "WAITLIST_NUMBER_INCREMENT");
                    moved.add("waitlistBookingRequestId", other.getAsJsonObject().get("waitlistBookingRequestId"));
                    moved.add("additionalinfo", BookingApi.object("waitlistPosition", String.valueOf(position(data, other.getAsJsonObject()))));
                    data.publish("waitlist-event/" + slotId, moved);
                }
            }
        }
    }

    private static int position(Data data, JsonObject entry) {
        int position = 1;
        for (JsonElement other : data.list("waitlist")) {
            if (other == entry) {
                return position;
            }
            position += waiting(other.getAsJsonObject(), entry.get("dailyBookingSlotId").getAsString()) ? 1 : 0;
        }
        return position;
    }

    private static boolean waiting(JsonObject entry, String slotId) {
        return entry.get("dailyBookingSlotId").getAsString().equals(slotId) && entry.get("waitlistStatus").getAsString().equals("WAITING");
    }

    /** Whether the booking (of the slot, if one is named) still waits to be seen. */
    private static boolean inQueue(JsonObject booking, String slotId) {
        String status = booking.get("bookingStatus").getAsString();
        return (slotId == null || booking.get("dailyBookingSlotId").getAsString().equals(slotId))
                && !status.startsWith("CANCELLED") && !status.equals("COMPLETED") && !status.equals("SKIPPED") && !status.equals("REMOVED");
    }

    private static List<JsonObject> bookings(Data data, String slotId) {
        List<JsonObject> bookings = new ArrayList<>();
        for (JsonElement booking : data.list("bookings")) {
            if (booking.getAsJsonObject().get("dailyBookingSlotId").getAsString().equals(slotId)) {
                bookings.add(booking.getAsJsonObject());
            }
        }
        return bookings;
    }

    private static int bookedTime(JsonObject booking) {
        int late = booking.has("runningLateByMinutes") ? booking.get("runningLateByMinutes").getAsInt() : 0;
        return Integer.parseInt(booking.get("currentBookedTimeSecsFromMidnight").getAsString()) + late * 60;
    }

    private static void stamp(JsonObject booking) {
        booking.addProperty("lastUpdatedOn", String.valueOf(System.currentTimeMillis()));
    }

    /** The slot's day as the timer reads it: a date in India, as "dd-MMM-yyyy". */
    private static String istDay(JsonObject slot) {
        return LocalDate.now(ZoneId.of("Asia/Kolkata")).plusDays(slot.get("day").getAsInt()).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
    }

    private static JsonObject slot(Data data, String slotId) {
        return data.find("slots", "bookingDailySlotId", slotId);
    }

    private static JsonObject booking(Data data, String id) {
        JsonObject booking = data.find("bookings", "patientBookingRequestId", id);
        if (booking == null) {
            throw new Backend.ApiError(404, "PB404", "booking:::No such booking");
        }
        return booking;
    }
}
