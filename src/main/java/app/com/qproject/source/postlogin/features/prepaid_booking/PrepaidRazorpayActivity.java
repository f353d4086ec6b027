/*
 * Opens the payment checkout as soon as the activity is created, building its options from an
 * amount passed in the launching intent and a mobile number read from the cache. The checkout
 * reports back through the two PaymentResultListener callbacks. Each callback closes the activity
 * and hands the result on to the static listener.
 */
package app.com.qproject.source.postlogin.features.prepaid_booking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.com.qproject.R;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.family.Interface.RozerPayActivityInterface;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

public class PrepaidRazorpayActivity extends AppCompatActivity implements PaymentResultListener
{
    /**
     * Shared by every instance of the activity. It must be assigned before checkout returns,
     * because both callbacks call it without a null check.
     */
    static RozerPayActivityInterface mlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid_razorpay);
        initUi();
        Toast.makeText(this, "Activity", Toast.LENGTH_SHORT).show();
        makePaymentWithRazorPay();
    }

    private void makePaymentWithRazorPay()
    {
        Intent intent = getIntent();
        float paymentAmount;
        Checkout checkout = new Checkout();
        try {
            // A missing "amount" extra throws NullPointerException and a non-numeric one throws
            // NumberFormatException. Either lands in the catch, so the checkout never opens and
            // the activity stays on screen.
            paymentAmount = Float.parseFloat(intent.getStringExtra("amount"));
            DataCacheManager.getInstance(this).getData("order_id");
            String userMobile = DataCacheManager.getInstance(this).getData("mobile_number");
            checkout.setImage(R.drawable.logo);
            JSONObject object = new JSONObject();
            object.put("name", getString(R.string.app_name));
            object.put("description", "Prepaid Booking payment");
            object.put("currency", "INR");
            object.put("amount", paymentAmount);
            object.put("timeout", 600);

            object.put("prefill.contact", userMobile);
            object.put("prefill.email", "");

            checkout.open(this, object);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ErrorRazor", e.getMessage());

        }
    }

    private void initUi() {

    }

    @Override
    public void onPaymentSuccess(String s) {
        // The activity starts closing before the listener is told, so the result reaches the
        // listener while this screen is already on its way out.
        this.onBackPressed();
        Toast.makeText(this, "Success " + s, Toast.LENGTH_SHORT).show();
        mlistener.onPaymentSuccess(s);
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Same order as on success: close first, then notify the listener, then show the toast.
        this.onBackPressed();
        mlistener.onPaymentError(i,s);
        Toast.makeText(this, "Error " + s, Toast.LENGTH_SHORT).show();
    }
}
