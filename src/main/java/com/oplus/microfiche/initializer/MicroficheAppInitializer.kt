/*
 * Runs at app startup through androidx.startup. It initializes AppContext with the supplied
 * context and logs success. GlideParamsInitializer is declared as a dependency, so it runs first.
 */
package com.oplus.microfiche.initializer

import android.content.Context
import com.dalreren.perftest.AppContext
import androidx.startup.Initializer
import com.dalreren.perftest.Logger5
import com.oplus.community.GlideParamsInitializer

class MicroficheAppInitializer : Initializer<Unit> {
    companion object {
        private const val TAG = "MicroficheAppInitializer"
    }

    private fun initializeApp(context: Context) {
        AppContext.initialize(context)
        Logger5.info(TAG, "MicroficheApp initialization successful")
    }

    override fun create(context: Context) {
        // Code that reads AppContext.context, such as AlbumItem.resolveAlbumName, relies on this
        // having run.
        initializeApp(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // 在 MicroficheAppInitializer 执行之前会先执行
        return listOf(GlideParamsInitializer::class.java)
    }
}
