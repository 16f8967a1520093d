package com.ixlalor.compat.os;

/**
 * class {@link ParamService}
 */
public class ParamServiceNative {
}
