/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.ixlalor.compat.content.om;

public class OverlayManagerNative {
}
