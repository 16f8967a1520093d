/*
 * Runnable that, when run, passes its stored result and owner to SignInHandler.handleResult on
 * whichever thread runs it.
 */
package com.dalreren.perftest;

import com.google.android.gms.signin.internal.zak;

final class SignInCallbackTask implements Runnable {
    final SignInHandler owner;
    final zak result;

    SignInCallbackTask(SignInHandler owner, zak result) {
        this.owner = owner;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SignInHandler.handleResult(owner, result);
    }
}
