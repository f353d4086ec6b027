package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Online consultation with a doctor: the doctor's details and charges, the online slots of a day
 * (each main slot split into sub-slots), booking one, its status and its cancel, and the chat
 * payments: a Razorpay order, the payment's add and update, whether a chat is open, and the
 * user's consultations by chat state. "consultationDoctors" holds each doctor's number, charges
 * and slots; "chatPayments" the consultations; "onlineAppointments" the booked sub-slots.
 */
public class ConsultationApi {

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/provider-service/doctor/by-id/{id}", call -> {
            data.sessionMobile(call);
            JsonObject doctor = data.find("doctors", "doctorId", call.path("id"));
            String[] names = doctor.get("doctorFullName").getAsString().split(" ");
            JsonObject user = new JsonObject();
            user.addProperty("prefix", names[0]);
            user.addProperty("firstName", names[1]);
            user.addProperty("lastName", names[2]);
            user.add("mobileNumber", consultant(data, call.path("id")).get("mobileNumber"));
            JsonObject answer = new JsonObject();
            answer.add("doctorId", doctor.get("doctorId"));
            answer.add("registrationNumber", doctor.get("registrationNumber"));
            answer.add("userInfo", user);
            return answer;
        });
        backend.route("POST", "/master-service/chat/charges/patient/get", call -> {
            data.sessionMobile(call);
            String doctorId = call.json().get("doctorId").getAsString();
            JsonObject doctor = consultant(data, doctorId);
            double charges = doctor.get("consultationCharges").getAsDouble();
            double base = charges + doctor.get("platformCharges").getAsDouble() - doctor.get("discount").getAsDouble();
            double igst = Math.round(base * doctor.get("igstPercentage").getAsDouble()) / 100.0;
            double cgst = Math.round(base * doctor.get("cgstPercentage").getAsDouble()) / 100.0;
            JsonObject answer = new JsonObject();
            for (String field : new String[]{"consultationCharges", "platformCharges", "discount", "igstPercentage", "cgstPercentage", "doctorReplyTime"}) {
                answer.add(field, doctor.get(field));
            }
            answer.addProperty("doctorId", doctorId);
            answer.addProperty("igstAmount", igst);
            answer.addProperty("cgstAmount", cgst);
            answer.addProperty("totalAmount", base + igst + cgst);
            return answer;
        });
        backend.route("POST", "/master-service/chat-payment/chat-isopen", call -> {
            JsonObject request = call.json();
            for (JsonObject payment : payments(data, call)) {
                if (payment.get("doctorId").equals(request.get("doctorId")) && isOpen(payment)) {
                    return payment;
                }
            }
            request.addProperty("chatStatus", "CLOSED");
            return request;
        });
        backend.route("POST", "/custom-booking-service/patient/online-consultation/slot-summary", call -> {
            data.sessionMobile(call);
            JsonObject request = call.json();
            long day = Instant.parse(request.get("slotDateTime").getAsString()).toEpochMilli();
            JsonArray slots = consultant(data, request.get("doctorId").getAsString()).getAsJsonArray("slots");
            if (slots.size() == 0) {
                throw new Backend.ApiError(400, "OC002", "no slots:::No consultation slots on this day");
            }
            JsonArray summary = new JsonArray();
            for (JsonElement element : slots) {
                JsonObject slot = element.getAsJsonObject().deepCopy();
                String summaryId = slot.get("id").getAsString() + "-" + day;
                JsonArray requests = new JsonArray();
                for (JsonElement start : slot.remove("subSlots").getAsJsonArray()) {
                    JsonObject request1 = new JsonObject();
                    request1.addProperty("id", slot.get("id").getAsString() + "-" + start.getAsInt());
                    request1.add("startTime", start);
                    request1.addProperty("bookingSlotDatePerUTC", String.valueOf(day));
                    request1.addProperty("bookingSlotDateAsFormattedStringPerIST", DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)
                            .format(Instant.ofEpochMilli(day).atZone(ZoneId.of("Asia/Kolkata"))));
                    request1.addProperty("slotFilled", appointment(data, summaryId, request1.get("id").getAsString(), null) != null);
                    requests.add(request1);
                }
                slot.add("onlineBookingRequests", requests);
                JsonObject row = new JsonObject();
                row.add("doctorId", request.get("doctorId"));
                row.addProperty("slotSummaryId", summaryId);
                row.addProperty("bookingSlotDatePerUTC", String.valueOf(day));
                row.addProperty("opdSlotStatus", "AVAILABLE");
                row.add("mainSlotInfoWithRequest", slot);
                summary.add(row);
            }
            return summary;
        });
        backend.route("POST", "/custom-booking-service/online-appointment/", call -> {
            JsonObject booking = call.json();
            String summaryId = booking.get("slotSummaryId").getAsString();
            if (appointment(data, summaryId, booking.get("timeSlotId").getAsString(), null) != null) {
                throw new Backend.ApiError(400, "PB001", "slot full:::This slot is already booked");
            }
            booking.addProperty("id", data.newId("OA"));
            booking.addProperty("bookingStatus", "PAYMENT_PENDING");
            booking.addProperty("bookingSlotDatePerUTC", summaryId.substring(summaryId.lastIndexOf('-') + 1));
            booking.addProperty("startTime", Integer.parseInt(booking.get("timeSlotId").getAsString().replaceAll(".*-", "")));
            data.list("onlineAppointments").add(booking);
            call.status = 202;
            return null;
        });
        backend.route("POST", "/custom-booking-service/online-appointment/status", call -> {
            JsonObject request = call.json();
            JsonObject booking = appointment(data, request.get("summarySlotId").getAsString(), request.get("timeSlotId").getAsString(), request.get("parentPatientId").getAsString());
            if (booking == null) {
                throw new Backend.ApiError(400, "PB005", "pending:::The booking is not confirmed yet");
            }
            return booking;
        });
        backend.route("POST", "/custom-booking-service/online-appointment/payment-cancel/{status}", call -> {
            JsonObject request = call.json();
            JsonObject booking = appointment(data, request.get("summarySlotId").getAsString(), request.get("timeSlotId").getAsString(), request.get("parentPatientId").getAsString());
            if (booking != null) {
                booking.addProperty("bookingStatus", call.path("status").equals("CANCEL") ? "CANCELLED" : "PAYMENT_FAILED");
            }
            return null;
        });
        backend.route("POST", "/userauth/subscription/razorpay/chat-payment/initiate/{chatPaymentId}/{totalAmount}", call -> {
            data.sessionMobile(call);
            JsonObject order = new JsonObject();
            order.addProperty("razorpay_order_id", data.newId("order_CH"));
            return order;
        });
        backend.route("POST", "/master-service/chat-payment/add", call -> {
            JsonObject payment = call.json();
            payment.addProperty("chatPaymentId", data.newId("CP"));
            payment.addProperty("patientId", data.user(call).get("userId").getAsString());
            data.list("chatPayments").add(payment);
            return row(data, payment);
        });
        backend.route("PUT", "/master-service/chat-payment/update", call -> {
            JsonObject update = call.json();
            JsonObject payment = data.find("chatPayments", "chatPaymentId", update.get("chatPaymentId").getAsString());
            for (String field : new String[]{"paymentStatus", "chatStatus", "razorPayOrderId"}) {
                if (update.has(field)) {
                    payment.add(field, update.get(field));
                }
            }
            JsonObject booking = appointment(data, payment.get("summaryId").getAsString(), payment.get("timeSlotId").getAsString(), payment.get("patientId").getAsString());
            if (booking != null && isPaid(payment)) {
                booking.addProperty("bookingStatus", "CONFIRMED");
            }
            return row(data, payment);
        });
        backend.route("POST", "/master-service/chat-payment/chat-is-open/patient", call -> {
            JsonArray active = new JsonArray();
            for (JsonObject payment : payments(data, call)) {
                if (isOpen(payment) || payment.get("paymentStatus").getAsString().equals("INITIATED")) {
                    active.add(row(data, payment));
                }
            }
            return active;
        });
        backend.route("GET", "/master-service/chat-payment/getOnlineConsultation/details/{patientId}/{chatStatus}", call -> {
            JsonArray consultations = new JsonArray();
            for (JsonObject payment : payments(data, call)) {
                if (isPaid(payment) && payment.get("chatStatus").getAsString().equals(call.path("chatStatus"))) {
                    consultations.add(row(data, payment));
                }
            }
            return consultations;
        });
    }

    /** The doctor closes the chat of a consultation, as the doctor's app does. */
    public static void closeChat(Backend backend, String doctorId) {
        for (JsonElement payment : backend.data.list("chatPayments")) {
            if (payment.getAsJsonObject().get("doctorId").getAsString().equals(doctorId)) {
                payment.getAsJsonObject().addProperty("chatStatus", "CLOSED");
            }
        }
    }

    private static JsonObject consultant(Data data, String doctorId) {
        return data.find("consultationDoctors", "doctorId", doctorId);
    }

    private static boolean isPaid(JsonObject payment) {
        return payment.get("paymentStatus").getAsString().equals("PURCHASED");
    }

    private static boolean isOpen(JsonObject payment) {
        return isPaid(payment) && payment.has("chatStatus") && payment.get("chatStatus").getAsString().equals("OPEN");
    }

    /** The signed-in user's chat payments. */
    private static List<JsonObject> payments(Data data, Backend.Call call) {
        String userId = data.user(call).get("userId").getAsString();
        List<JsonObject> payments = new ArrayList<>();
        for (JsonElement payment : data.list("chatPayments")) {
            if (payment.getAsJsonObject().get("patientId").getAsString().equals(userId)) {
                payments.add(payment.getAsJsonObject());
            }
        }
        return payments;
    }

    /** A chat payment with the doctor's and the patient's names and numbers. */
    private static JsonObject row(Data data, JsonObject payment) {
        JsonObject row = payment.deepCopy();
        JsonObject doctor = data.find("doctors", "doctorId", payment.get("doctorId").getAsString());
        JsonObject patient = data.find("users", "userId", payment.get("patientId").getAsString());
        row.add("doctorName", doctor.get("doctorFullName"));
        row.add("doctorMobileNumber", consultant(data, payment.get("doctorId").getAsString()).get("mobileNumber"));
        row.addProperty("patientName", patient.get("firstName").getAsString() + " " + patient.get("lastName").getAsString());
        row.add("patientMobileNumber", patient.get("mobileNumber"));
        return row;
    }

    /** The booking that holds the sub-slot (of this patient, when given), unless cancelled or failed. */
    private static JsonObject appointment(Data data, String summaryId, String timeSlotId, String patientId) {
        for (JsonElement element : data.list("onlineAppointments")) {
            JsonObject booking = element.getAsJsonObject();
            String status = booking.get("bookingStatus").getAsString();
            if (booking.get("slotSummaryId").getAsString().equals(summaryId) && booking.get("timeSlotId").getAsString().equals(timeSlotId)
                    && (patientId == null || booking.get("parentPatientId").getAsString().equals(patientId))
                    && !status.equals("CANCELLED") && !status.equals("PAYMENT_FAILED")) {
                return booking;
            }
        }
        return null;
    }
}
