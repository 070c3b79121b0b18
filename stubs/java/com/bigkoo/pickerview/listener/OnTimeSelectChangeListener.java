// Small replacement for Android-PickerView's OnTimeSelectChangeListener: told the date each time the wheels change
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
