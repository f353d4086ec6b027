/*
 * Looks up each of PrimeFragment's five bound views in the given root view and assigns it to the
 * matching field; unbind clears those fields again. ButterKnife.bind locates this class by the
 * fragment's name, so its ids and view types must match the @BindView declarations.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrimeFragment_ViewBinding implements Unbinder {
    private PrimeFragment target;

    @UiThread
    public PrimeFragment_ViewBinding(PrimeFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is of another
        // type, quoting the field name in the message.
        target.mPrimePeriod = Utils.findRequiredViewAsType(source, R.id.prime_period, "field 'mPrimePeriod'", TextView.class);
        target.mPrimeCardTitle = Utils.findRequiredViewAsType(source, R.id.prime_card_title, "field 'mPrimeCardTitle'", TextView.class);
        target.mBackNavigation = Utils.findRequiredViewAsType(source, R.id.close_prime, "field 'mBackNavigation'", ImageView.class);
        target.mButtonOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'mButtonOk'", Button.class);
        target.mRefundPolicy = Utils.findRequiredViewAsType(source, R.id.refund_policy, "field 'mRefundPolicy'", TextView.class);
    }

    @Override
    public void unbind() {
        PrimeFragment target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrimePeriod = null;
        target.mPrimeCardTitle = null;
        target.mBackNavigation = null;
        target.mButtonOk = null;
        target.mRefundPolicy = null;
    }
}
