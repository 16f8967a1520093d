/*
 * Empty public class with no fields, methods or declared constructor.
 */
package com.ixlalor.compat.longshot;

public class IViewPropCallbackNative {
}
