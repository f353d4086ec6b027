/*
 * Gson model holding one Razorpay order id for the consultation payment.
 */
package app.com.qproject.source.postlogin.features.consult_doctor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Razorpay order created for a chat consultation payment.
 */
public class OrderIdBean {

    @SerializedName("razorpay_order_id")
    @Expose
    private String razorpay_order_id;

    public String getRazorpay_order_id() {
        return razorpay_order_id;
    }

    public void setRazorpay_order_id(String razorpay_order_id) {
        this.razorpay_order_id = razorpay_order_id;
    }
}
