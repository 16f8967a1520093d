/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.oplus.community.jsbridge.entity

class NativeClientInfo
