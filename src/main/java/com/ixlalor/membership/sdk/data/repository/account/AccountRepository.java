/*
 * Connects the account SDK's login callbacks to this SDK's own IAccountListener subscribers for
 * the whole process. The single instance registers itself with OPAccount once, when it is first
 * created. It then passes each login and logout callback to every registered listener, in
 * registration order. The other account callbacks are dropped, and token lookup and activity
 * launches go straight to OPAccount.
 */
package com.ixlalor.membership.sdk.data.repository.account;

import android.content.Context;

import com.ixlalor.accountsdk.ILoginListener;
import com.ixlalor.accountsdk.OPAccount;

import java.util.concurrent.CopyOnWriteArrayList;

public class AccountRepository implements ILoginListener {

    /**
     * Copy-on-write, so the notify loops walk a snapshot: a listener that registers or unregisters
     * inside its own callback causes no ConcurrentModificationException and does not change the
     * pass already running.
     */
    private CopyOnWriteArrayList<IAccountListener> accountListeners = new CopyOnWriteArrayList<>();

    public static AccountRepository getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Holder class: the JVM builds INSTANCE on the first getInstance call, only once and under
     * class-initialization locking, so the constructor's OPAccount registration also happens only
     * once.
     */
    private static final class Singleton {
        private static final AccountRepository INSTANCE = new AccountRepository();
    }

    private AccountRepository() {
        OPAccount.getInstance().addILoginListener(this);
    }

    public void unregister(IAccountListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (accountListeners.contains(listener)) {
                accountListeners.remove(listener);
            }
        }
    }

    public void register(IAccountListener listener) {
        if (listener == null) {
            return;
        }
        // The lock makes the contains check and the add a single step, so two concurrent register
        // calls with the same listener leave one entry; duplicates and null are ignored.
        synchronized (this) {
            if (!accountListeners.contains(listener)) {
                accountListeners.add(listener);
            }
        }
    }

    private void notifyLoginEvent(Context ctx) {
        for (IAccountListener listener : accountListeners) {
            listener.onLogin(ctx);
        }
    }

    private void notifyLogoutEvent(Context ctx) {
        for (IAccountListener listener : accountListeners) {
            listener.onLogout(ctx);
        }
    }

    public String getToken(Context ctx) {
        return OPAccount.getInstance().getToken(ctx);
    }

    public void logout(Context ctx) {
        OPAccount.getInstance().startLoginActivity(ctx);
    }

    public void startLoginActivity(Context ctx) {
        OPAccount.getInstance().startLoginActivity(ctx);
    }

    public void startUserDetailActivity(Context ctx) {
        OPAccount.getInstance().startUserDetailActivity(ctx);
    }

    @Override
    public void onLogin(Context ctx) {
        notifyLoginEvent(ctx);
    }

    @Override
    public void onLogout(Context ctx) {
        notifyLogoutEvent(ctx);
    }

    /**
     * The cancel, auth-success, auth-cancel and change callbacks are received but never forwarded
     * to listeners.
     */
    @Override
    public void onLoginCancel(Context ctx) {

    }

    @Override
    public void onHeyAuthSuccess(Context ctx) {

    }

    @Override
    public void onHeyAuthCancel(Context ctx) {

    }

    @Override
    public void onChanged(Context ctx) {

    }
}
