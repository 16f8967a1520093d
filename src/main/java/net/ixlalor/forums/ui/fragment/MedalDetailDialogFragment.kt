/*
 * Shows one medal in a dialog through data binding and can play a one-time animation over it.
 * newInstance packs the medal and an anim flag into arguments. When anim is set, it also records
 * the medal as viewed for the current user in the background. onCreateView reads those arguments
 * into the binding, and onResume sizes the window and plays the animation once. Two binding
 * adapters fill in the medal's link and acquired-date text views.
 */
package net.ixlalor.forums.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.icu.text.DateFormat
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.ixlalor.forums.MedalDetailBinding
import net.ixlalor.forums.R
import net.ixlalor.forums.db.database.MedalDataBase
import net.ixlalor.forums.dto.Medal
import net.ixlalor.forums.entity.MedalViewed
import net.ixlalor.forums.ui.handler.MedalDetailHandler
import net.ixlalor.forums.ui.widget.style.MedalSpanned
import net.ixlalor.forums.util.AccountHelperNew
import java.util.Date
import java.util.Locale

class MedalDetailDialogFragment : DialogFragment(), MedalDetailHandler {
    private lateinit var mMedalDetailBinding: MedalDetailBinding
    private var animateOnResume = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after onCreateView returns.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        mMedalDetailBinding = MedalDetailBinding.inflate(LayoutInflater.from(activity))
        mMedalDetailBinding.handler = this
        mMedalDetailBinding.medal = arguments?.getParcelable("medal")
        // Both arguments are written by newInstance, so the fragment expects to be created through
        // it.
        animateOnResume = arguments?.getBoolean("anim")!!
        return mMedalDetailBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The dialog window is made full width with content height each time the fragment resumes.
        val params = requireDialog().window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            requireDialog().window?.attributes = params
        }
        if (animateOnResume) {
            // The flag is cleared before playing, so resuming again, for example after returning
            // from another screen, does not replay the animation.
            animateOnResume = false
            mMedalDetailBinding.lottieAnim.apply {
                visibility = View.VISIBLE
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The animation view is hidden when the animation ends, and its listener
                        // is removed so it does not stay attached to the view.
                        visibility = View.GONE
                        removeAllAnimatorListeners()
                    }
                })
                playAnimation()
            }
        }
    }

    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        dismiss()
    }

    /**
     * This is called through the binding's handler and closes the dialog.
     */
    override fun onDetailAction() {
        dismiss()
    }

    companion object {
        fun newInstance(medal: Medal, anim: Boolean): MedalDetailDialogFragment {
            val fragment = MedalDetailDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("medal", medal)
            bundle.putBoolean("anim", anim)
            fragment.arguments = bundle

            // The medal is recorded as viewed when the fragment is created for its first-view
            // animation, before it is shown.
            if (anim) recordViewed(medal.medalId)
            return fragment
        }

        private fun recordViewed(medalId: Int) {
            // The insert runs on GlobalScope and is not tied to the fragment, so it continues even
            // if the dialog is closed first or never shown.
            GlobalScope.launch {
                MedalDataBase.instance.medalViewedDao()
                    .insertViewedMedal(MedalViewed(medalId, AccountHelperNew.getUserId()))
            }
        }
    }
}

@BindingAdapter("medalLink")
fun bindMedalLink(textView: TextView, medal: Medal) {
    val jump = medal.jump
    // The link is shown only when the medal has a jump that targets a thread or a URL; otherwise
    // the view is hidden.
    if (jump != null && (jump.jumpThread() || jump.jumpUrl())) {
        val linkText = textView.context.getString(R.string.text_medal_link)
        val spanned = MedalSpanned.toMedalSpanned(linkText, medal)
        textView.text = spanned
        // LinkMovementMethod makes taps on the link spans in the text reach those spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.visibility = View.VISIBLE
    } else {
        textView.visibility = View.GONE
    }
}

/**
 * view显示勋章获取时间
 * @param textView 绑定的控件
 * @param time 勋章获取时间
 */
@BindingAdapter("medalDate")
fun bindMedalDate(textView: TextView, time: Long) {
    // time is in seconds, so it is multiplied by 1000 for Date's milliseconds; for example, 90
    // becomes 90000 ms. A zero or negative time leaves the text unchanged, and the output uses the
    // US long date style.
    if (time > 0) {
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.US)
        val timeStr = dateFormat.format(Date(time * 1000))
        textView.text = textView.resources.getString(R.string.medal_acquired, timeStr)
    }
}
