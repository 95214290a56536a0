// Stand-in for the esafirm image picker's ImagePickerConfig (com.esafirm.imagepicker.features).
package com.esafirm.imagepicker.features;

/**
 * How many images one pick may return.
 */
public class ImagePickerConfig {

    private int limit = 1;

    /**
     * Taken and not used: the system's picker draws itself.
     */
    public void setTheme(int theme) {
    }

    public int getLimit() {
        return limit;
    }

    /**
     * More than one lets the user choose several images; the ones past the limit are dropped.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
