/*
 * Each compare parses both cells again; any value Double.valueOf rejects, the empty string
 * included, counts as no number.
 */
package com.calteto.repeaterbook;

import java.util.Comparator;

/**
 * Orders memoryTable rows by one column read as a number, ascending. Values that are no number,
 * such as an empty tone or the mode list (", FM"), come first, in text order.
 */
class SortByNumberComparator implements Comparator<String[]> {

    private final int column;

    SortByNumberComparator(int column) {
        this.column = column;
    }

    @Override
    public int compare(String[] row1, String[] row2) {
        Double number1 = number(row1[column]);
        Double number2 = number(row2[column]);
        if (number1 == null || number2 == null) {
            // Only row1 numeric gives 1 and only row2 numeric gives -1, so non-numbers sort first,
            // and two non-numbers fall back to String.compareTo.
            return number1 != null ? 1 : number2 != null ? -1 : row1[column].compareTo(row2[column]);
        }
        return Double.compare(number1, number2);
    }

    private static Double number(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
