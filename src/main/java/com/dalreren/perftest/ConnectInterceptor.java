/*
 * Before executing the chain's connection, has the engine's strategy inspect the task and then the
 * network, and returns the connected result.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ConnectInterceptor implements ConnectHook {

  @Override
  @NonNull
  public DownloadConnection.Connected interceptConnect(ConnectChain chain) throws IOException {
      DownloadEngine.getInstance().getStrategy().inspectTask(chain.getTask());
      DownloadEngine.getInstance().getStrategy().inspectNetwork();
      return chain.getConnection().execute();
  }
}
