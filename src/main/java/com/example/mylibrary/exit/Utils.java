/*
 * Holds a process-wide static counter that any screen may read or reset.
 */
package com.example.mylibrary.exit;

public class Utils {
    // Counts banner loads; List_Activity steps it and wraps it at ExitActivity.ad_counter.
    public static int adloadcounter = 1;
}
