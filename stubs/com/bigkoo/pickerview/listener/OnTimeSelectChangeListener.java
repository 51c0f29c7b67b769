// Stand-in for Android-PickerView (com.bigkoo.pickerview): told each time the highlighted date changes.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
