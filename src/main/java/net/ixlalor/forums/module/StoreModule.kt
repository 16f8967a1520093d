package net.ixlalor.forums.module

import android.app.Activity
import io.galvafen.library.core.http.HttpFactory
import io.galvafen.library.core.http.base.HttpListener
import io.galvafen.library.core.http.request.HttpMethod
import net.ixlalor.forums.common.Constants
import net.ixlalor.forums.module.base.Https

/**
 * The store's settings for the app.
 */
object StoreModule {

    /**
     * The store's options for this app (its home page), as {"data": {...}}.
     * GET: store/options
     */
    fun fetchAppMallInfo(activity: Activity, listener: HttpListener<*>) {
        val builder = Https.createUrlBuilder(Constants.getBaseUrl(), "store/options")
        builder.addQueryParameter("package", activity.packageName)
        HttpFactory.getInstance().execute(Https.createRequest(builder, HttpMethod.GET), listener)
    }
}
