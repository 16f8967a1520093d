package com.heytap.store.platform.htrouter.facade.template;

import android.content.Context;

/**
 * A service the store router hands out by its interface (HTAliasRouter.getService).
 */
public interface IProvider {
    /** Called once, when the router creates the service. */
    void init(Context context);
}
