package com.dalreren.perftest;

/**
 * Measurement service flags for ad impression events.
 */
public final class AdImpressionFlags implements FeatureGate2 {

  /**
   * Whether an ad impression event's value is converted to a double.
   */
  public static final ConfigFlag convertValueToDoubleFlag;

  static {
    ConfigFlagFactory Factory = new ConfigFlagFactory(ConfigUris.forPackage("com.google.android.gms.measurement"))
        .withPrefix().withDefaults();

    convertValueToDoubleFlag = Factory.createFlag(
        "measurement.service.ad_impression.convert_value_to_double", true);
    Factory.createFlag("measurement.service.separate_public_internal_event_blacklisting",
        true);
    Factory.createFlag("measurement.service.ad_impression", true);
  }

  @Override
  public final boolean isEnabled() {
    return (Boolean) convertValueToDoubleFlag.get();
  }
}
