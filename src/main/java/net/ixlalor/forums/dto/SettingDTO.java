/*
 * Wraps one SettingDetailDTO under alert_optout; the getter and setter pass that reference through
 * unchanged.
 */
package net.ixlalor.forums.dto;

public class SettingDTO {
    private SettingDetailDTO alert_optout;

    public SettingDetailDTO getAlert_optout() {
        return this.alert_optout;
    }

    public void setAlert_optout(SettingDetailDTO alert_optout) {
        this.alert_optout = alert_optout;
    }
}
