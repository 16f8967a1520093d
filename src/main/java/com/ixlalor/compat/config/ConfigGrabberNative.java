/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.ixlalor.compat.config;

public class ConfigGrabberNative {
}
