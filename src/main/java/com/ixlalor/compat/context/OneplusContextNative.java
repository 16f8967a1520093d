package com.ixlalor.compat.context;

/**
 * class {@link Context} from Oneplus ROM
 */
public class OneplusContextNative {
}
