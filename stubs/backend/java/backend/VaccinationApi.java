/*
 * Every route first calls sessionMobile; the common chart is returned as a deep copy, and saving
 * sets vaccinationMasterDTO as the member's existing chart's vaccinations or adds a new chart.
 */
package backend;

import com.google.gson.JsonObject;

/**
 * The vaccination chart: the standard chart ("vaccinationChart", DV001 when there is none), a
 * family member's own chart (PV001 until one is saved) and saving a member's chart.
 */
class VaccinationApi {

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/master-service/vaccination/common/get", call -> {
            data.sessionMobile(call);
            if (data.list("vaccinationChart").size() == 0) {
                throw new Backend.ApiError(404, "DV001", "chart:::No vaccination chart found");
            }
            JsonObject chart = new JsonObject();
            chart.add("vaccinations", data.list("vaccinationChart").deepCopy());
            return chart;
        });
        backend.route("GET", "/master-service/vaccination/patient/get/{familyMemberId}", call -> {
            data.sessionMobile(call);
            JsonObject chart = data.find("vaccinationCharts", "familyMemberId", call.path("familyMemberId"));
            if (chart == null) {
                throw new Backend.ApiError(404, "PV001", "chart:::No chart saved for this member");
            }
            return chart;
        });
        backend.route("POST", "/master-service/vaccination/doctor/family-member/create", call -> {
            data.sessionMobile(call);
            JsonObject request = call.json();
            JsonObject chart = data.find("vaccinationCharts", "familyMemberId", request.get("familyMemberId").getAsString());
            if (chart == null) {
                chart = new JsonObject();
                chart.add("familyMemberId", request.get("familyMemberId"));
                data.list("vaccinationCharts").add(chart);
            }
            chart.add("vaccinations", request.get("vaccinationMasterDTO"));
            return chart;
        });
    }
}
