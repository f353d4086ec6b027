package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Past checkups and favourite doctors. A user's checkups are their bookings (a booking not yet
 * seen is "ACTIVE") and the past checkups the seed holds, dated "daysAgo" days back from today;
 * the newest first.
 */
class MoreApi {

    private static final String[] CHECKUP_FIELDS = {"patientBookingRequestId", "bookedFamilyMemberFirstName", "bookedFamilyMemberLastName",
            "relationName", "doctorFullName", "entityName", "queueName", "queueWithType", "bookingStatus", "bookingStatusDisplayName"};

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("POST", "/booking-service/patient-appointment/booking/my-checkups", call ->
                checkups(data, data.user(call).get("userId").getAsString(), null, Long.MIN_VALUE, Long.MAX_VALUE));
        backend.route("POST", "/booking-service/patient-appointment/booking/family-checkups/date-range", call -> {
            JsonObject request = call.json();
            return checkups(data, data.user(call).get("userId").getAsString(), request.get("familyMemberId").getAsString(),
                    Instant.parse(request.get("startDate").getAsString()).toEpochMilli(), Instant.parse(request.get("endDate").getAsString()).toEpochMilli());
        });
        backend.route("GET", "/patient-service/patient/{patientAppUserId}/favorite-doctor", call -> {
            JsonArray ids = new JsonArray();
            for (JsonElement favourite : data.list("favourites")) {
                if (favourite.getAsJsonObject().get("patientAppUserId").getAsString().equals(call.path("patientAppUserId"))) {
                    ids.add(favourite.getAsJsonObject().get("doctorId"));
                }
            }
            return ids;
        });
        backend.route("POST", "/provider-service/search/doctor/without-location/by-ids", call -> {
            String userId = data.user(call).get("userId").getAsString();
            JsonArray doctors = new JsonArray();
            for (JsonElement id : Backend.GSON.fromJson(call.body, JsonArray.class)) {
                JsonObject doctor = data.find("doctors", "doctorId", id.getAsString());
                doctors.add(BookingApi.doctorRow(data, doctor, doctor.getAsJsonArray("entityIds").get(0).getAsString(), userId));
            }
            return doctors;
        });
    }

    /** The user's checkups of a member (any member when null) dated from..to, in epoch milliseconds. */
    private static JsonArray checkups(Data data, String userId, String memberId, long from, long to) {
        List<JsonObject> rows = new ArrayList<>();
        for (String list : new String[]{"bookings", "checkups"}) {
            for (JsonElement element : data.list(list)) {
                JsonObject item = element.getAsJsonObject();
                long date = item.has("daysAgo")
                        ? LocalDate.now().minusDays(item.get("daysAgo").getAsInt()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                        : item.get("bookingSlotDatePerUTC").getAsLong();
                if (!userId.equals(item.get("owner").getAsString()) || (memberId != null && !memberId.equals(item.get("bookedFamilyMemberId").getAsString()))
                        || date < from || date > to) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : CHECKUP_FIELDS) {
                    row.add(field, item.get(field));
                }
                if ("BOOKED".equals(item.get("bookingStatus").getAsString())) {
                    row.addProperty("bookingStatus", "ACTIVE");
                    row.addProperty("bookingStatusDisplayName", "Active");
                }
                row.addProperty("customBooking", item.has("customBookingFlag") && item.get("customBookingFlag").getAsBoolean());
                row.addProperty("date", date);
                row.addProperty("bookingSlotDateAsFormattedStringPerIST", Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("date").getAsLong()).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("date");
            answer.add(row);
        }
        return answer;
    }
}
