/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.ixlalor.compat.app.usage;

public class IUsageStatsManagerNative {
}
