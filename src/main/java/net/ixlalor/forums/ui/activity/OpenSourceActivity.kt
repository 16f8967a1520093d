/*
 * Shows the bundled open-source license text in a single TextView. initView looks up the view, and
 * initData then loads the asset on an IO coroutine and hands the text to the main thread.
 */
package net.ixlalor.forums.ui.activity

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixlalor.forums.R
import net.ixlalor.forums.ui.activity.base.BaseActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class OpenSourceActivity : BaseActivity() {
    /**
     * This must be set by initView before the main-thread block below runs, or reading the
     * lateinit throws.
     */
    private lateinit var mTextView: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_open_source
    }

    override fun initPresenter() {
    }

    override fun initData() {
        // Read the license text off the main thread, then show it on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val inputStream = assets.open("open_source_version_license.txt")
            val stringBuilder = StringBuilder()
            var line: String?
            val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            // Each line is added back with "\n", so line endings become "\n" and the text always
            // ends with one.
            line = reader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                stringBuilder.append("\n")
                line = reader.readLine()
            }
            reader.close()
            withContext(Dispatchers.Main) {
                // The read may finish after the activity has been closed, so the view is only
                // touched while the activity is still alive.
                if (!isFinishing && !isDestroyed) {
                    mTextView.text = stringBuilder.toString()
                }
            }
        }
    }

    override fun initView() {
        mTextView = findViewById<View>(R.id.content) as TextView
    }
}
