/*
 * Builds and shows the list of repeaters near the current position. refreshDbArray queries the
 * repeater database and keeps rows closer than RadioState.radius, at most 500 of them. It writes
 * them as strings into the shared RadioState.memoryTable, sorts them, and sets the dashboard
 * subtitle. The static repeaterCount is what every row adapter returns from getCount, so the table
 * and count must be filled before a list draws. onCreate copies the database, refreshes the table
 * and then installs the adapter chosen by RadioState.listLayout, and a tap hands the row position
 * to the attached activity.
 */
package com.calteto.repeaterbook;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.zbm2.repeater.R;

import java.util.Arrays;

public class DashboardFragment extends ListFragment {

    /**
     * Number of filled rows in RadioState.memoryTable; each DashboardNAdapter reads it in
     * getCount, and refreshDbArray resets it to 0 and counts it back up.
     */
    static int repeaterCount = 0;

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach, so onListItemClick checks it for null.
     */
    private DashboardListener mListener;
    /**
     * Created in onCreate; refreshDbArray opens it before its query and closes it at the end.
     */
    private RepeaterDbHelper mDbHelper;
    /**
     * Only the field for the current listLayout is created, by setupListAdapter; the other three
     * stay null until their layout is chosen.
     */
    private Dashboard1Adapter mAdapter1;
    private Dashboard2Adapter mAdapter2;
    private Dashboard3Adapter mAdapter3;
    private Dashboard4Adapter mAdapter4;

