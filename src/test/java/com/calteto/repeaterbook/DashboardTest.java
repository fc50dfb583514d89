/*
 * Each test prepares the fake location manager and preferences, starts a fresh Dashboard through
 * its lifecycle with Robolectric, and checks what the user would see: call signs in list order,
 * chosen row texts and colours, and the action bar subtitle. The static helpers are shared with
 * TuneTest. Rows are read through the list's adapter rather than from the screen, so every row is
 * checked whether or not it would be visible.
 */
package com.calteto.repeaterbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zbm2.repeater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 to 7: the Dashboard started as Android starts it, on the shipped sample database. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** Springfield, where the sample repeaters stand. */
    static final double TOWN_LATITUDE = 39.8017;
    static final double TOWN_LONGITUDE = -89.6436;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static LocationManager locationManager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    static void setPosition(double latitude, double longitude) {
        // Dashboard.onCreate reads the GPS last known location first, so this is the position it
        // starts from.
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                location(latitude, longitude));
    }

    static void setPreference(String key, int value) {
        // commit writes synchronously, so the value is stored before the next start() reads
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt(key, value).commit();
    }

    static Dashboard start() {
        // setup() drives the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    static ListView list(Dashboard dashboard) {
        DashboardFragment fragment = (DashboardFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.dashboard_fragment);
        return fragment.getListView();
    }

    static View row(Dashboard dashboard, int position) {
        ListView list = list(dashboard);
        // A null convertView makes the adapter inflate a fresh row for any position, visible or
        // not.
        return list.getAdapter().getView(position, null, list);
    }

    static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    static List<String> calls(Dashboard dashboard) {
        List<String> calls = new ArrayList<>();
        for (int i = 0; i < list(dashboard).getAdapter().getCount(); i++) {
            calls.add(text(row(dashboard, i), R.id.call).getText().toString());
        }
        return calls;
    }

    static String subtitle(Dashboard dashboard) {
        // String.valueOf turns a missing subtitle into "null" instead of failing, so the assertion
        // shows what was there.
        return String.valueOf(dashboard.getActionBar().getSubtitle());
    }

    @Test
    public void listsRepeatersInRadiusByDistance() {
        setPosition(TOWN_LATITUDE, TOWN_LONGITUDE);
        Dashboard dashboard = start();

        // The subtitle is the position to three decimals with the default 25-mile radius; five
        // sample repeaters fall inside, nearest first.
        assertEquals("39.802, -89.644 - 25 Miles Radius", subtitle(dashboard));
        assertEquals(List.of("W9SPI", "W9DCS", "N9DSR", "K9SPR", "KC9XYZ"), calls(dashboard));
        View first = row(dashboard, 0);
        assertEquals(Color.parseColor("#A4C639"), text(first, R.id.call).getCurrentTextColor());
        assertEquals("146.94000  100.0", text(first, R.id.out).getText().toString());
        assertEquals("0.4 Miles, SW, FM, ECHOLINK", text(first, R.id.range).getText().toString());
        assertEquals(Color.RED, text(row(dashboard, 4), R.id.call).getCurrentTextColor());
    }

    @Test
    public void noPositionAsksToEnableLocation() {
        // No position was set, so both providers return none and the coordinates stay 0.
        Dashboard dashboard = start();

        assertEquals(0, list(dashboard).getAdapter().getCount());
        assertEquals("Please enable 3G, WiFi or GPS", subtitle(dashboard));
    }

    @Test
    public void nothingInRangeSaysNoRepeatersFound() {
        // A point far from the sample repeaters, so the radius holds none.
        setPosition(30.0, -40.0);
        Dashboard dashboard = start();

        assertEquals(0, list(dashboard).getAdapter().getCount());
        assertEquals("No Repeaters Found", subtitle(dashboard));
    }

    @Test
    public void sortByCallSignUsesStringOrder() {
        setPosition(TOWN_LATITUDE, TOWN_LONGITUDE);
        setPreference("pref_sort_by", 1);
        Dashboard dashboard = start();

        assertEquals(List.of("K9SPR", "KC9XYZ", "N9DSR", "W9DCS", "W9SPI"), calls(dashboard));

        // Column 9, the DCS code, is empty in row 0: number order, repeaters without a code first.
        setPreference("pref_sort_by", 9);
        // Each start() builds a new activity, which rereads the sort preference set just before
        // it.
        assertEquals(List.of("W9SPI", "K9SPR", "N9DSR", "KC9XYZ", "W9DCS"), calls(start()));
        // Column 38, the mode list, is text that starts with a comma: it keeps text order.
        setPreference("pref_sort_by", 38);
        assertEquals(List.of("N9DSR", "K9SPR", "W9DCS", "KC9XYZ", "W9SPI"), calls(start()));
    }

    @Test
    public void layoutThreeAddsLocationLine() {
        setPosition(TOWN_LATITUDE, TOWN_LONGITUDE);
        setPreference("pref_layout", 3);
        Dashboard dashboard = start();

        View first = row(dashboard, 0);
        assertEquals("Springfield", text(first, R.id.location).getText().toString());
        assertEquals("146.94000  OPEN  100.0", text(first, R.id.out).getText().toString());
    }

    @Test
    public void moreThanFiveHundredInRangeShowsTheFirstFiveHundred() {
        // The shipped database, with its rows copied until 505 stand in the radius.
        new RepeaterDbHelper(context()).copyDatabase();
        // The app's own copyDatabase made this file, and it skips copying when the file exists, so
        // the Dashboard below opens these changes.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                context().getDatabasePath(RepeaterDbHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // A TEMP table lives only on this connection and goes away at close.
        database.execSQL("CREATE TEMP TABLE copy AS SELECT * FROM repeaters");
        for (int i = 0; i < 100; i++) {
            // Each pass raises the copy's ids by another 100 and inserts it again, so 100 passes
            // plus the original give 101 copies of the five sample rows.
            database.execSQL("UPDATE copy SET id = id + 100");
            database.execSQL("INSERT INTO repeaters SELECT * FROM copy");
        }
        database.close();
        setPosition(TOWN_LATITUDE, TOWN_LONGITUDE);
        Dashboard dashboard = start();

        // The list stops at 500 rows and the subtitle says so.
        assertEquals(500, list(dashboard).getAdapter().getCount());
        assertTrue(subtitle(dashboard), subtitle(dashboard).endsWith("Radius - First 500 Shown"));
    }

    @Test
    public void newPositionRefreshesListAndSubtitle() {
        setPosition(30.0, -40.0);
        Dashboard dashboard = start();

        // simulateLocation delivers to the listeners Dashboard registered, and idling the main
        // looper runs whatever they posted before the checks.
        shadowOf(locationManager()).simulateLocation(location(TOWN_LATITUDE, TOWN_LONGITUDE));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, list(dashboard).getAdapter().getCount());
        assertEquals("39.802, -89.644 - 25 Miles Radius", subtitle(dashboard));
    }
}
