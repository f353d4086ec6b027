package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finding a clinic, a doctor or a service and booking one of its slots: clinics, doctors,
 * queues with their slots per day (a slot's "day" counts from today), checkup types, notes,
 * favourites, appointment requests and the bookings themselves. A change of a slot's state is
 * published to the MQTT broker on "patient-event/&lt;slot id&gt;", as the live queue does.
 */
public class BookingApi {


    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("POST", "/provider-service/search/entity/by-ids", call -> {
            JsonArray entities = new JsonArray();
            for (JsonElement id : call.json().getAsJsonArray("entityIds")) {
                JsonObject entity = data.find("entities", "entityId", id.getAsString()).deepCopy();
                List<JsonObject> doctors = doctorsIn(data, id.getAsString());
                entity.addProperty("countOfAssociatedDoctors", doctors.size());
                entity.addProperty("countOfEntitySpecialities", doctors.stream().map(doctor -> doctor.get("allSpecialityNames")).distinct().count());
                entities.add(entity);
            }
            return entities;
        });
        backend.route("GET", "/provider-service/entity/search-details/{id}", call -> data.find("entities", "entityId", call.path("id")));
        backend.route("POST", "/provider-service/entity/contact-info/by-ids", call -> {
            JsonArray contacts = new JsonArray();
            for (JsonElement id : Backend.GSON.fromJson(call.body, JsonArray.class)) {
                JsonObject entity = data.find("entities", "entityId", id.getAsString());
                JsonObject contact = copy(entity, "entityId", "name", "area", "city", "mobileNumber");
                JsonArray landlines = new JsonArray();
                for (JsonElement landline : entity.getAsJsonArray("landlineNumber")) {
                    landlines.add(landline.getAsJsonObject().get("stdCode").getAsString() + " " + landline.getAsJsonObject().get("landlineNumber").getAsString());
                }
                contact.add("landlineNumber", landlines);
                contacts.add(contact);
            }
            return contacts;
        });
        backend.route("POST", "/provider-service/entity/address-info/by-ids", call -> {
            JsonArray addresses = new JsonArray();
            for (JsonElement id : Backend.GSON.fromJson(call.body, JsonArray.class)) {
                JsonObject entity = data.find("entities", "entityId", id.getAsString());
                JsonObject address = copy(entity, "entityId", "name", "geoLocation");
                address.add("entityFullAddress", entity.get("fullAddress"));
                address.add("entityLandmark", entity.get("landmark"));
                addresses.add(address);
            }
            return addresses;
        });
        backend.route("GET", "/provider-service/search/doctor-in/entity/{entityId}", call -> {
            String userId = data.user(call).get("userId").getAsString();
            JsonArray doctors = new JsonArray();
            for (JsonObject doctor : doctorsIn(data, call.path("entityId"))) {
                doctors.add(doctorRow(data, doctor, call.path("entityId"), userId));
            }
            return doctors;
        });
        backend.route("POST", "/provider-service/search/doctor/by-id/practices-in", call -> {
            JsonObject doctor = data.find("doctors", "doctorId", call.json().getAsJsonArray("doctorIds").get(0).getAsString());
            JsonArray practices = new JsonArray();
            for (JsonElement id : doctor.getAsJsonArray("entityIds")) {
                JsonObject entity = data.find("entities", "entityId", id.getAsString());
                JsonObject practice = copy(entity, "entityId", "name", "area", "city", "landmark");
                practice.add("entityFullAddress", entity.get("fullAddress"));
                practice.add("doctorId", doctor.get("doctorId"));
                practices.add(practice);
            }
            return practices;
        });
        backend.route("GET", "/provider-service/doctor/search-details/{id}", call -> {
            JsonObject doctor = data.find("doctors", "doctorId", call.path("id"));
            JsonObject profile = copy(doctor, "doctorId", "registrationNumber", "gmbLink");
            MoreApi.registration(doctor, profile);
            for (String list : new String[]{"medicalAchievements", "nonMedicalAchievements", "accoladesSet"}) {
                profile.add(list, doctor.has(list) ? doctor.get(list) : new JsonArray());
            }
            String[] names = doctor.get("doctorFullName").getAsString().split(" ");
            JsonObject user = object("prefix", names[0]);
            user.addProperty("firstName", names[1]);
            user.addProperty("lastName", names[2]);
            profile.add("userInfo", user);
            profile.add("qualificationDegreeSet", named(doctor.get("allDegreeNames").getAsString()));
            profile.add("specialitySet", named(doctor.get("allSpecialityNames").getAsString()));
            return profile;
        });
        backend.route("POST", "/aggregate-service/v2/booking/doctor/opd/today/slots", call -> {
            JsonObject request = call.json();
            JsonObject doctor = data.find("doctors", "doctorId", request.get("doctorId").getAsString());
            String entityId = request.get("entityId").getAsString();
            String userId = data.user(call).get("userId").getAsString();
            // The doctor's queues, this clinic's first; those at her other clinics are listed as not
            // shown to the patient, so a doctor with no queue here still has a list, all hidden.
            JsonArray queues = new JsonArray();
            JsonArray elsewhere = new JsonArray();
            for (JsonElement queue : data.list("queues")) {
                if (doctor.get("doctorId").equals(queue.getAsJsonObject().get("doctorId"))) {
                    boolean here = entityId.equals(queue.getAsJsonObject().get("entityId").getAsString());
                    JsonObject item = copy(queue.getAsJsonObject(), "bookingQueueId", "name", "customBooking");
                    item.addProperty("queueWithType", item.get("name").getAsString());
                    item.addProperty("doNotShowOnPatientSide", !here);
                    (here ? queues : elsewhere).add(item);
                }
            }
            boolean noQueueHere = queues.isEmpty();
            queues.addAll(elsewhere);
            JsonObject row = doctorRow(data, doctor, entityId, userId);
            JsonObject info = copy(row, "doctorFullName", "doctorId", "doctorLastNameWithPrefix", "isFavourite");
            info.add("favouriteCount", row.get("favouriteCount"));
            JsonObject answer = new JsonObject();
            answer.add("bookingQueueList", queues);
            answer.add("doctorInfo", info);
            answer.add("entityInfo", copy(row, "entityArea", "entityCity", "entityId", "entityName"));
            answer.add("selectedQueueSlotData", noQueueHere ? new JsonObject() : queueSlots(data, queue(data, queues.get(0).getAsJsonObject().get("bookingQueueId").getAsString()), 0));
            return answer;
        });
        for (String kind : new String[]{"booking", "customBooking"}) {
            backend.route("GET", "/aggregate-service/v2/" + kind + "/queue/{id}/with-slots", call -> queueSlots(data, queue(data, call.path("id")), 0));
        }
        backend.route("POST", "/aggregate-service/v2/booking/queue/slots/for-passed-day", call -> slotsOfDay(data, call).get("slotDetails"));
        backend.route("POST", "/aggregate-service/v2/booking/custom/queue/slots/for-passed-day", call -> slotsOfDay(data, call).get("mainSlotDetails"));
        backend.route("GET", "/provider-service/search/services/entity/{entityId}", call -> {
            JsonObject entity = data.find("entities", "entityId", call.path("entityId"));
            JsonArray services = new JsonArray();
            for (JsonElement element : data.list("queues")) {
                JsonObject queue = element.getAsJsonObject();
                if (!queue.has("doctorId") && queue.get("entityId").equals(entity.get("entityId"))) {
                    JsonObject service = copy(queue, "entityId", "customBooking", "conductedBy");
                    service.add("bookingQueueName", queue.get("name"));
                    service.add("parentBookingQueueId", queue.get("bookingQueueId"));
                    service.add("entityArea", entity.get("area"));
                    service.add("entityCity", entity.get("city"));
                    services.add(service);
                }
            }
            return services;
        });
        Backend.Handler entityQueue = call -> {
            JsonObject request = call.json();
            JsonObject queue = queue(data, request.get("parentBookingQueueId").getAsString());
            JsonObject entity = data.find("entities", "entityId", request.get("entityId").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("customBooking", queue.get("customBooking"));
            JsonObject info = copy(entity, "entityId");
            info.add("entityName", entity.get("name"));
            info.add("entityArea", entity.get("area"));
            info.add("entityCity", entity.get("city"));
            answer.add("entityInfo", info);
            answer.add("selectedQueueSlotData", queueSlots(data, queue, 0));
            return answer;
        };
        backend.route("POST", "/aggregate-service/v2/booking/entity/queue/today/slots", entityQueue);
        backend.route("POST", "/aggregate-service/v2/booking/entity/custom/queue/today/slots", entityQueue);
        for (String path : new String[]{"/provider-service/booking/queue/{id}/checkup-types", "/custom-booking-admin/custom/queue/{id}/checkup-types"}) {
            backend.route("GET", path, call -> queue(data, call.path("id")).get("checkupTypes"));
        }
        backend.route("GET", "/custom-booking-admin/queue/note/patient/side/get/{queueId}", call -> {
            JsonArray notes = data.findAll("queueMediaNotes", "queueId", call.path("queueId"));
            if (notes.isEmpty()) {
                throw new Backend.ApiError(404, "NNFE002", "notes:::No media notes for this queue");
            }
            JsonObject answer = new JsonObject();
            answer.add("queueNoteResources", notes);
            return answer;
        });
        backend.route("POST", "/patient-service/patient/{patientAppUserId}/favorite-doctor", call -> {
            JsonObject request = call.json();
            JsonArray favourites = data.list("favourites");
            synchronized (data) {
                for (int i = favourites.size() - 1; i >= 0; i--) {
                    JsonObject favourite = favourites.get(i).getAsJsonObject();
                    if (favourite.get("patientAppUserId").equals(request.get("patientAppUserId")) && favourite.get("doctorId").equals(request.get("doctorId"))) {
                        favourites.remove(i);
                    }
                }
                if (request.get("markedFavourite").getAsBoolean()) {
                    favourites.add(copy(request, "patientAppUserId", "doctorId"));
                }
            }
            JsonObject answer = copy(request, "patientAppUserId");
            answer.add("result", request.get("markedFavourite"));
            return answer;
        });
        backend.route("GET", "/patient-service/request-appointment/get/doctor-mapping/{doctorId}", call -> {
            JsonObject doctor = data.find("doctors", "doctorId", call.path("doctorId"));
            if (!doctor.has("requestAppointment")) {
                throw new Backend.ApiError(404, "RADM001", "mapping:::No request appointment for this doctor");
            }
            return doctor.get("requestAppointment");
        });
        backend.route("POST", "/provider-service/doctor/get-request-appointment-details", call -> {
            JsonObject request = call.json();
            JsonObject info = doctorRow(data, data.find("doctors", "doctorId", request.get("doctorId").getAsString()), request.get("entityId").getAsString(), "");
            return copy(info, "doctorFullName", "doctorId", "entityArea", "entityCity", "entityId", "entityName");
        });
        backend.route("GET", "/patient-service/request-appointment/get/existing-request/{parentPatientId}/{doctorId}", call -> {
            JsonObject found = null;
            for (JsonElement request : data.list("appointmentRequests")) {
                JsonObject item = request.getAsJsonObject();
                if (item.get("parentPatientId").getAsString().equals(call.path("parentPatientId")) && item.get("doctorId").getAsString().equals(call.path("doctorId"))) {
                    found = item;
                }
            }
            if (found == null) {
                throw new Backend.ApiError(404, "RAR001", "request:::No request sent yet");
            }
            return found;
        });
        backend.route("POST", "/patient-service/request-appointment/patient/add", call -> {
            JsonObject request = call.json();
            request.addProperty("requestAppointmentId", data.newId("RQ"));
            request.addProperty("requestStatus", "PENDING");
            data.list("appointmentRequests").add(request);
            return request;
        });
        backend.route("POST", "/booking-service/patient-appointment/", call -> book(data, call));
        backend.route("POST", "/custom-booking-service/patient-custom-appointment/", call -> book(data, call));
        Backend.Handler status = call -> {
            JsonObject request = call.json();
            for (JsonElement booking : data.list("bookings")) {
                JsonObject item = booking.getAsJsonObject();
                if (item.get("parentPatientId").equals(request.get("parentPatientId")) && item.get("dailyBookingSlotId").equals(request.get("dailyBookingSlotId"))
                        && item.get("bookedFamilyMemberId").equals(request.get("bookedFamilyMemberId"))) {
                    return item;
                }
            }
            throw new Backend.ApiError(404, "PB005", "booking:::The booking is not saved yet");
        };
        backend.route("POST", "/booking-service/patient-appointment/booking/status", status);
        backend.route("POST", "/custom-booking-service/patient-custom-appointment/customBooking/status", status);
    }

    /** The clinic's desk books the slot for a family member, or for a walk-in patient when memberId is null. */
    public static void deskBooking(Backend backend, String slotId, String memberId) {
        JsonObject member = memberId == null ? null : backend.data.find("family", "familyMemberId", memberId);
        String owner = member == null ? "DESK" : member.get("owner").getAsString();
        JsonObject booking = new JsonObject();
        booking.addProperty("dailyBookingSlotId", slotId);
        booking.addProperty("bookedFamilyMemberId", member == null ? backend.data.newId("WALK-IN") : memberId);
        booking.addProperty("parentPatientId", owner);
        if (member != null) {
            booking.add("bookedFamilyMemberFirstName", member.get("firstName"));
            booking.add("bookedFamilyMemberLastName", member.get("lastName"));
            booking.add("relationName", member.getAsJsonObject("relationInfo").get("relationName"));
        }
        addBooking(backend.data, booking, owner);
    }

    /** A booking as the backend holds it. */
    public static JsonObject booking(Backend backend, String bookingId) {
        return backend.data.find("bookings", "patientBookingRequestId", bookingId);
    }

    /** The doctor answers the appointment requests made to them (ACCEPTED or DECLINED). */
    public static void answerRequest(Backend backend, String doctorId, String answer, String message) {
        for (JsonElement request : backend.data.list("appointmentRequests")) {
            if (request.getAsJsonObject().get("doctorId").getAsString().equals(doctorId)) {
                request.getAsJsonObject().addProperty("requestStatus", "ANSWERED");
                request.getAsJsonObject().addProperty("requestResponseStatus", answer);
                request.getAsJsonObject().addProperty("responseMessage", message);
                request.getAsJsonObject().addProperty("responseDate", System.currentTimeMillis());
            }
        }
    }

    private static Object book(Data data, Backend.Call call) {
        JsonObject request = call.json();
        JsonObject booking = copy(request, "dailyBookingSlotId", "bookedFamilyMemberId", "bookedFamilyMemberFirstName", "bookedFamilyMemberLastName",
                "relationName", "parentPatientId", "checkUpType");
        addBooking(data, booking, data.user(call).get("userId").getAsString());
        return null;
    }

    /** Gives the booking the slot's next token; a member booked in the slot already, or a slot full or closed, is refused. */
    static void addBooking(Data data, JsonObject booking, String owner) {
        synchronized (data) {
            JsonObject slot = data.find("slots", "bookingDailySlotId", booking.get("dailyBookingSlotId").getAsString());
            int tokens = 0;
            int booked = 0;
            for (JsonElement element : data.list("bookings")) {
                JsonObject other = element.getAsJsonObject();
                if (other.get("dailyBookingSlotId").equals(slot.get("bookingDailySlotId"))) {
                    tokens++;
                    if (other.get("bookingStatus").getAsString().startsWith("CANCELLED")) {
                        continue;
                    }
                    booked++;
                    if (other.get("bookedFamilyMemberId").equals(booking.get("bookedFamilyMemberId")) && other.get("parentPatientId").equals(booking.get("parentPatientId"))) {
                        throw new Backend.ApiError(409, "PB007", "booking:::A booking exists for this member in this slot");
                    }
                }
            }
            if (!isOpen(slot) || booked >= slot.get("capacity").getAsInt()) {
                throw new Backend.ApiError(409, "PB001", "booking:::The slot is full");
            }
            JsonObject queue = queue(data, slot.get("queueId").getAsString());
            JsonObject entity = data.find("entities", "entityId", queue.get("entityId").getAsString());
            LocalDate day = LocalDate.now().plusDays(slot.get("day").getAsInt());
            booking.addProperty("owner", owner);
            booking.addProperty("patientBookingRequestId", data.newId("PB"));
            booking.addProperty("tokenNo", String.valueOf(tokens + 1));
            booking.addProperty("bookingStatus", "BOOKED");
            booking.addProperty("bookingStatusDisplayName", "Booked");
            booking.addProperty("currentBookedTimeSecsFromMidnight", String.valueOf(nextTime(slot, booked)));
            booking.add("doctorId", queue.get("doctorId"));
            booking.addProperty("customBookingFlag", queue.has("customBooking"));
            if (queue.has("doctorId")) {
                booking.add("doctorFullName", data.find("doctors", "doctorId", queue.get("doctorId").getAsString()).get("doctorFullName"));
            }
            booking.add("entityId", entity.get("entityId"));
            booking.add("entityName", entity.get("name"));
            booking.add("entityMobileNumber", entity.get("mobileNumber"));
            booking.add("queueName", queue.get("name"));
            booking.add("queueWithType", queue.get("name"));
            for (String field : new String[]{"businessSlotStatus", "businessSideOPDSlotStatus"}) {
                booking.addProperty(field, "NOT_STARTED");
            }
            for (String field : new String[]{"slotStatusDisplayName", "slotBusinessSideStatusDisplayName"}) {
                booking.addProperty(field, "Not started");
            }
            booking.addProperty("bookingSlotDatePerUTC", String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
            booking.addProperty("bookingSlotDateAsFormattedStringPerIST", day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
            data.list("bookings").add(booking);
            if (booked + 1 == slot.get("capacity").getAsInt()) {
                slot.addProperty("opdSlotStatus", slot.has("waitlist") ? "ACCEPT_WAITLIST" : "CLOSED");
                slot.addProperty("opdSlotStatusDisplayName", "Full");
                JsonObject info = copy(slot, "opdSlotStatus", "opdSlotStatusDisplayName");
                publish(data, slot, "OPD_STATUS_CHANGE", info);
            } else {
                publish(data, slot, "OPD_NEXT_AVAILABLE_TIME_CHANGE", object("nextAvailableTimeAsSecsFromMidnight", String.valueOf(nextTime(slot, booked + 1))));
            }
        }
    }

    static boolean isOpen(JsonObject slot) {
        String status = slot.get("opdSlotStatus").getAsString();
        return status.equals("AVAILABLE") || status.equals("FILLING_FAST");
    }

    /** The time the next token is seen at: the slot's length shared among its places. */
    private static int nextTime(JsonObject slot, int booked) {
        int start = slot.get("opdStartTimeSecsFromMidnight").getAsInt();
        return start + booked * (slot.get("opdEndTimeSecsFromMidnight").getAsInt() - start) / slot.get("capacity").getAsInt();
    }

    static void publish(Data data, JsonObject slot, String event, JsonObject info) {
        JsonObject message = object("eventName", event);
        message.add("additionalinfo", info);
        data.publish("patient-event/" + slot.get("bookingDailySlotId").getAsString(), message);
    }

    static JsonObject queue(Data data, String id) {
        return data.find("queues", "bookingQueueId", id);
    }

    private static List<JsonObject> doctorsIn(Data data, String entityId) {
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonElement doctor : data.list("doctors")) {
            for (JsonElement id : doctor.getAsJsonObject().getAsJsonArray("entityIds")) {
                if (id.getAsString().equals(entityId)) {
                    doctors.add(doctor.getAsJsonObject());
                }
            }
        }
        return doctors;
    }

    /** A doctor as the lists show one: at the entity, with the favourite count and the user's mark. */
    static JsonObject doctorRow(Data data, JsonObject doctor, String entityId, String userId) {
        JsonObject row = copy(doctor, "doctorId", "doctorFullName", "doctorLastNameWithPrefix", "allSpecialityNames", "allDegreeNames", "expInYears");
        JsonObject entity = data.find("entities", "entityId", entityId);
        row.addProperty("entityId", entityId);
        row.add("entityName", entity.get("name"));
        row.add("entityArea", entity.get("area"));
        row.add("entityCity", entity.get("city"));
        row.addProperty("noOfAdditionalClinics", String.valueOf(doctor.getAsJsonArray("entityIds").size() - 1));
        row.add("doctorAccoladesSet", doctor.has("accoladesSet") ? doctor.get("accoladesSet") : new JsonArray());
        int count = 0;
        boolean favourite = false;
        for (JsonElement element : data.list("favourites")) {
            if (element.getAsJsonObject().get("doctorId").equals(doctor.get("doctorId"))) {
                count++;
                favourite |= element.getAsJsonObject().get("patientAppUserId").getAsString().equals(userId);
            }
        }
        row.addProperty("favouriteCount", String.valueOf(count));
        row.addProperty("isFavourite", favourite);
        return row;
    }

    /** The slots of the day asked for (a UTC midnight as the app sends it) in the queue asked for. */
    private static JsonObject slotsOfDay(Data data, Backend.Call call) {
        JsonObject request = call.json();
        LocalDate date = OffsetDateTime.parse(request.get("bookingDailySlotDatePerUTCMidnight").getAsString())
                .atZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
        return queueSlots(data, queue(data, request.get("parentBookingQueueId").getAsString()), (int) ChronoUnit.DAYS.between(LocalDate.now(), date));
    }

    /** A queue on a day: a normal queue's slots, or a custom queue's main slots with their slots. */
    private static JsonObject queueSlots(Data data, JsonObject queue, int day) {
        JsonObject answer = copy(queue, "onlineBookingStartTimeSecsFromMidnight", "queueNotes", "conductedBy");
        answer.add("parentBookingQueueId", queue.get("bookingQueueId"));
        answer.add("queueName", queue.get("name"));
        answer.addProperty("prepaidBooking", data.find("prepaidQueueMappings", "queueId", queue.get("bookingQueueId").getAsString()) != null);
        answer.addProperty("bookingSlotDatePerUTC", LocalDate.now().plusDays(day).toString());
        JsonArray slots = slotsOf(data, queue.get("bookingQueueId").getAsString(), day, null);
        if (queue.has("customBooking")) {
            JsonArray mainSlots = new JsonArray();
            for (JsonElement element : data.list("mainSlots")) {
                JsonObject main = element.getAsJsonObject();
                if (main.get("queueId").equals(queue.get("bookingQueueId")) && main.get("day").getAsInt() == day) {
                    JsonObject item = copy(main, "mainSlotId", "mainSlotOpdStartTimeSecsFromMidnight", "mainSlotOpdEndTimeSecsFromMidnight", "opdSlotStatus", "opdSlotStatusDisplayName");
                    item.add("slotDetails", slotsOf(data, queue.get("bookingQueueId").getAsString(), day, main.get("mainSlotId").getAsString()));
                    mainSlots.add(item);
                }
            }
            answer.add("mainSlotDetails", mainSlots);
        } else {
            answer.add("slotDetails", slots);
        }
        return answer;
    }

    private static JsonArray slotsOf(Data data, String queueId, int day, String mainSlotId) {
        JsonArray slots = new JsonArray();
        for (JsonElement element : data.list("slots")) {
            JsonObject slot = element.getAsJsonObject();
            if (slot.get("queueId").getAsString().equals(queueId) && slot.get("day").getAsInt() == day
                    && (mainSlotId == null || mainSlotId.equals(slot.get("mainSlotId").getAsString()))) {
                int booked = 0;
                for (JsonElement booking : data.list("bookings")) {
                    booked += booking.getAsJsonObject().get("dailyBookingSlotId").equals(slot.get("bookingDailySlotId")) ? 1 : 0;
                }
                JsonObject item = copy(slot, "bookingDailySlotId", "bookingQueueSlotName", "opdStartTimeSecsFromMidnight", "opdEndTimeSecsFromMidnight",
                        "opdSlotStatus", "opdSlotStatusDisplayName", "showMorningIcon");
                item.addProperty("opdTimeAllocatedAsSecsFromMidnight", booked == 0 ? 0 : nextTime(slot, booked));
                slots.add(item);
            }
        }
        return slots;
    }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
        return to;
    }

    /** {"name": ...} objects of the names in a list such as "MBBS, MD". */
    private static JsonArray named(String names) {
        JsonArray list = new JsonArray();
        for (String name : names.split(", ")) {
            list.add(object("name", name));
        }
        return list;
    }

    static JsonObject object(String field, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(field, value);
        return object;
    }
}
