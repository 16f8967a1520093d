/*
 * Empty interface that declares no methods, so implementers take on no obligations.
 */
package net.ixlalor.forums.sns;

public interface OnFetchSnsTokenListener {
}
