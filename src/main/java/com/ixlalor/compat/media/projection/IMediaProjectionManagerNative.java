package com.ixlalor.compat.media.projection;

/**
 * class {@link IMediaProjectionManager}
 */
public class IMediaProjectionManagerNative {
}
