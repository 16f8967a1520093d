/*
 * Empty class carrying the @RequiresApi annotation that declares no members.
 */
package com.ixlalor.compat.app.role;

import androidx.annotation.RequiresApi;

@RequiresApi
public class RoleManagerNative {
}
