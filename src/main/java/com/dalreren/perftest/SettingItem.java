/*
 * Mutable holder for a setting's label and enabled flag. The constructor sets the label through
 * setLabel, and this class has no getter for the label.
 */
package com.dalreren.perftest;

public class SettingItem {
    private String label;
    private boolean enabled;

    public SettingItem(String label, boolean enabled) {
        this.setLabel(label);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
