/*
 * Shows the bundled open-source license text, read from assets off the main thread and then set on
 * the content view on the main thread.
 */
package com.ixlalor.community.profile.ui

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixlalor.community.common.architecture.BaseActivity
import com.ixlalor.community.profile.R
import extensions.setupToolbar
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenSourceActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_open_source

    override fun afterInitView(savedInstanceState: Bundle?) {
        setupToolbar(R.id.toolbar)

        lifecycleScope.launch(Dispatchers.IO) {
            val text = assets.open("open_source_licenses.txt")
            val sb = StringBuilder()
            val reader = BufferedReader(InputStreamReader(text, StandardCharsets.UTF_8))
            while (true) {
                val line = reader.readLine() ?: break
                // readLine strips LF, CR and CRLF endings, so each line is re-ended with a line
                // feed: lines a and b separated by CRLF come out as a, LF, b, LF, always with a
                // trailing newline.
                sb.append(line).append("\n")
            }
            reader.close()
            withContext(Dispatchers.Main) {
                // The read can outlast the activity, so views of a finishing or destroyed activity
                // are left untouched.
                if (!isFinishing && !isDestroyed) {
                    findViewById<TextView>(R.id.content).text = sb.toString()
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
