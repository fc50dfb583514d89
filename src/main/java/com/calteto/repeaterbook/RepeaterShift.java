/*
 * Both controllers map each of these three to a shift command.
 */
package com.calteto.repeaterbook;

enum RepeaterShift {
    MINUS,
    PLUS,
    SIMPLEX
}
