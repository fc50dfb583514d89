/*
 * Dashboard answers each call with the chosen repeater's detail and Tune dialog.
 */
package com.calteto.repeaterbook;

/**
 * Implemented by the activity that hosts DashboardFragment; called when a row is tapped.
 */
interface DashboardListener {
    void showRepeaterDetail(int position);
}
