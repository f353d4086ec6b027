// A stand-in for Razorpay's checkout (com.razorpay), a billing service that is not rebuilt here,
// with the members this app calls: the library's R class, through which the app reaches the
// appcompat spinner item layout that the library's resources include.
package com.razorpay;

public final class R {

    public static final class layout {
        public static final int support_simple_spinner_dropdown_item = androidx.appcompat.R.layout.support_simple_spinner_dropdown_item;
    }
}
