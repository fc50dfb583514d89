package com.calteto.repeaterbook;

import java.util.Comparator;

/**
 * Orders memoryTable rows by one column read as a number, ascending.
 */
class SortByNumberComparator implements Comparator<String[]> {

    private final int column;

    SortByNumberComparator(int column) {
        this.column = column;
    }

    @Override
    public int compare(String[] row1, String[] row2) {
        return Double.compare(Double.parseDouble(row1[column]), Double.parseDouble(row2[column]));
    }
}
