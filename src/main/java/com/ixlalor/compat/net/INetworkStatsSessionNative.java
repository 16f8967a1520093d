package com.ixlalor.compat.net;

/**
 * class {@link INetworkStatsSession}
 */
public class INetworkStatsSessionNative {
}
