/*
 * Static spherical math on degree coordinates using a mean earth radius in miles. compassPoint
 * maps a bearing to one of sixteen slots that both bearingName versions index, and formatLocation
 * gives the text the subtitle starts with.
 */
package com.calteto.repeaterbook;

import android.content.Context;

import com.zbm2.repeater.R;

import java.util.Locale;

/**
 * Great-circle distance and bearing between two positions, and their text for the list.
 */
class GeoUtils {

    static final double EARTH_RADIUS_MILES = 3958.8;

    /**
     * The sixteen compass points, clockwise from north, as in the bearing_names string array.
     */
    private static final String[] BEARING_NAMES = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /** Distance in miles along the earth's surface. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the haversine of the central angle; one degree of latitude along a meridian gives
        // 3958.8 times pi/180, about 69.09 miles.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_MILES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial bearing from the first position to the second, in degrees from 0 up to 360. */
    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLon) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(dLon);
        // atan2 returns -180 to 180, so adding 360 and taking the remainder maps -90 (due west) to
        // 270 and leaves 0 to 180 unchanged.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static int compassPoint(double bearing) {
        // Each point covers 22.5 degrees centred on itself. 247.5 gives exactly 11, WSW; 355 gives
        // 15.78, which rounds to 16 and wraps to 0, N.
        return (int) Math.round(bearing / 22.5) % 16;
    }

    /** The compass point's name from the bearing_names resource. */
    static String bearingName(Context context, double bearing) {
        return context.getResources().getStringArray(R.array.bearing_names)[compassPoint(bearing)];
    }

    /** The compass point's name without resources. */
    static String bearingName(double bearing) {
        return BEARING_NAMES[compassPoint(bearing)];
    }

    /** The position as decimal degrees, e.g. "39.802, -89.644". */
    static String formatLocation(double latitude, double longitude) {
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.3f, %.3f", latitude, longitude);
    }
}
