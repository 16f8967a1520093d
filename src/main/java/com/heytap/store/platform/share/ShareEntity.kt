/*
 * Base share payload whose nullable platform field selects the dispatching channel.
 */
package com.heytap.store.platform.share

abstract class ShareEntity(var sharePlatform: SharePlatform?){

}
