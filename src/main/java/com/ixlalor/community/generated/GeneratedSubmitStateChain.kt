/*
 * Builds the submit-flow states by type name and links related states to each other.
 * getOrCreateState maps a type string to one FeedbackState, kept in a module-level cache tied to
 * the last context and handler. linkStateChain takes that state and fills any empty link by
 * recursion: takePhoto and submitWithPhoto point to each other, record points on to stopRecord,
 * stopRecord points on to submitWithLog, and submitWithLog points back to record. Use
 * linkStateChain when the states need their links; getOrCreateState alone leaves them unset.
 */
package com.ixlalor.community.generated

import android.content.Context
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler
import com.ixlalor.community.library.feedback.state.submit.FeedbackState
import com.ixlalor.community.library.feedback.state.submit.NoLogState
import com.ixlalor.community.library.feedback.state.submit.SelectMediaState
import com.ixlalor.community.library.feedback.state.submit.StartRecordState
import com.ixlalor.community.library.feedback.state.submit.StopRecordState
import com.ixlalor.community.library.feedback.state.submit.SubmitState
import com.ixlalor.community.library.feedback.state.submit.SubmitWithLogState
import com.ixlalor.community.library.feedback.state.submit.SubmitWithPhotoState
import com.ixlalor.community.library.feedback.state.submit.TakePhotoState

/**
 * 自动生成-请勿手动修改
 */
private val stateCache = mutableMapOf<String, FeedbackState?>()
private var cachedContext: Context? = null
private var cachedHandler: FeedbackElementHandler? = null

/**
 * States are cached per type while the context and handler stay the same; a call with a
 * different context or handler drops the cached states and builds new ones bound to it.
 */
fun getOrCreateState(context:Context, handler: FeedbackElementHandler?, type:String): FeedbackState? {
    // The check uses identity (!==), so a different handler instance clears the cache even if it
    // is equal to the old one. All previously returned states stay bound to the old pair.
    if (context !== cachedContext || handler !== cachedHandler) {
        stateCache.clear()
        cachedContext = context
        cachedHandler = handler
    }
    // containsKey is used so that a stored null for an unknown type is returned directly instead
    // of running the when again.
    if (stateCache.containsKey(type)) return stateCache[type]

    val state = when(type) {
        "submitWithPhoto" -> SubmitWithPhotoState(context, handler)
        "stopRecord" -> StopRecordState(context, handler)
        "record" -> StartRecordState(context, handler)
        "submit" -> SubmitState(context, handler)
        "noLog" -> NoLogState(context, handler)
        "selectMedia" -> SelectMediaState(context, handler)
        "submitWithLog" -> SubmitWithLogState(context, handler)
        "takePhoto" -> TakePhotoState(context, handler)
        else -> null
    }

    // Unknown types are cached as null too.
    stateCache[type] = state
    return state
}

fun linkStateChain(context: Context, handler: FeedbackElementHandler?, type:String): FeedbackState? {
    val current = getOrCreateState(context, handler, type)
    when(type) {
        "submitWithPhoto" -> {
            if (current?.previousState == null) {
                // The recursion ends because the partner finds this state already cached. For
                // "takePhoto", submitWithPhoto is not yet cached, so
                // linkStateChain("submitWithPhoto") runs. It sets its previousState from
                // stateCache["takePhoto"] and returns, and takePhoto.nextState becomes that state.
                current?.previousState = stateCache["takePhoto"] ?: linkStateChain(context, handler, "takePhoto")
            }
        }
        "stopRecord" -> {
            if (current?.nextState == null) {
                current?.nextState = stateCache["submitWithLog"] ?: linkStateChain(context, handler, "submitWithLog")
            }
        }
        "record" -> {
            if (current?.nextState == null) {
                current?.nextState = stateCache["stopRecord"] ?: linkStateChain(context, handler, "stopRecord")
            }
        }
        "submitWithLog" -> {
            if (current?.previousState == null) {
                current?.previousState = stateCache["record"] ?: linkStateChain(context, handler, "record")
            }
        }
        "takePhoto" -> {
            if (current?.nextState == null) {
                current?.nextState = stateCache["submitWithPhoto"] ?: linkStateChain(context, handler, "submitWithPhoto")
            }
        }
    }
    return current
}
