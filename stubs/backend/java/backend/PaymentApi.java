package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.ZonedDateTime;

/**
 * Paying: the prime plans offered to the user and their purchase through a Razorpay order (the
 * order is made here, the checkout answers on the phone, a verified payment activates the plan,
 * an abandoned one cancels the order); a queue's prepaid booking settings and the payment of a
 * prepaid booking, which carries the payment's state on the booking.
 */
class PaymentApi {

    /** How long the early-bird offer stays open once the user is first shown the plans. */
    private static final Duration EARLY_BIRD_OFFER = Duration.ofDays(2);

    static void register(Backend backend) {
        Data data = backend.data;
        String subscriptionPath = "/userauth/indi-clinic/subscription/by-appId/{appId}/";
        backend.route("GET", subscriptionPath + "plans/for-me/{appUserId}", call -> {
            JsonObject subscription = subscription(data, call);
            boolean earlyBird = "NOT_PURCHASED".equals(subscription.get("planPurchaseStage").getAsString());
            if (earlyBird && !subscription.has("earlyBirdOfferExpiryDate")) {
                subscription.addProperty("earlyBirdOfferExpiryDate", String.valueOf(System.currentTimeMillis() + EARLY_BIRD_OFFER.toMillis()));
            }
            earlyBird = earlyBird && Long.parseLong(subscription.get("earlyBirdOfferExpiryDate").getAsString()) > System.currentTimeMillis();
            JsonObject answer = subscription.deepCopy();
            answer.add("applicablePlans", new JsonArray());
            for (JsonElement plan : data.list("primePlans")) {
                if (earlyBird || !plan.getAsJsonObject().get("earlyBirdPlan").getAsBoolean()) {
                    answer.getAsJsonArray("applicablePlans").add(plan);
                }
            }
            answer.addProperty("userEarlyBirdApplicable", earlyBird);
            return answer;
        });
        backend.route("GET", "/master-service/prime%20page/index.php/index.html", call -> {
            StringBuilder html = new StringBuilder("<html><body><h1>" + data.object("config").get("appName").getAsString() + " Prime</h1>"
                    + "<p>Prime members see their live queue timer, check in from the clinic and can join the waiting list of a full slot.</p><ul>");
            for (JsonElement plan : data.list("primePlans")) {
                html.append("<li>").append(plan.getAsJsonObject().get("name").getAsString()).append(": Rs. ")
                        .append(plan.getAsJsonObject().get("discountedPrice").getAsInt()).append(" for ")
                        .append(plan.getAsJsonObject().get("validity").getAsString()).append("</li>");
            }
            return new Backend.Page(html.append("</ul></body></html>").toString());
        });
        backend.route("POST", subscriptionPath + "razorpay/payment/initiate/{appUserId}", call -> {
            JsonObject order = call.json();
            if (data.find("primePlans", "planId", order.get("primePlanId").getAsString()) == null) {
                throw new Backend.ApiError(400, "PAY001", "plan:::This plan can't be bought");
            }
            order.addProperty("razorpay_order_id", data.newId("order_"));
            order.add("appUserId", subscription(data, call).get("mappedAppUserid"));
            order.addProperty("status", "CREATED");
            data.list("primeOrders").add(order);
            JsonObject answer = new JsonObject();
            answer.add("razorpay_order_id", order.get("razorpay_order_id"));
            return answer;
        });
        backend.route("POST", subscriptionPath + "razorpay/payment/verify/{appUserId}", call -> {
            JsonObject payment = call.json();
            JsonObject subscription = subscription(data, call);
            JsonObject order = payment.has("razorpayOrderId") ? data.find("primeOrders", "razorpay_order_id", payment.get("razorpayOrderId").getAsString()) : null;
            // Razorpay checkout is verified by comparing the signature with an HMAC-SHA256 of the
            // order and payment ids under the key secret. This stub only requires the signature to
            // be present and never checks it.
            if (order == null || !order.get("appUserId").equals(subscription.get("mappedAppUserid")) || !order.get("status").getAsString().equals("CREATED")
                    || !payment.has("razorpayPaymentId") || !payment.has("razorpaySignature")) {
                throw new Backend.ApiError(400, "PAY002", "payment:::The payment could not be verified");
            }
            order.addProperty("status", "PAID");
            order.add("razorpayPaymentId", payment.get("razorpayPaymentId"));
            JsonObject plan = data.find("primePlans", "planId", order.get("primePlanId").getAsString());
            ZonedDateTime start = ZonedDateTime.now();
            subscription.addProperty("activePrimeUser", true);
            subscription.addProperty("planPurchaseStage", "PURCHASED");
            subscription.add("primePlanId", plan.get("planId"));
            subscription.add("primePlanName", plan.get("name"));
            subscription.addProperty("primePlanStartDate", String.valueOf(start.toInstant().toEpochMilli()));
            subscription.addProperty("primePlanExpiryDate", String.valueOf(start.plusMonths(plan.get("validityInMonths").getAsInt()).toInstant().toEpochMilli()));
            subscription.addProperty("userPlanMappingId", data.newId("UPM"));
            return subscription;
        });
        backend.route("PUT", subscriptionPath + "payment/cancel/{appUserId}", call -> {
            JsonObject subscription = subscription(data, call);
            for (JsonElement order : data.list("primeOrders")) {
                if (order.getAsJsonObject().get("appUserId").equals(subscription.get("mappedAppUserid")) && order.getAsJsonObject().get("status").getAsString().equals("CREATED")) {
                    order.getAsJsonObject().addProperty("status", "CANCELLED");
                }
            }
            return subscription;
        });
        backend.route("GET", "/booking-service/prepaid-booking/config/get-by/queueId/{queueId}", call -> {
            JsonObject mapping = data.find("prepaidQueueMappings", "queueId", call.path("queueId"));
            if (mapping == null) {
                throw new Backend.ApiError(404, "PBQM001", "prepaid:::No prepaid booking for this queue");
            }
            return mapping;
        });
        backend.route("POST", "/booking-service/prepaid-booking/payment/add", call -> {
            data.user(call);
            JsonObject payment = call.json();
            JsonObject booking = data.find("bookings", "patientBookingRequestId", payment.get("patientBookingRequestId").getAsString());
            if (booking == null || data.find("prepaidQueueMappings", "queueId", payment.get("queueId").getAsString()) == null) {
                throw new Backend.ApiError(404, "PBP001", "payment:::There is no prepaid booking to pay for");
            }
            payment.addProperty("prepaidBookingPaymentId", data.newId("PBP"));
            data.list("prepaidPayments").add(payment);
            booking.add("prepaidPaymentId", payment.get("prepaidBookingPaymentId"));
            booking.addProperty("prepaidFees", payment.get("totalAmount").getAsBigDecimal().stripTrailingZeros().toPlainString());
            return payState(data, payment, payment.get("paymentStatus").getAsString());
        });
        backend.route("PUT", "/booking-service/prepaid-booking/payment/update/{paymentId}", call -> {
            data.user(call);
            JsonObject payment = data.find("prepaidPayments", "prepaidBookingPaymentId", call.path("paymentId"));
            if (payment == null) {
                throw new Backend.ApiError(404, "PBP002", "payment:::No such payment");
            }
            return payState(data, payment, call.json().get("paymentStatus").getAsString());
        });
    }

    /** Sets the payment's state, on the payment and on the booking it pays for. */
    private static JsonObject payState(Data data, JsonObject payment, String status) {
        payment.addProperty("paymentStatus", status);
        data.find("bookings", "patientBookingRequestId", payment.get("patientBookingRequestId").getAsString()).addProperty("prepaidPaymentStatus", status);
        return payment;
    }

    /** The subscription of the call's user. */
    private static JsonObject subscription(Data data, Backend.Call call) {
        return data.find("subscriptions", "mappedAppUserid", data.user(call).get("userId").getAsString());
    }
}
