/*
 * An androidx.startup initializer that runs after DataStoreModuleInitializer and starts
 * image-loader setup on an IO coroutine. It skips the setup when the application package name
 * contains "store".
 */
package com.oplus.community

import android.content.Context
import androidx.startup.Initializer
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.AppInitializer as GlideParams
import com.oplus.community.datastore.initializer.DataStoreModuleInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GlideParamsInitializer : Initializer<Unit> {
    private fun isNotStoreApp(context: Context) =
        context.applicationContext.packageName.contains("store").not()


    fun initGlideAsync(context: Context) {
        // create returns before this coroutine finishes, so the loader may not be set up when
        // startup completes.
        CoroutineScope(DispatcherProvider.io()).launch {
            if (isNotStoreApp(context)) {
                GlideParams.initImageLoader(context)
            }
        }
    }

    override fun create(context: Context) {
        initGlideAsync(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(DataStoreModuleInitializer::class.java)
}
