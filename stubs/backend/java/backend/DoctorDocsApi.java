package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * "From your doctor for you": the signed-in patient's receipts and the templates the doctors shared
 * with them (paged, by the body's filters), and their files. The doctor's prescriptions are medical
 * records of their own document type (RecordsApi); the seeded documents' files go to the same store,
 * as do the images of the queues' media notes (BookingApi).
 */
class DoctorDocsApi {

    static void register(Backend backend) {
        Data data = backend.data;
        for (JsonElement file : data.list("doctorFiles")) {
            for (JsonElement id : file.getAsJsonObject().getAsJsonArray("ids")) {
                data.files.put(id.getAsString(), Base64.getDecoder().decode(file.getAsJsonObject().get("base64").getAsString()));
            }
        }
        list(backend, "/master-service/billing/patient/bill/get", "receipts", "billingReceiptResourceList",
                call -> data.sessionMobile(call), "patientMobileNumber", "patientMobileNumber", "doctorId");
        list(backend, "/custom-booking-admin/templates/get/templates/for-patient/by-app-id/", "templates", "patientTemplateMappingResourceList",
                call -> data.user(call).get("userId").getAsString(), "mappedAppUserId", "mappedAppUserId", "indiClinicId");
        file(backend, "/master-service/billing/{id}/file/pdf", "application/pdf");
        file(backend, "/custom-booking-admin/templates/{id}/file/pdf", "application/pdf");
        file(backend, "/custom-booking-admin/templates/{id}/file/image", "image/png");
        file(backend, "/custom-booking-admin/queue/note/download/{id}/IMAGE", "image/png");
    }

    /** A page of the caller's items of the list (by the owner field) that match the body's filter fields. */
    private static void list(Backend backend, String path, String list, String listName, Backend.Handler owner, String ownerField, String... filters) {
        backend.route("POST", path, call -> {
            String me = owner.handle(call).toString();
            JsonObject filter = call.json();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : backend.data.list(list)) {
                JsonObject item = element.getAsJsonObject();
                boolean match = me.equals(item.get(ownerField).getAsString());
                for (String field : filters) {
                    match &= RecordsApi.matches(item, filter, field, field);
                }
                if (match) {
                    found.add(0, item);
                }
            }
            return Backend.page(call, found, listName);
        });
    }

    private static void file(Backend backend, String path, String type) {
        backend.route("GET", path, call -> {
            byte[] file = backend.data.files.get(call.path("id"));
            if (file == null) {
                throw new Backend.ApiError(404, "FL404", "not found:::No such file");
            }
            return new Backend.Page(file, type);
        });
    }
}
