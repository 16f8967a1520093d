/*
 * Reads system identity values. The name comes from DeviceInfoUtil, and the version code comes
 * from a reflected static method, returning 0 on any failure. The version string comes from a
 * primary system property, falling back to a second property when the first is empty.
 */
package com.dalreren.perftest;

import java.lang.reflect.Method;

public class SystemInfoUtils {
  public static String getSystemName() {
    return DeviceInfoUtil.getSystemName();
  }
  
  public static int getVersionCode() {
    try {
      Class<?> clazz = Class.forName(PropertyKeys.reflectClassName());
      Method method = clazz.getDeclaredMethod(PropertyKeys.reflectMethodName());
      return (Integer)method.invoke(clazz);
    } catch (Exception exception) {
      return 0;
    } 
  }
  
  public static String getSystemVersion() {
    String version = SystemProperties.get(PropertyKeys.primaryKey(), "");
    if ("".equals(version))
      version = SystemProperties.get(PropertyKeys.fallbackKey(), ""); 
    return version;
  }
}
