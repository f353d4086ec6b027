package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The tools tab's mappings by app id (health trackers, vaccination), and the four health trackers:
 * a family member's records paged newest first, create, update and delete.
 */
class TrackerApi {

    /** Per tracker: its path name, its record id field, its list name in a page, its date field. */
    private static final String[][] TRACKERS = {
            {"weight", "weightTrackerId", "weightTrackerResourceList", "readingData"},
            {"blood-pressure", "bloodPressureTrackerId", "bloodPressureTrackerResourceList", "readingDate"},
            {"blood-glucose", "bloodGlucoseTrackerId", "bloodGlucoseTrackerResourceList", "readingDate"},
            {"kidney-function", "kidneyFunctionTrackerId", "kidneyFunctionTrackerResourceList", "readingDate"}};

    static void register(Backend backend) {
        Data data = backend.data;
        mapping(backend, "health-tracker-mapping", "healthTrackerMappings", "HTM001");
        mapping(backend, "vaccination-mapping", "vaccinationMappings", "VIM001");
        for (String[] tracker : TRACKERS) {
            String base = "/patient-service/patient-" + tracker[0] + "-tracker";
            String records = tracker[0] + "-records";
            String idField = tracker[1];
            backend.route("GET", base + "/get/templates/paginated/{familyMemberId}", call -> {
                data.sessionMobile(call);
                return page(data, call, records, tracker);
            });
            backend.route("POST", base + "/family", call -> {
                data.sessionMobile(call);
                JsonObject record = call.json();
                record.addProperty(idField, data.newId("HT"));
                data.list(records).add(record);
                return record;
            });
            backend.route("PUT", base + "/family/update/{id}", call -> {
                JsonObject record = record(data, call, records, idField);
                call.json().entrySet().forEach(field -> record.add(field.getKey(), field.getValue()));
                return record;
            });
            backend.route("DELETE", base + "/delete/{id}", call -> {
                data.list(records).remove(record(data, call, records, idField));
                call.status = 204;
                return null;
            });
        }
    }

    /** The mapping of the app id in the state's list, or the error code that says it has none. */
    private static void mapping(Backend backend, String path, String list, String missing) {
        backend.route("GET", "/patient-service/" + path + "/get/individual-mapping/{individualId}", call -> {
            backend.data.sessionMobile(call);
            JsonObject mapping = backend.data.find(list, "individualId", call.path("individualId"));
            if (mapping == null) {
                throw new Backend.ApiError(404, missing, "not found:::No mapping for this app");
            }
            return mapping;
        });
    }

    private static JsonObject record(Data data, Backend.Call call, String records, String idField) {
        data.sessionMobile(call);
        JsonObject record = data.find(records, idField, call.path("id"));
        if (record == null) {
            throw new Backend.ApiError(404, "HT404", "not found:::No such record");
        }
        return record;
    }

    /** The member's records, latest reading first (of equal readings, the last added first). */
    private static JsonObject page(Data data, Backend.Call call, String records, String[] tracker) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : data.list(records)) {
            if (call.path("familyMemberId").equals(element.getAsJsonObject().get("familyMemberId").getAsString())) {
                mine.add(0, element.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject record) -> record.get(tracker[3]).getAsLong()).reversed());
        return Backend.page(call, mine, tracker[2]);
    }
}
