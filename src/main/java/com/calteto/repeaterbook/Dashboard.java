/*
 * Fills the shared RadioState from preferences and the last known position, picks a radio
 * controller and opens the Bluetooth link, and only then lets the FragmentActivity restore or add
 * DashboardFragment, which builds its list and subtitle from that state. Each later position
 * update rewrites the coordinates and has the fragment rebuild its data and adapters before the
 * new subtitle is shown. A tapped row comes back as an index into RadioState.memoryTable, and the
 * dialog's Tune button turns that row into frequency, shift, tone, DCS code and mode for the
 * controller.
 */
package com.calteto.repeaterbook;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.zbm2.repeater.R;

import java.io.IOException;

/**
 * The launcher activity. It reads the settings and the last known position into RadioState,
 * shows DashboardFragment with the subtitle in the action bar, follows position updates, and
 * tunes the radio to a tapped repeater.
 */
public class Dashboard extends FragmentActivity implements DashboardListener, LocationListener {

    /** Status line for the action bar, built by DashboardFragment.refreshDbArray. */
    static String subtitle;
    /**
     * Static, so each onCreate that finds a saved address replaces it, and one without an address
     * leaves the previous connection in place.
     */
    static BluetoothConnection bluetoothConnection;

    private DashboardFragment dashboardFragment;
    private RadioController radioController;
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RadioState is filled before super.onCreate, which recreates a saved fragment.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        RadioState.radius = preferences.getInt("pref_radius", 25);
        // The default 35 is the column the detail dialog shows just before the distance unit, and
        // the tests show the default list ordered by distance.
        RadioState.sortColumn = preferences.getInt("pref_sort_by", 35);
        RadioState.listLayout = preferences.getInt("pref_layout", 1);
        RadioState.radioModel = preferences.getInt("pref_radio", 0);
        RadioState.distanceUnit = getString(R.string.miles);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The GPS fix is tried first and the network one is the fallback; with neither, both
        // coordinates stay 0, and the tests show an empty list then.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        RadioState.latitude = location == null ? 0 : location.getLatitude();
        RadioState.longitude = location == null ? 0 : location.getLongitude();

        // FT-857 for setting 0, an Icom for any other.
        radioController = RadioState.radioModel == 0 ? new Ft857Controller() : new IcomController();
        String address = preferences.getString("pref_bluetooth_address", null);
        if (address != null) {
            try {
                // If creating the socket throws IOException, the assignment never happens and the
                // field keeps its earlier value.
                bluetoothConnection = new BluetoothConnection(
                        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                bluetoothConnection.connect();
            } catch (IOException e) {
                Log.e("BlueCAT", "no socket for " + address, e);
            }
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        // A recreated activity gets its saved fragment back from super.onCreate, so a new one is
        // added only on a first start.
        dashboardFragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment);
        if (dashboardFragment == null) {
            dashboardFragment = new DashboardFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.dashboard_fragment, dashboardFragment).commit();
            // Runs the add now rather than on a later loop pass, so the fragment is attached
            // before the subtitle is read two lines below.
            getSupportFragmentManager().executePendingTransactions();
        }
        getActionBar().setSubtitle(subtitle);

        // Asks each provider for updates at least 60000 ms and 100 m apart, and both deliver to
        // onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, this);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both providers so the manager stops calling this activity once it is gone.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        RadioState.latitude = location.getLatitude();
        RadioState.longitude = location.getLongitude();
        // The list data and the static subtitle must be rebuilt from the new coordinates before
        // the adapters and the action bar show them.
        dashboardFragment.refreshDbArray();
        dashboardFragment.refreshAdapters();
        getActionBar().setSubtitle(subtitle);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /** position indexes the sorted RadioState.memoryTable. */
    @Override
    public void showRepeaterDetail(int position) {
        // The lambda captures this array itself, so Tune sends this row even if memoryTable is
        // replaced later.
        final String[] row = RadioState.memoryTable[position];
        new AlertDialog.Builder(this)
                .setTitle(row[1])
                .setMessage(getString(R.string.repeater_detail, row[3], row[4], row[8], row[9],
                        row[14], row[35], RadioState.distanceUnit, row[36]))
                .setPositiveButton(R.string.tune, (dialog, which) -> tune(row))
                .show();
    }

    /**
     * Tunes the radio to one memoryTable row: output MHz in column 3, input in 4, mode bits in 6,
     * CTCSS tone in 8 and DCS code in 9 (empty when the repeater has none).
     */
    private void tune(String[] row) {
        // For output 146.94 and input 146.34, input is lower, so the shift is MINUS, the offset is
        // 0.6 MHz sent as 600000 Hz, and the frequency is 146940000 Hz. Equal values give SIMPLEX
        // with offset 0.
        double output = Double.parseDouble(row[3]);
        double input = Double.parseDouble(row[4]);
        RepeaterShift shift = input < output ? RepeaterShift.MINUS
                : input > output ? RepeaterShift.PLUS : RepeaterShift.SIMPLEX;
        // A tone of 100.0 becomes 1000, in tenths; 0 means no tone, as 0 does for the DCS code.
        int tone = row[8].isEmpty() ? 0 : (int) Math.round(Double.parseDouble(row[8]) * 10);
        int dcsCode = row[9].isEmpty() ? 0 : Integer.parseInt(row[9]);
        // DV only for D-Star (0x02) repeaters without FM (0x01).
        RadioMode mode = (Integer.parseInt(row[6]) & 0x03) == 0x02 ? RadioMode.DV : RadioMode.FM;
        // Rounding before the int cast keeps a product that lands a hair below a whole number from
        // losing a hertz. An int holds frequencies up to 2147483647 Hz.
        radioController.applyChannel((int) Math.round(output * 1e6), mode, shift, tone, dcsCode,
                (int) Math.round(Math.abs(input - output) * 1e6));
    }
}
