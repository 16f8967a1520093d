/*
 * Declares a registry of three kinds of entries: route info, provider info and providers. It
 * offers string-keyed lookups, paired register and unregister methods for each kind, and a dump of
 * its contents to a PrintWriter.
 */
package com.dalreren.perftest;

import java.io.PrintWriter;

public abstract interface RouterRegistry {  
  public abstract RouteInfo findRouteInfo(String paramString);
  
  public abstract RemoteCallHandler findProvider(String paramString);
  
  public abstract ProviderInfo findProviderProviderInfo(String paramString);
  
  public abstract void registerRouteInfo(RouteInfo paramRouteInfo);
  
  public abstract void registerProviderInfo(ProviderInfo paramProviderInfo);
  
  public abstract void registerProvider(RemoteCallHandler paramIProcessorProvider);
  
  public abstract void unRegisterRouteInfo(RouteInfo paramRouteInfo);
  
  public abstract void unRegisterProviderInfo(ProviderInfo paramProviderInfo);
  
  public abstract void unRegisterProvider(RemoteCallHandler paramIProcessorProvider);
  
  public abstract void dump(PrintWriter paramPrintWriter);
}
