// Stand-in for CalendarView (com.codbking.calendar): makes the view of one day cell (the class name is spelt as the
// app imports it).
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
