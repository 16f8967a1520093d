package com.ixlalor.compat.os;

/**
 * class {@link BatteryStatsHelper}
 */
public class BatteryStatsHelperNative {
}
