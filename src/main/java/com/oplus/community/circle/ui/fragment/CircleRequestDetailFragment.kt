/*
 * Reads a circle join request and its context from the fragment arguments, binds the request to
 * the layout and sends accept or decline clicks to the view model, logging each choice to
 * analytics. The view model's handle-result LiveData then drives the UI: success hides both
 * buttons, shows a toast and posts the request position on the event bus, while an error stops the
 * loading state and shows the error. Back presses remove the fragment unless it was opened from a
 * message, which is decided in onAttach before the view exists.
 */
package com.oplus.community.circle.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.BR4
import com.dalreren.perftest.BaseCircleBinding as CircleJoinBinding
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.entity.CircleRequest
import com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.resources.R as ResR
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment for displaying a circle join request.
 *
 * Shows the request passed in the arguments and lets the user accept or decline it.
 *
 * @see CircleRequestViewModel Business logic for handling requests
 * @see CircleRequest Model representing the request details
 */
@AndroidEntryPoint
class CircleRequestDetailFragment : Hilt_CircleRequestDetailFragment<CircleJoinBinding>() {

    private val viewModel: CircleRequestViewModel by viewModels()

    private var circleRequest: CircleRequest? = null

    /**
     * Read from the same argument in both onAttach and onViewInflated, so the two values always
     * agree.
     */
    private var openFromMessage: Boolean = false

    /**
     * Bundle.getLong returns 0 for a missing key, so this is null only when there are no arguments
     * at all.
     */
    private var circleId: Long? = null

    private var circleName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_request_detail
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: CircleJoinBinding) {
        // The listener returns true, so the root consumes every touch; only ACTION_UP is turned
        // into a click.
        binding.root.setOnTouchListener { v: View?, event: MotionEvent? -> this.handleRootTouch(v, event) }
        this.circleRequest = this.arguments?.getParcelable("key_circle_request")
        this.openFromMessage = this.arguments?.getBoolean("key_open_from_message") ?: false
        this.circleId = this.arguments?.getLong("key_circle_id")
        this.circleName = this.arguments?.getString("key_circle_name")
        // Without a request nothing is bound and no click listener is set. A non-zero status only
        // adds a toast; the buttons stay wired.
        circleRequest?.let { circleRequest ->
            if (circleRequest.status != 0) {
                requireActivity().showToastRes(ResR.string.nova_community_request_processed)
            }

            binding.setVariable(BR4.circleRequest, circleRequest)
            // One listener serves both buttons; onAcceptDeclineClick tells them apart by view id.
            binding.setClickListener(View.OnClickListener { v: View? -> this.onAcceptDeclineClick(circleRequest, v) })
        }
        // Tied to viewLifecycleOwner, so results stop reaching the binding once the view is
        // destroyed.
        viewModel.getHandleResultLive().observe(viewLifecycleOwner) { state: UiState<Boolean> -> this.handleRequestState(binding, state) }
    }

    private fun handleRootTouch(view: View?, event: MotionEvent?): Boolean {
        val action = event?.action
        if (action != null && action == MotionEvent.ACTION_UP) {
            view?.performClick()
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewInflated, so the flag is read from the arguments here and the
        // callback is added unless the flag was explicitly true.
        this.openFromMessage = this.arguments?.getBoolean("key_open_from_message") ?: false
        if (!this.openFromMessage) {
            // Passing the fragment as owner removes the callback when the fragment is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(this) {
                closeOnBackPressed(this@CircleRequestDetailFragment)
            }
        }
    }

    private fun closeOnBackPressed(fragment: CircleRequestDetailFragment) {
        // If the activity is gone, the chain yields null and nothing is removed.
        fragment.activity?.supportFragmentManager?.beginTransaction()?.apply {
            remove(fragment)
            commit()
        }
    }

    private fun onAcceptDeclineClick(circleRequest: CircleRequest, v: View?) {
        // Any view other than btn_accept, including a null view, counts as a decline.
        val accept = v?.id == R.id.btn_accept
        viewModel.handleCircleRequest(circleRequest.id, accept)
        logEventJoinRequest(accept)
    }

    /**
     * circleId and circleName come from the arguments and are logged as null when the arguments
     * are missing.
     */
    private fun logEventJoinRequest(accept: Boolean) {
        Analytics.logEvent(
            "logEventJoinRequest",
            "circle_id" to circleId,
            "circle_name" to circleName,
            "action" to if (accept) "accept" else "decline"
        )
    }

    private fun handleRequestState(
        binding: CircleJoinBinding,
        requestStatus: UiState<Boolean>?,
    ) {
        // A null state or any other state type falls through to the else branch and changes
        // nothing.
        when (requestStatus) {
            is UiState.Success -> {
                binding.joinButton.stopLoading()
                binding.cancelButton.stopLoading()
                binding.joinButton.visibility = View.GONE
                binding.cancelButton.visibility = View.GONE
                // The position is posted only when its key exists, because getInt would otherwise
                // return 0 and post position 0.
                requireActivity().showToastRes(ResR.string.nova_community_review_passed, 0)

                // Notify listeners that the request at this position has been handled.
                arguments?.takeIf { it.containsKey("key_circle_request_position") }
                    ?.getInt("key_circle_request_position")?.let { position ->
                    position
                        .also { LiveDataBus.getLiveEvent<Int>("event_circle_request_handled").post(it) }
                }
            }

            is UiState.Error -> {
                binding.joinButton.stopLoading()
                binding.cancelButton.stopLoading()
                // The loading state is stopped but the buttons stay visible, so the user can try
                // again.
                requestStatus.showRequestError()
            }

            else -> Unit
        }
    }
}
