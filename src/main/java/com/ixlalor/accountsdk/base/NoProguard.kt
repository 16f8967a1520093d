/*
 * Empty marker interface implemented by the bridge handler and the script bodies.
 */
package com.ixlalor.accountsdk.base

interface NoProguard {
}
