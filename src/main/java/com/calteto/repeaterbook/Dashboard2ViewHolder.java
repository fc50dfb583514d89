/*
 * Holds one dashboard_2 row's call, output and range TextViews, kept as the row's tag.
 */
package com.calteto.repeaterbook;

import android.widget.TextView;

class Dashboard2ViewHolder {
    TextView textCall;
    TextView textOut;
    TextView textRange;
}
