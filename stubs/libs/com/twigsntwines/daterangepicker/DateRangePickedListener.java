// A stand-in for com.twigsntwines.daterangepicker (a date range picker library), which is not
// served here, with the members this app calls.
package com.twigsntwines.daterangepicker;

import java.util.Calendar;

public interface DateRangePickedListener {

    /**
     * @param startCalendar the earlier picked day
     * @param endCalendar   the later picked day
     */
    void OnDateRangePicked(Calendar startCalendar, Calendar endCalendar);
}
