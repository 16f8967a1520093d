/*
 * Shows a configurable empty-state screen. onCreate reads four resource ids from the arguments.
 * onCreateView shows the image, title, message and button each only when its id is nonzero.
 * onViewCreated then sends button clicks to the host activity and to the parent fragment,
 * whichever of them implement OnButtonClickListener.
 */
package com.oplus.community.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.oplus.community.common.ui.R

class BlankFragment : Fragment() {
    /**
     * An id of 0 means the element is absent, and its view is set to GONE.
     */
    @DrawableRes
    private var illustrationRes: Int = 0

    @StringRes
    private var titleTextRes: Int = 0

    @StringRes
    private var messageTextRes: Int = 0

    @StringRes
    private var buttonTextRes: Int = 0

    /**
     * Both the activity and the parent fragment are notified if both implement the listener; if
     * neither does, the click is dropped.
     */
    private fun onButtonClicked(v: View) {
        (activity as? OnButtonClickListener)?.onClick(v)
        (parentFragment as? OnButtonClickListener)?.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all four ids stay 0 and every view is hidden.
        arguments?.apply {
            illustrationRes = getInt("arg_illustration", 0)
            titleTextRes = getInt("arg_title_text", 0)
            messageTextRes = getInt("arg_message_text", 0)
            buttonTextRes = getInt("arg_button_text", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_blank, container, false)
        view.findViewById<ImageView>(R.id.illustration).apply {
            visibility = if (illustrationRes != 0) View.VISIBLE else View.GONE
            if (illustrationRes != 0) {
                setImageResource(illustrationRes)
            }
        }
        view.findViewById<TextView>(R.id.title).apply {
            visibility = if (titleTextRes != 0) View.VISIBLE else View.GONE
            if (titleTextRes != 0) {
                setText(titleTextRes)
            }
        }
        view.findViewById<TextView>(R.id.message).apply {
            visibility = if (messageTextRes != 0) View.VISIBLE else View.GONE
            if (messageTextRes != 0) {
                setText(messageTextRes)
            }
        }
        view.findViewById<Button>(R.id.button).apply {
            visibility = if (buttonTextRes == 0) View.GONE else View.VISIBLE
            if (buttonTextRes != 0) {
                setText(buttonTextRes)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is attached only when the button is visible, that is, when it has a text
        // resource.
        if (buttonTextRes != 0) {
            view.findViewById<Button>(R.id.button).setOnClickListener(::onButtonClicked)
        }
    }
}