    /**
     * Refills RadioState.memoryTable from row 0, so rows from an earlier refresh past the new
     * count keep stale values but fall outside repeaterCount.
     */
    public void refreshDbArray(){
        Log.i( "repeater", "refreshDBArray" );
        repeaterCount = 0;

        // look up repeaters, sort and save them for later
        if ( RadioState.latitude != 0 ) {
            try {
                mDbHelper.openDatabase();
            } catch (SQLException mSQLException) {
                throw mSQLException;
            }

            // Cursor column numbers are copied into the same memoryTable column numbers; columns
            // 18 and 19 are read as doubles for the distance and bearing.
            Cursor REPEATERcur = mDbHelper.queryRepeaters();

            // loop through to find repeaters in our range
            if ( REPEATERcur != null ) {
                if (REPEATERcur.moveToFirst()) {
                    // The loop ends when the cursor runs out or 500 rows are filled, so
                    // memoryTable needs at least 500 rows and 39 columns.
                    do {
                        double distance, bearing;
                        distance = GeoUtils.distance(RadioState.latitude, RadioState.longitude, REPEATERcur.getDouble(18), REPEATERcur.getDouble(19));
                        // Strict less-than: a repeater exactly at the radius is left out.
                        if ( distance < RadioState.radius) {
                            RadioState.memoryTable[repeaterCount][1] = REPEATERcur.getString( 1 );
                            RadioState.memoryTable[repeaterCount][2] = REPEATERcur.getString( 2 );
                            // Five decimals, e.g. 146.94 becomes "146.94000"; this column starts
                            // each output line in the adapters.
                            RadioState.memoryTable[repeaterCount][3] = String.format( "%.5f",REPEATERcur.getDouble(3) );
                            RadioState.memoryTable[repeaterCount][4] = String.format( "%.5f",REPEATERcur.getDouble(4) );
                            RadioState.memoryTable[repeaterCount][5] = REPEATERcur.getString( 5 );
                            // Mode and flag bits are stored as decimal strings; the bits
                            // themselves are decoded below.
                            RadioState.memoryTable[repeaterCount][6] = String.valueOf(REPEATERcur.getInt(6)); // mode bits
                            RadioState.memoryTable[repeaterCount][7] = String.valueOf(REPEATERcur.getInt( 7 ) ); // flags
                            // Flag bit 2 gates column 8 and bit 4 gates column 9; with flags 6 and
                            // column 8 at 88.5 the output line ends "88.5" followed by column 9,
                            // and with flags 0 both are empty.
                            RadioState.memoryTable[repeaterCount][8] = (REPEATERcur.getInt(7) & 2) > 0 ? String.format("%.1f", REPEATERcur.getFloat(8)) : "";
                            RadioState.memoryTable[repeaterCount][9] = (REPEATERcur.getInt(7) & 4) > 0 ? REPEATERcur.getString( 9 ) : "";
                            RadioState.memoryTable[repeaterCount][10] = REPEATERcur.getString(10);
                            RadioState.memoryTable[repeaterCount][11] = REPEATERcur.getString(11);
                            RadioState.memoryTable[repeaterCount][12] = REPEATERcur.getString(12);
                            RadioState.memoryTable[repeaterCount][13] = REPEATERcur.getString(13);
                            RadioState.memoryTable[repeaterCount][28] = REPEATERcur.getString(28);
                            RadioState.memoryTable[repeaterCount][14] = REPEATERcur.getString(14);
                            RadioState.memoryTable[repeaterCount][15] = REPEATERcur.getString(15);
                            RadioState.memoryTable[repeaterCount][16] = REPEATERcur.getString(16);
                            RadioState.memoryTable[repeaterCount][17] = REPEATERcur.getString(17);
                            RadioState.memoryTable[repeaterCount][20] = REPEATERcur.getString(20);
                            RadioState.memoryTable[repeaterCount][22] = REPEATERcur.getString(22);
                            RadioState.memoryTable[repeaterCount][23] = REPEATERcur.getString(23);
                            RadioState.memoryTable[repeaterCount][29] = REPEATERcur.getString(29);
                            RadioState.memoryTable[repeaterCount][26] = REPEATERcur.getString(26);
                            // The adapters parse this as an int and color the call sign: 0 red, 1
                            // green, 2 white, 3 yellow, anything else left as is.
                            RadioState.memoryTable[repeaterCount][27] = REPEATERcur.getString(27); // status
                            // One decimal, e.g. 12.345 becomes "12.3"; this starts each range
                            // line.
                            RadioState.memoryTable[repeaterCount][35] = String.format( "%.1f", distance); // distance
                            bearing = GeoUtils.bearing(RadioState.latitude, RadioState.longitude, REPEATERcur.getDouble(18), REPEATERcur.getDouble(19));
                            RadioState.memoryTable[repeaterCount][36] = GeoUtils.bearingName( getActivity(), bearing);
                            RadioState.memoryTable[repeaterCount][37] = GeoUtils.bearingName( bearing);
                            // Column 37 ends up holding the bearing as a number with one decimal,
                            // e.g. 271.46 becomes "271.5".
                            RadioState.memoryTable[repeaterCount][37] = String.format("%.1f", bearing); // numeric bearing
                            RadioState.memoryTable[repeaterCount][18] = REPEATERcur.getString( 18 ); // latitude
                            RadioState.memoryTable[repeaterCount][19] = REPEATERcur.getString( 19 ); // longitude
                            // Each set bit of column 6 adds ", name"; mode bits 0x11 give ", FM,
                            // ECHOLINK", and 0 gives an empty string.
                            String modeString = ( REPEATERcur.getInt(6) & 0x01) > 0 ? ", FM" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x02) > 0 ? ", D-Star" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x04) > 0 ? ", ATV" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x08) > 0 ? ", IRLP" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x10) > 0 ? ", ECHOLINK" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x20) > 0 ? ", APCO25" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x40) > 0 ? ", AllStar" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x80) > 0 ? ", DMR" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x100) > 0 ? ", YSF" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x200) > 0 ? ", WIRES" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x400) > 0 ? ", WIRES-X" : "";
                            modeString += ( REPEATERcur.getInt(6) & 0x800) > 0 ? ", Multi" : "";
                            // Because the string starts with ", ", a range line reads e.g. "12.3
                            // km, W, FM" when distanceUnit is "km" and column 36 is "W".
                            RadioState.memoryTable[repeaterCount][38] = modeString;
                            // Advances only for kept rows, so the next kept repeater lands in the
                            // next free row.
                            repeaterCount++;
                        }
                    } while ( REPEATERcur.moveToNext() && (repeaterCount < 500));
                }
            }

            REPEATERcur.close();

            // remember how many repeaters were found
            RadioState.repeatersFound = repeaterCount;

            Log.i( "repeater", "POS = " + repeaterCount + " pref_sort_by = " + RadioState.sortColumn );
            Log.i( "repeater", "repeaterResults = " + RadioState.memoryTable[0][1] + "," + RadioState.memoryTable[0][2] + "," + RadioState.memoryTable[0][3] + "," + RadioState.memoryTable[0][4] + "," + RadioState.memoryTable[0][5] + "," + RadioState.memoryTable[0][6] + "," + RadioState.memoryTable[0][7] + "," + RadioState.memoryTable[0][8] + "," + RadioState.memoryTable[0][9] + "," + RadioState.memoryTable[0][10] + "," + RadioState.memoryTable[0][11] + "," + RadioState.memoryTable[0][12] + "," + RadioState.memoryTable[0][13] + "," + RadioState.memoryTable[0][14] + "," + RadioState.memoryTable[0][15] + "," + RadioState.memoryTable[0][16] + "," + RadioState.memoryTable[0][17] + ",Distance = " + RadioState.memoryTable[0][35] );

            // Sorting and the subtitle need at least one row, since row 0 decides the comparator.
            if ( repeaterCount > 0) {
                Log.i("repeater", "Sorting by " + RadioState.sortColumn + " " + (!RadioState.memoryTable[0][RadioState.sortColumn].isEmpty() && Character.isLetter(RadioState.memoryTable[0][RadioState.sortColumn].charAt(0))));
                // Row 0's value in column sortColumn picks the order for all rows: a leading letter
                // means string order, anything else, an empty value too, number order.
                if (!RadioState.memoryTable[0][RadioState.sortColumn].isEmpty() && Character.isLetter(RadioState.memoryTable[0][RadioState.sortColumn].charAt(0))) {
                    // Sorts only the filled rows 0 to repeatersFound - 1, leaving stale rows
                    // beyond them untouched.
                    Arrays.sort(RadioState.memoryTable, 0, RadioState.repeatersFound, new SortByStringComparator(RadioState.sortColumn));
                } else {
                    Arrays.sort(RadioState.memoryTable, 0, RadioState.repeatersFound, new SortByNumberComparator(RadioState.sortColumn));
                }

                // build the status message
                Dashboard.subtitle = GeoUtils.formatLocation( RadioState.latitude, RadioState.longitude) + " - " + String.valueOf(RadioState.radius) + " " + RadioState.distanceUnit + " " + getString( R.string.radius);

                // add note about limited results
                Dashboard.subtitle += (RadioState.repeatersFound == 500) ? getString( R.string.First_Shown) : "";
            } else
                Dashboard.subtitle = "No Repeaters Found";
        } else {
            // Reached when RadioState.latitude is 0: no query runs and repeaterCount stays 0.
            Dashboard.subtitle =  getString( R.string.please_enable_3g_wifi_or_gps );
        }

        // Runs after either branch, so each refresh ends with the helper closed.
        mDbHelper.close();
    }

    /**
     * listLayout 1 to 4 picks the row layout; any other value leaves the current list adapter
     * unchanged.
     */
    public void setupListAdapter(){

        switch ( RadioState.listLayout) {
            case 1:
                // A fresh adapter each call; setListAdapter swaps it into the list in place of the
                // previous one.
                mAdapter1 = new Dashboard1Adapter( getActivity());
                setListAdapter(mAdapter1);
                break;
            case 2:
                mAdapter2 = new Dashboard2Adapter( getActivity());
                setListAdapter(mAdapter2);
                break;
            case 3:
                mAdapter3 = new Dashboard3Adapter( getActivity());
                setListAdapter(mAdapter3);
                break;
            case 4:
                mAdapter4 = new Dashboard4Adapter( getActivity());
                setListAdapter(mAdapter4);
                break;
            default:
                break;
        }
    }

    /**
     * Notifies only the adapter for the current listLayout. setupListAdapter must have created it
     * for that same value, or the field is still null.
     */
    public void refreshAdapters(){
        switch ( RadioState.listLayout) {
            case 1:
                mAdapter1.notifyDataSetChanged();
                break;
            case 2:
                mAdapter2.notifyDataSetChanged();
                break;
            case 3:
                mAdapter3.notifyDataSetChanged();
                break;
            case 4:
                mAdapter4.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach( Activity activity) {
            // super.onAttach runs first, then the activity is required to implement
            // DashboardListener.
            super.onAttach( activity);
            try {
                mListener = (DashboardListener) activity;
            } catch (ClassCastException e) {
                // The cast failure is rethrown with the activity named, so attaching to an
                // unsuitable activity fails at once.
                throw new ClassCastException( activity.toString() + " must implement OnFragmentInteractionListener");
            }
        }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        Log.i("repeater", "DashboardFragmentOnCreate");
        // Arguments are optional; without them both params stay null.
        if ( getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

        mDbHelper = new RepeaterDbHelper( getActivity());
        // The database copy happens before refreshDbArray opens and queries it.
        mDbHelper.copyDatabase();

        // Determine which repeaters are within range and store them in the array
        refreshDbArray();

        // associate the repeater list with the front end list adapter
        setupListAdapter();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, taps no longer reach the old activity.
        mListener = null;
    }

    @Override
    public void onListItemClick( ListView l, View v, int position, long id) {
        super.onListItemClick( l, v, position, id);
        // show detail for selected frequency
        if (null != mListener) {
            // The position indexes the sorted memoryTable, the same row the adapter drew.
            mListener.showRepeaterDetail( position);
        }

    }

}
