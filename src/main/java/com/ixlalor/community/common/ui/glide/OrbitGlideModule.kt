/*
 * Declares a Glide module that takes all its behavior unchanged from GlideModuleBase.
 */
package com.ixlalor.community.common.ui.glide

import glidemodule.GlideModuleBase

class OrbitGlideModule : GlideModuleBase()
