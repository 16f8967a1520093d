/*
 * Displays the bundled open source license text. The asset is read line by line on the IO
 * dispatcher, and the joined text is then set on the content view on the main dispatcher. This
 * activity extends BaseActivity directly, without Hilt injection.
 */
package com.oplus.community.profile.ui

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ActivityHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.community.common.ui.architecture.BaseActivity
import com.oplus.community.profile.R
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class OpenSourceActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_open_source
    override fun afterInitView(savedInstanceState: Bundle?) {
        ActivityHelper.setSupportToolbar(this, R.id.toolbar)
        // Read the bundled license text in the background, then show it on the main thread.
        lifecycleScope.launch(DispatcherProvider.io) {
            val inputStream = assets.open("open_source_licenses.txt")
            val outBuilder = StringBuilder()
            val reader = BufferedReader(
                InputStreamReader(
                    inputStream,
                    StandardCharsets.UTF_8
                )
            )
            var line: String? = reader.readLine()
            while (line != null) {
                // readLine strips line terminators, so a newline is appended to each line. When
                // the file is non-empty, the result ends with a newline.
                outBuilder.append(line).append("\n")
                line = reader.readLine()
            }
            reader.close()
            withContext(DispatcherProvider.main) {
                // The read can finish after the user has left, so the view is touched only while
                // the activity is still alive.
                if (!isFinishing && !isDestroyed) {
                    val content = findViewById<TextView>(R.id.content)
                    content.text = outBuilder.toString()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
