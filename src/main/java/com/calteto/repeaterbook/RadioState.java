package com.calteto.repeaterbook;

/**
 * Process-wide settings held in static fields that any thread reads directly. IcomTuneThread uses
 * radioModel 4 or 5 to allow DV.
 */
class RadioState {

    public static double latitude;
    public static double longitude;
    public static int channelStep;
    public static String distanceUnit;
    public static int radioModel;
    public static boolean filterEnabled;
    public static String filterText;
    public static boolean dvEnabled;

    public static int repeatersFound;
    public static int gridIndex;
    public static String gridName;
    public static boolean gridEnabled;
    public static int listLayout;
    public static boolean sortAscending;
    public static int radius;
    public static int sortColumn;
    public static String searchText;

    /**
     * 1001 rows of 40 strings each, allocated once.
     */
    public static String[][] memoryTable = new String[1001][40];
    public static int memoryIndex = 0;
}
