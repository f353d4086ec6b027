package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ask your doctor: a doctor's question-and-answer mapping (kept on the doctor as "queryMapping"),
 * a patient's new question and the questions put to a doctor paged newest first, with the
 * doctor's answers once given.
 */
public class QueriesApi {

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/patient-service/question-answer/get/doctor-mapping/{doctorId}", call -> {
            data.sessionMobile(call);
            JsonObject doctor = data.find("doctors", "doctorId", call.path("doctorId"));
            if (doctor == null || !doctor.has("queryMapping")) {
                throw new Backend.ApiError(404, "QADM001", "mapping:::No questions and answers for this doctor");
            }
            return doctor.get("queryMapping");
        });
        backend.route("POST", "/patient-service/question-answer/patient/add", call -> {
            data.sessionMobile(call);
            JsonObject question = call.json();
            question.addProperty("questionAnswerId", data.newId("QA"));
            data.list("questions").add(question);
            return question;
        });
        backend.route("GET", "/patient-service/question-answer/get/question-answers/paginated/{parentPatientId}/{doctorId}", call -> {
            data.sessionMobile(call);
            List<JsonObject> asked = new ArrayList<>();
            for (JsonElement element : data.list("questions")) {
                JsonObject question = element.getAsJsonObject();
                if (call.path("parentPatientId").equals(question.get("parentPatientId").getAsString()) && call.path("doctorId").equals(question.get("doctorId").getAsString())) {
                    asked.add(0, question);
                }
            }
            return Backend.page(call, asked, "questionAnswerResourceList");
        });
    }

    /** The doctor answers the questions put to them that have no answer yet. */
    public static void answerQuestions(Backend backend, String doctorId, String answer) {
        for (JsonElement element : backend.data.list("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (doctorId.equals(question.get("doctorId").getAsString()) && !question.has("answer")) {
                question.addProperty("answer", answer);
                question.addProperty("answerDate", System.currentTimeMillis());
            }
        }
    }
}
