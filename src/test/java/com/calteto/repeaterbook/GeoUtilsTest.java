/*
 * Checks GeoUtils with hand-worked cases; the name checks use both the resource array and the
 * local table, which must list the points in the same order.
 */
package com.calteto.repeaterbook;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The distance, bearing and compass point that each list row shows. */
@RunWith(RobolectricTestRunner.class)
public class GeoUtilsTest {

    @Test
    public void distanceIsInMilesAndBearingClockwiseFromNorth() {
        assertEquals(69.09, GeoUtils.distance(40, -90, 41, -90), 0.01);
        assertEquals(0.0, GeoUtils.bearing(40, -90, 41, -90), 0.01);
        assertEquals(90.0, GeoUtils.bearing(0, 10, 0, 11), 0.01);
        // Due west comes out of atan2 as -90 and must be mapped to 270.
        assertEquals(270.0, GeoUtils.bearing(0, 11, 0, 10), 0.01);
    }

    @Test
    public void compassPointsWrapPastNorth() {
        assertEquals("N", GeoUtils.bearingName(RuntimeEnvironment.getApplication(), 355));
        assertEquals("N", GeoUtils.bearingName(355));
        assertEquals("NNW", GeoUtils.bearingName(RuntimeEnvironment.getApplication(), 335));
        assertEquals("WSW", GeoUtils.bearingName(247.5));
    }
}
