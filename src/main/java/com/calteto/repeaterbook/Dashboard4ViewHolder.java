/*
 * Holds one dashboard_4 row's call, output, range and location TextViews, kept as the row's tag.
 */
package com.calteto.repeaterbook;

import android.widget.TextView;

class Dashboard4ViewHolder {
    TextView textCall;
    TextView textOut;
    TextView textRange;
    TextView textLocation;
}
