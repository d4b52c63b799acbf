package com.pelvatix.supplychain.dateselector;

/**
 * Selection mode: one day, or a range from a first to a second tapped day.
 */
public enum DMode {
    SINGLE,
    INTERVAL
}
