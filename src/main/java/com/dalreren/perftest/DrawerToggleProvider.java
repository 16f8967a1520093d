/*
 * Exposes an optional drawer-toggle delegate, which implementations may return as null.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

public interface DrawerToggleProvider {
  @Nullable
  DrawerToggleDelegate getDrawerToggleDelegate();
}
