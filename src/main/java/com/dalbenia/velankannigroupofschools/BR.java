package com.dalbenia.velankannigroupofschools;

/**
 * The data-binding variable ids, as the data-binding compiler numbers them (in name order) for
 * the app's binding layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int notification = 1;
    public static final int shoeMeasurements = 2;
    public static final int uniformMeasurements = 3;
}
