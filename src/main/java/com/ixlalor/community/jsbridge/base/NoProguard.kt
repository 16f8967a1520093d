/*
 * Marker interface with no members; implementing classes carry only the type.
 */
package com.ixlalor.community.jsbridge.base

interface NoProguard
