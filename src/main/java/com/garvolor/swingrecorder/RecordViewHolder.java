/*
 * Holds the child views of one recording row and is stored as the row's tag, so getView can reuse
 * them when a row is recycled.
 */
package com.garvolor.swingrecorder;

import android.widget.CheckBox;
import android.widget.TextView;

class RecordViewHolder {
    public TextView titleView;
    public TextView dateView;
    public TextView sizeView;
    public TextView timeView;
    public CheckBox checkBox;
    final SecondTabFragment owner;
    RecordViewHolder(SecondTabFragment secondTabFragment) {
        owner = secondTabFragment;
    }

}
