package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Past checkups, favourite doctors and the older search screens. A user's checkups are their
 * bookings (a booking not yet seen is "ACTIVE") and the past checkups the seed holds, dated
 * "daysAgo" days back from today; the newest first.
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
        backend.route("GET", "/patient-service/patient/{patientAppUserId}/favorite-doctor", call -> favourites(data, call.path("patientAppUserId")));
        backend.route("GET", "/patient-service/patient/{patientAppUserId}/favorite/{doctorId}", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", favourites(data, call.path("patientAppUserId")).contains(new JsonPrimitive(call.path("doctorId"))));
            return answer;
        });
        backend.route("POST", "/provider-service/search/doctor/without-location/by-ids", call -> doctorsById(data, call, Backend.GSON.fromJson(call.body, JsonArray.class), null));
        backend.route("POST", "/provider-service/search/doctor/in-location/by-ids", call ->
                doctorsById(data, call, call.json().getAsJsonArray("doctorIds"), call.json().get("city").getAsString()));
        registerSearch(backend);
    }

    /** The ids of the user's favourite doctors. */
    private static JsonArray favourites(Data data, String userId) {
        JsonArray ids = new JsonArray();
        for (JsonElement favourite : data.list("favourites")) {
            if (favourite.getAsJsonObject().get("patientAppUserId").getAsString().equals(userId)) {
                ids.add(favourite.getAsJsonObject().get("doctorId"));
            }
        }
        return ids;
    }

    /** The doctors of the ids, each as a row at its first clinic (in the city, when one is given). */
    private static JsonArray doctorsById(Data data, Backend.Call call, JsonArray ids, String city) {
        String userId = data.user(call).get("userId").getAsString();
        JsonArray doctors = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject doctor = data.find("doctors", "doctorId", id.getAsString());
            for (JsonElement entityId : doctor.getAsJsonArray("entityIds")) {
                if (city == null || city.equals(data.find("entities", "entityId", entityId.getAsString()).get("city").getAsString())) {
                    JsonObject row = BookingApi.doctorRow(data, doctor, entityId.getAsString(), userId);
                    if (city != null) {
                        nextSlot(data, row);
                    }
                    doctors.add(row);
                    break;
                }
            }
        }
        return doctors;
    }

    /** Adds what a doctor's row in a city's list shows: the first degree and speciality, the registration and today's first slot there. */
    private static void nextSlot(Data data, JsonObject row) {
        row.addProperty("primaryDegreeName", row.get("allDegreeNames").getAsString().split(", ")[0]);
        row.addProperty("primarySpecialityName", row.get("allSpecialityNames").getAsString().split(", ")[0]);
        registration(row, row);
        row.addProperty("yesRecommendation", "0");
        for (JsonElement queue : data.list("queues")) {
            if (row.get("doctorId").equals(queue.getAsJsonObject().get("doctorId")) && row.get("entityId").equals(queue.getAsJsonObject().get("entityId"))) {
                for (JsonElement element : data.list("slots")) {
                    JsonObject slot = element.getAsJsonObject();
                    if (slot.get("queueId").equals(queue.getAsJsonObject().get("bookingQueueId")) && slot.get("day").getAsInt() == 0) {
                        row.addProperty("acceptsOnlineBooking", true);
                        row.add("opdSlotStatus", slot.get("opdSlotStatus"));
                        row.add("opdSlotStatusDisplayName", slot.get("opdSlotStatusDisplayName"));
                        row.addProperty("opdStartTimeSecsFromMidnight", slot.get("opdStartTimeSecsFromMidnight").getAsString());
                        row.addProperty("opdEndTimeSecsFromMidnight", slot.get("opdEndTimeSecsFromMidnight").getAsString());
                        row.addProperty("bookingSlotDateAsFormattedStringPerIST", LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                        return;
                    }
                }
            }
        }
    }

    /** The year and month of a doctor's registration, as many years back as the doctor's experience. */
    static void registration(JsonObject doctor, JsonObject to) {
        to.addProperty("registrationYear", String.valueOf(LocalDate.now().getYear() - doctor.get("expInYears").getAsInt()));
        to.addProperty("registrationMonth", "1");
    }

    /** The entities' cities, or their areas with the city, each once, those keep accepts. */
    private static JsonArray places(Data data, boolean areas, Predicate<JsonObject> keep) {
        JsonArray places = new JsonArray();
        for (JsonElement entity : data.list("entities")) {
            JsonObject place = new JsonObject();
            if (areas) {
                place.add("areaName", entity.getAsJsonObject().get("area"));
            }
            place.add("cityName", entity.getAsJsonObject().get("city"));
            if (keep.test(place) && !places.contains(place)) {
                places.add(place);
            }
        }
        return places;
    }

    /** The older search screens: cities, speciality categories, doctors and clinics by speciality or by name. */
    private static void registerSearch(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/provider-service/search/is-booking-enabled", call -> JsonParser.parseString("{\"isBookingDisabled\": false}"));
        backend.route("GET", "/provider-service/location/city/all", call -> places(data, false, city -> true));
        backend.route("GET", "/provider-service/location/city/areas/by-city-name/{cityName}", call -> {
            JsonObject answer = new JsonObject();
            answer.add("AREA", places(data, true, area -> call.path("cityName").equals(area.get("cityName").getAsString())));
            return answer;
        });
        backend.route("POST", "/provider-service/location/by-name", call -> {
            String typed = Backend.GSON.fromJson(call.body, String[].class)[0].toLowerCase(Locale.ROOT);
            JsonObject answer = new JsonObject();
            answer.add("CITY", places(data, false, city -> city.get("cityName").getAsString().toLowerCase(Locale.ROOT).contains(typed)));
            answer.add("AREA", places(data, true, area -> area.get("areaName").getAsString().toLowerCase(Locale.ROOT).contains(typed)));
            return answer;
        });
        backend.route("GET", "/master-service/master/doctor/speciality-category/active", call -> data.list("specialityCategories"));
        backend.route("GET", "/master-service/master/doctor/speciality/category/{categoryId}", call ->
                data.find("specialityCategories", "specialityCategoryId", call.path("categoryId")).get("specialities"));
        backend.route("POST", "/provider-service/search/doctor/by-speciality", call -> page(call, doctorsBySpeciality(data, call.json(), data.user(call).get("userId").getAsString(), false)));
        backend.route("POST", "/provider-service/search/entity/by-speciality", call -> page(call, doctorsBySpeciality(data, call.json(), "", true)));
        backend.route("GET", "/provider-service/entity/entity/{entityId}/specialities", call -> {
            JsonObject answer = new JsonObject();
            answer.add("entitySpecialitySet", data.find("entities", "entityId", call.path("entityId")).get("entitySpecialitySet"));
            return answer;
        });
        backend.route("GET", "/provider-service/search/doctor/entity/{entityId}/speciality/{specialityId}", call -> {
            JsonObject request = new JsonObject();
            request.addProperty("specialityId", call.path("specialityId"));
            request.add("city", data.find("entities", "entityId", call.path("entityId")).get("city"));
            JsonArray doctors = new JsonArray();
            for (JsonObject doctor : doctorsBySpeciality(data, request, data.user(call).get("userId").getAsString(), false)) {
                if (doctor.get("entityId").getAsString().equals(call.path("entityId"))) {
                    nextSlot(data, doctor);
                    doctors.add(doctor);
                }
            }
            return doctors;
        });
        backend.route("POST", "/provider-service/search/by-name", call -> {
            JsonObject request = call.json();
            String term = request.get("searchTerm").getAsString().toLowerCase(Locale.ENGLISH);
            JsonArray results = new JsonArray();
            for (String[] kind : new String[][]{{"doctors", "doctorId", "doctorFullName", "DOCTOR"}, {"entities", "entityId", "name", "ENTITY"}}) {
                for (JsonElement element : data.list(kind[0])) {
                    JsonObject item = element.getAsJsonObject();
                    if (item.get(kind[2]).getAsString().toLowerCase(Locale.ENGLISH).contains(term)) {
                        JsonObject result = new JsonObject();
                        result.add("searchResultPrimaryKeyId", item.get(kind[1]));
                        result.addProperty("searchResultType", kind[3]);
                        result.add("searchResultsDisplayName", item.get(kind[2]));
                        results.add(result);
                    }
                }
            }
            return results;
        });
    }

    /** The doctors of the speciality asked for in the city asked for, as rows at their first clinic there; or those clinics. */
    private static List<JsonObject> doctorsBySpeciality(Data data, JsonObject request, String userId, boolean clinics) {
        String speciality = "";
        for (JsonElement category : data.list("specialityCategories")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonArray("specialities")) {
                if (item.getAsJsonObject().get("specialityId").equals(request.get("specialityId"))) {
                    speciality = item.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : data.list("doctors")) {
            JsonObject doctor = element.getAsJsonObject();
            for (JsonElement id : doctor.getAsJsonArray("entityIds")) {
                JsonObject entity = data.find("entities", "entityId", id.getAsString());
                if (doctor.get("allSpecialityNames").getAsString().contains(speciality) && entity.get("city").equals(request.get("city"))) {
                    JsonObject row = clinics ? entity : BookingApi.doctorRow(data, doctor, id.getAsString(), userId);
                    if (!rows.contains(row)) {
                        rows.add(row);
                    }
                    if (!clinics) {
                        break;
                    }
                }
            }
        }
        return rows;
    }

    /** The page of rows the call's "page" and "size" ask for. */
    private static JsonArray page(Backend.Call call, List<JsonObject> rows) {
        int size = Integer.parseInt(call.query.getOrDefault("size", "10"));
        int from = Integer.parseInt(call.query.getOrDefault("page", "0")) * size;
        JsonArray answer = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())).forEach(answer::add);
        return answer;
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
