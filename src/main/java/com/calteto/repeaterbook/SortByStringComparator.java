/*
 * String.compareTo orders by character code, so uppercase comes before lowercase and K9SPR comes
 * before KC9XYZ because '9' is below 'C'.
 */
package com.calteto.repeaterbook;

import java.util.Comparator;

/**
 * Orders memoryTable rows by one column as text, ascending.
 */
class SortByStringComparator implements Comparator<String[]> {

    private final int column;

    SortByStringComparator(int column) {
        this.column = column;
    }

    @Override
    public int compare(String[] row1, String[] row2) {
        return row1[column].compareTo(row2[column]);
    }
}
