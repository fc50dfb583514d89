/*
 * Ft857Controller.setMode has no DV case, so DV sends nothing there.
 */
package com.calteto.repeaterbook;

enum RadioMode {
    LSB,
    USB,
    CW,
    CWR,
    AM,
    FM,
    FMN,
    DIG,
    PKT,
    DV

}
