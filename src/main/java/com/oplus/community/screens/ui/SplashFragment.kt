/*
 * Asks SplashManager for a splash image in the view's coroutine scope. If there is one, it shows
 * it with Glide and launches the main activity after 2000 ms; with no image it moves on at once.
 * The skip button and the timer share one Runnable, so skipping cancels the pending post before
 * launching directly.
 */
package com.oplus.community.screens.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.dalreren.perftest.FragmentSplashBinding
import com.oplus.community.screens.util.SplashManager
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    private val handler = Handler(Looper.getMainLooper())
    private val navigateRunnable = Runnable { launchMainActivity() }

    companion object {
        fun newInstance(): SplashFragment = SplashFragment()
    }

    private lateinit var splashBinding: FragmentSplashBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        splashBinding = FragmentSplashBinding.inflate(inflater, container, false)
        return splashBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Stops a delayed launch once the fragment has left its activity.
        handler.removeCallbacks(navigateRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(splashBinding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left, right and bottom take the system bar insets and top padding is kept, and the
            // insets are returned unconsumed so child views still receive them.
            v.setPadding(insets.left, v.paddingTop, insets.right, insets.bottom)
            windowInsets
        }
        splashBinding.skipButton.setOnClickListener { goToMain() }
        viewLifecycleOwner.lifecycleScope.launch {
            val image = SplashManager.getSplashImage()
            if (image != null) {
                Glide.with(splashBinding.splashImage).load(image)
                    .into(splashBinding.splashImage)
                handler.postDelayed(navigateRunnable, 2000)
            } else {
                goToMain()
            }
        }
    }

    private fun goToMain() {
        navigateToMain()

    }

    private fun navigateToMain() {
        // Cancelling first keeps the timer from launching the main activity a second time after a
        // skip.
        handler.removeCallbacks(navigateRunnable)
        navigateRunnable.run()

    }

    private fun launchMainActivity() {
        TheRouter.build("main/activity").navigation(this@SplashFragment)
        // Finishing the host activity keeps the splash screen out of the back stack.
        activity?.finish()
    }

}
