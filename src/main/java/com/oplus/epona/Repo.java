/*
 * Declares looking up providers and their info by name, and dumping contents to a writer.
 */
package com.oplus.epona;

import com.oplus.epona.provider.ProviderInfo;

import java.io.PrintWriter;

public interface Repo {
    public interface SnapshotCallBack {
    }

    void dump(PrintWriter printWriter);

    DynamicProvider findProvider(String str);

    ProviderInfo getProviderInfo(String str);
}
