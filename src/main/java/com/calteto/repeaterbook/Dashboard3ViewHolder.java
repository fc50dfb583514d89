/*
 * Holds one dashboard_3 row's call, output, range and location TextViews, kept as the row's tag.
 */
package com.calteto.repeaterbook;

import android.widget.TextView;

class Dashboard3ViewHolder {
    TextView textCall;
    TextView textOut;
    TextView textRange;
    TextView textLocation;
}
