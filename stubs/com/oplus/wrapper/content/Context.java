/*
 * Stand-in for the device framework's com.oplus.wrapper.content.Context (the vendor's wrapper of
 * an android.content.Context for its system calls). Only the member that the code calls: the
 * credential-protected storage context, which the platform gives itself.
 */
package com.oplus.wrapper.content;

public class Context {
    private final android.content.Context context;

    public Context(android.content.Context context) {
        this.context = context;
    }

    public android.content.Context createCredentialProtectedStorageContext() {
        return context.createCredentialProtectedStorageContext();
    }
}
