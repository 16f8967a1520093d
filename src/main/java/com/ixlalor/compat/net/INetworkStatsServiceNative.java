package com.ixlalor.compat.net;

/**
 * class {@link INetworkStatsService}
 */
public class INetworkStatsServiceNative {
}
