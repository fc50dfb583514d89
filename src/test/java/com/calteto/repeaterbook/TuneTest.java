/*
 * Starts the Dashboard with a saved radio address and the Bluetooth adapter on, taps a listed
 * repeater, and checks either the detail dialog or the exact bytes that reached the radio socket.
 * The bytes are read from the shadow socket's output sink and compared as space-separated hex, so
 * any change in frame content, order or length fails. pref_radio picks Ft857Controller for 0 and
 * IcomController for any other value.
 */
package com.calteto.repeaterbook;

import static com.calteto.repeaterbook.DashboardTest.TOWN_LATITUDE;
import static com.calteto.repeaterbook.DashboardTest.TOWN_LONGITUDE;
import static com.calteto.repeaterbook.DashboardTest.context;
import static com.calteto.repeaterbook.DashboardTest.list;
import static com.calteto.repeaterbook.DashboardTest.row;
import static com.calteto.repeaterbook.DashboardTest.setPosition;
import static com.calteto.repeaterbook.DashboardTest.setPreference;
import static com.calteto.repeaterbook.DashboardTest.start;
import static com.calteto.repeaterbook.DashboardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.zbm2.repeater.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

/** Jobs 8 to 10: tap a repeater, see its detail, and tune the radio over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class TuneTest {

    static final String RADIO_ADDRESS = "00:11:22:33:AA:BB";

    @Before
    public void setUp() {
        // With an address saved, Dashboard.onCreate opens a BluetoothConnection for it.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("pref_bluetooth_address", RADIO_ADDRESS).commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        setPosition(TOWN_LATITUDE, TOWN_LONGITUDE);
    }

    /** Taps the row with that call sign and returns the detail dialog. */
    static AlertDialog tap(Dashboard dashboard, String call) {
        ListView list = list(dashboard);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (call.equals(text(row(dashboard, i), R.id.call).getText().toString())) {
                // performItemClick runs the list's click handling, which reaches
                // Dashboard.showRepeaterDetail; idling the main looper lets the dialog show before
                // it is fetched.
                list.performItemClick(row(dashboard, i), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        // Fails the test instead of tapping nothing when the call sign is not listed.
        throw new AssertionError(call + " is not listed");
    }

    /** Starts the Dashboard, taps the repeater, presses Tune and returns what the radio got. */
    static String tune(String call, int byteCount) throws Exception {
        tap(start(), call).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sink belongs to a shadow socket made from the same device address and
        // SERIAL_PORT_UUID that BluetoothConnection uses.
        InputStream sink = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(RADIO_ADDRESS)
                .createRfcommSocketToServiceRecord(BluetoothConnection.SERIAL_PORT_UUID)).getOutputStreamSink();
        long deadline = System.currentTimeMillis() + 10000;
        // The socket connects on a background thread, so bytes may arrive late. Polling every 20
        // ms until byteCount bytes are there, or 10 s have passed, keeps a slow link from failing
        // and a silent one from hanging the test.
        while (sink.available() < byteCount && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        // An extra wait lets bytes beyond byteCount arrive too, so an output that is too long
        // fails the comparison.
        Thread.sleep(300);
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes a space and two uppercase hex digits, and trim drops the first
            // space.
            hex.append(String.format(" %02X", b));
        }
        return hex.toString().trim();
    }

    @Test
    public void tappedRowShowsDetailWithTune() {
        AlertDialog dialog = tap(start(), "W9SPI");

        assertEquals("W9SPI", shadowOf(dialog).getTitle().toString());
        String detail = shadowOf(dialog).getMessage().toString();
        assertTrue(detail, detail.contains("Output 146.94000 MHz") && detail.contains("Input 146.34000 MHz")
                && detail.contains("Tone 100.0") && detail.contains("Springfield")
                && detail.contains("0.4 Miles SW"));
        assertEquals("Tune", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void tuneSendsFt857Frames() throws Exception {
        // byteCount is the length of the expected string, 30 bytes here.
        assertEquals("10 00 10 00 0B 4A 00 00 00 0A 14 69 40 00 01 08 00 00 00 07 09 00 00 00 09 00 06 00 00 F9",
                tune("W9SPI", 30));
        // A DCS repeater gets its code and the DCS encoder instead of a tone.
        assertEquals("00 23 00 23 0C 0C 00 00 00 0A 14 70 60 00 01 08 00 00 00 07 49 00 00 00 09 00 06 00 00 F9",
                tune("W9DCS", 30));
    }

    @Test
    public void tuneSendsIcomFrames() throws Exception {
        // Any non-zero value selects IcomController.
        setPreference("pref_radio", 1);
        // 84 is the byte count of the expected string below.
        assertEquals("FE FE 00 E0 00 00 00 94 46 01 FD 00"
                        + " FE FE 00 E0 01 05 01 FD 00 00 00 00"
                        + " FE FE 00 E0 0D 00 60 00 FD 00 00 00"
                        + " FE FE 00 E0 0F 11 FD 00 00 00 00 00"
                        + " FE FE 00 E0 16 42 01 FD 00 00 00 00"
                        + " FE FE 00 E0 1B 00 10 00 FD 00 00 00"
                        + " FE FE 00 E0 16 4B 00 FD 00 00 00 00",
                tune("W9SPI", 84));
    }

    @Test
    public void icomUsesDvForDStarOnlyOnDStarModels() throws Exception {
        setPreference("pref_radio", 1);
        String frames = tune("N9DSR", 48);
        assertTrue(frames, frames.contains("FE FE 00 E0 01 05 01 FD"));

        // Both 1 and 4 make Dashboard choose IcomController; the same repeater is tuned under each
        // to check the frames expected for that setting.
        setPreference("pref_radio", 4);
        frames = tune("N9DSR", 48);
        assertTrue(frames, frames.startsWith("FE FE 00 E0 00 00 00 15 45 01 FD")
                && frames.contains("FE FE 00 E0 01 17 01 FD"));
    }

    @Test
    public void icomSendsPlusShiftAndDcsCode() throws Exception {
        setPreference("pref_radio", 1);
        // Only parts are checked, with contains and endsWith, so 72 bytes is the least the wait
        // needs before those parts can all be there.
        String frames = tune("W9DCS", 72);
        assertTrue(frames, frames.contains("FE FE 00 E0 0F 12 FD")
                && frames.endsWith("FE FE 00 E0 16 4B 01 FD 00 00 00 00 FE FE 00 E0 1B 02 00 23 FD 00 00 00"));
    }
}
