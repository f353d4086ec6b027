package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Medical records: the document types, the doctors a patient registered, the records of a family
 * member by filter (paged, newest first), a new record, its file (a multipart upload kept in
 * memory, downloaded as a PDF or an image) and its deletion.
 */
class RecordsApi {

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"[^\"]*\\.(\\w+)\"");

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/master-service/cms/masters/get/document-types", call -> {
            data.sessionMobile(call);
            return data.list("documentTypes");
        });
        backend.route("GET", "/master-service/cms/masters/get/unregistered-doctor/list/{mobile}", call -> {
            data.sessionMobile(call);
            return data.findAll("unregisteredDoctors", "addedBy", call.path("mobile"));
        });
        backend.route("POST", "/master-service/cms/masters/create/unregistered-doctor", call -> {
            data.sessionMobile(call);
            JsonObject doctor = call.json();
            doctor.addProperty("id", data.newId("UD"));
            data.list("unregisteredDoctors").add(doctor);
            return doctor;
        });
        backend.route("POST", "/master-service/cms/masters/get/past/prescriptions/by-filters", call -> {
            String owner = data.user(call).get("userId").getAsString();
            JsonObject filter = call.json();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement element : data.list("records")) {
                JsonObject record = element.getAsJsonObject();
                if (owner.equals(record.get("owner").getAsString()) && matches(record, filter, "familyMemberId", "familyMemberId")
                        && matches(record, filter, "unRegisteredDoctorId", "doctorId") && matches(record, filter, "documentType", "documentType")) {
                    found.add(0, record);
                }
            }
            return Backend.page(call, found, "patientPrescriptionResourceList");
        });
        backend.route("POST", "/master-service/cms/masters/doctor/prescription/upload", call -> {
            String owner = data.user(call).get("userId").getAsString();
            JsonObject request = call.json();
            JsonObject member = data.find("family", "familyMemberId", request.get("familyMemberId").getAsString());
            if (member == null || !owner.equals(member.get("owner").getAsString())) {
                throw new Backend.ApiError(404, "MR404", "not found:::No such family member");
            }
            JsonObject record = request.deepCopy();
            record.addProperty("prescriptionId", data.newId("P"));
            record.addProperty("owner", owner);
            record.addProperty("prescriptionDate", System.currentTimeMillis() + data.clockSkew);
            data.list("records").add(record);
            return uploaded(record);
        });
        backend.route("POST", "/master-service/cms/masters/doctor/prescription/upload/{id}", call -> {
            JsonObject record = own(data, call);
            String text = new String(call.raw, StandardCharsets.ISO_8859_1);
            String boundary = "--" + call.headers.getOrDefault("content-type", "").replaceFirst(".*boundary=", "");
            int start = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4;
            int end = text.indexOf("\r\n" + boundary, start);
            Matcher name = FILE_NAME.matcher(text.substring(0, start));
            if (start < 4 || end < 0 || !name.find()) {
                throw new Backend.ApiError(400, "MR400", "bad file:::The file could not be read");
            }
            data.files.put(record.get("prescriptionId").getAsString(), Arrays.copyOfRange(call.raw, start, end));
            record.addProperty("s3PrescriptionPath", "prescriptions/" + record.get("prescriptionId").getAsString() + "." + name.group(1).toLowerCase());
            return uploaded(record);
        });
        for (String kind : new String[]{"pdf", "image"}) {
            backend.route("GET", "/master-service/cms/masters/patient/prescription/{id}/file/" + kind, call -> {
                byte[] file = data.files.get(call.path("id"));
                if (file == null) {
                    throw new Backend.ApiError(404, "MR404", "not found:::No such file");
                }
                return new Backend.Page(file, kind.equals("pdf") ? "application/pdf" : "image/" + data.find("records", "prescriptionId", call.path("id"))
                        .get("s3PrescriptionPath").getAsString().replaceFirst(".*\\.", ""));
            });
        }
        backend.route("DELETE", "/master-service/cms/masters/delete/prescription/{id}", call -> {
            data.list("records").remove(own(data, call));
            data.files.remove(call.path("id"));
            return null;
        });
    }

    /** A filter field left out matches every record. */
    static boolean matches(JsonObject record, JsonObject filter, String field, String filterField) {
        return !filter.has(filterField) || record.has(field) && record.get(field).getAsString().equals(filter.get(filterField).getAsString());
    }

    /** The record of the call's id, if it is the signed-in user's. */
    private static JsonObject own(Data data, Backend.Call call) {
        JsonObject record = data.find("records", "prescriptionId", call.path("id"));
        if (record == null || !record.get("owner").getAsString().equals(data.user(call).get("userId").getAsString())) {
            throw new Backend.ApiError(404, "MR404", "not found:::No such record");
        }
        return record;
    }

    /** The record as the upload calls answer it. */
    private static JsonObject uploaded(JsonObject record) {
        JsonObject answer = record.deepCopy();
        answer.add("id", record.get("prescriptionId"));
        answer.add("type", record.get("documentType"));
        return answer;
    }
}
