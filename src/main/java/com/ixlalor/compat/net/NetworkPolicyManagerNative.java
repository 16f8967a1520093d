package com.ixlalor.compat.net;

/**
 * class {@link NetworkPolicyManager}
 */
public class NetworkPolicyManagerNative {
}
