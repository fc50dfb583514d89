package com.calteto.repeaterbook;

/**
 * Process-wide settings held in static fields that any thread reads directly. IcomTuneThread uses
 * modeType 4 or 5 to allow DV.
 */
class RadioState {

    public static double latitude;
    public static double longitude;
    public static int channelStep;
    public static String regionName;
    public static int modeType;
    public static boolean filterEnabled;
    public static String filterText;
    public static boolean dvEnabled;

    public static int bandIndex;
    public static int gridIndex;
    public static String gridName;
    public static boolean gridEnabled;
    public static int sortOrder;
    public static boolean sortAscending;
    public static int rangeMin;
    public static int rangeMax;
    public static String searchText;

    /**
     * 1001 rows of 40 strings each, allocated once.
     */
    public static String[][] memoryTable = new String[1001][40];
    public static int memoryIndex = 0;
}
