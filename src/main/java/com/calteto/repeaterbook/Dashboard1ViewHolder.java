/*
 * Holds one dashboard_1 row's call, output and range TextViews, kept as the row's tag.
 */
package com.calteto.repeaterbook;

import android.widget.TextView;

class Dashboard1ViewHolder {
    TextView textCall;
    TextView textOut;
    TextView textRange;
}
