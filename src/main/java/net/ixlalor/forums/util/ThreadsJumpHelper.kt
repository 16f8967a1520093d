package net.ixlalor.forums.util

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.ixlalor.community.library.util.LogUtils
import net.ixlalor.forums.entity.ThreadReadingLocationEntity
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper
import net.ixlalor.forums.ui.activity.FeedbackThreadActivity
import net.ixlalor.forums.ui.activity.ThreadsActivityNew

object ThreadsJumpHelper {


    private fun createFeedbackIntent(context: Context): Intent {
        return Intent(context, FeedbackThreadActivity::class.java)
    }

    private fun createThreadsIntent(context: Context): Intent {
        return Intent(context, ThreadsActivityNew::class.java)
    }

    /**
     *  Create the intent that opens a thread from a push
     */
    @JvmStatic
    fun createPushThreadIntent(context: Context, pushId: String, threadId: Int): Intent {
        val intent = createThreadsIntent(context)
        intent.putExtra("key_thread_id", threadId)
        // Push opens always send best answer post id 0L and skip the saved reading location.
        intent.putExtra("key_best_answer_post_id", 0L)
        intent.putExtra("key_push_id", pushId)
        // NEW_TASK is added because a push context may not be an Activity, and starting an
        // activity from a non-Activity context needs it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * get the previous reading location
     */
    private fun getPreviousReadingLocation(): ThreadReadingLocationEntity? {
        try {
            val threadPosition = SharedPreferenceHelper.getString(
                "key_current_reading_location",
                ""
            )
            // A blank or missing stored value means no record, so null is returned without
            // parsing.
            if (!threadPosition.isNullOrBlank()) {
                // Malformed JSON throws here and is caught below, giving null instead of a crash.
                return Gson().fromJson(
                    threadPosition, ThreadReadingLocationEntity::class.java
                )
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable(
                "ThreadsJumpHelper",
                "getPreviousThreadReadingLocation error",
                e
            )
        }
        return null
    }

    /**
     * it is the same thread when you jump to threadsActivity
     */
    private fun isSameReadingLocation(
        threadPosition: ThreadReadingLocationEntity?,
        menuId: String?,
        threadId: Int
    ): Boolean {
        // With no saved record the answer is always false, so nothing is restored.
        var isSamePosition = false
        if (threadPosition != null) {
            // A blank saved menu id matches only a blank incoming menu id, so null and "" count as
            // equal on both sides.
            isSamePosition = if (threadPosition.currentMenuId.isNullOrBlank()) {
                //menu id is null and last record is also null
                (menuId.isNullOrBlank()) && threadPosition.threadId == threadId
            } else {
                //the last record of menu id is same as this jump action
                threadPosition.currentMenuId == menuId
                        && threadPosition.threadId == threadId
            }
        }
        return isSamePosition
    }

    /**
     * jump to [FeedbackThreadActivity]
     * @param context your view context
     * @param threadId thread id
     * @param bestAnswerPostId the best answer post id
     */
    @JvmStatic
    fun jumpToFeedbackThread(
        context: Context, threadId: Int,
        bestAnswerPostId: Long, position: Int
    ) {
        with(createFeedbackIntent(context)) {
            this.putExtra("key_thread_id", threadId)
            this.putExtra("key_best_answer_post_id", bestAnswerPostId)
            this.putExtra("key_position", position)
            // Unlike startThreadActivity, this never restores a saved reading location and logs no
            // click event.
            context.startActivity(this)
        }
    }

    /**
     * jump to [ThreadsActivityNew]
     * @param context your view context
     * @param threadId thread id
     * @param bestAnswerPostId the best answer post id
     * @param forumsId forum id
     * @param position thread position
     * @param offsetTop offset from the top of the position
     * @param isSticky whether the position is sticky
     */
    @JvmStatic
    fun jumpToThread(
        context: Context, threadId: Int,
        bestAnswerPostId: Long = 0L, forumsId: String = "",
        position: Int = -1, offsetTop: Int = 0, isSticky: Boolean = false
    ) {
        with(createThreadsIntent(context)) {
            this.putExtra("key_thread_id", threadId)
            this.putExtra("key_best_answer_post_id", bestAnswerPostId)
            // An empty forumsId leaves out key_current_menu_id entirely, so the receiver sees the
            // key as absent rather than empty.
            if (forumsId.isNotEmpty()) {
                this.putExtra("key_current_menu_id", forumsId)
            }
            // The default of -1 is sent as it is, so the receiver gets -1 whenever no position was
            // passed.
            this.putExtra("key_position", position)
            this.putExtra("key_offset_top", offsetTop)
            this.putExtra("key_is_sticky", isSticky)
            context.startActivity(this)
        }
    }

    /**
     * jump to the post of one thread
     * @param context your view context
     * @param threadId thread id
     * @param currentPage jump page number
     * @param postsId jump post id
     * @param jumpFromUrl whether the jump comes from a url
     */
    @JvmStatic
    fun jumpToThreadPost(
        context: Context, threadId: Int,
        currentPage: Int, postsId: Int, jumpFromUrl: Boolean
    ) {
        with(createThreadsIntent(context)) {
            this.putExtra("key_thread_id", threadId)
            this.putExtra("key_current_page", currentPage)
            this.putExtra("key_posts_id", postsId)
            this.putExtra("key_jump_from_url", jumpFromUrl)
            context.startActivity(this)
        }
    }

    /**
     * jump to [ThreadsActivityNew] or [FeedbackThreadActivity]
     * @param context your view context
     * @param menuId forum id
     * @param forumName forum name
     * @param threadId thread id
     * @param bestAnswerPostId the best answer post id
     */
    @JvmStatic
    fun jumpToThreadOrFeedback(
        context: Context, menuId: String?, forumName: String,
        threadId: Int, bestAnswerPostId: Long
    ) {
        // 313 is the feedback forum id
        val intent = if (313.toString() == menuId) {
            createFeedbackIntent(context)
        } else {
            createThreadsIntent(context)
        }
        //start activity
        startThreadActivity(intent, context, menuId, forumName, threadId, bestAnswerPostId)
    }

    /**
     * jump to [ThreadsActivityNew] only
     * @param context your view context
     * @param menuId forum id
     * @param forumName for analytics
     * @param threadId thread id
     * @param bestAnswerPostId the best answer post id
     */
    @JvmStatic
    fun jumpToThreadByMenu(
        context: Context, menuId: String?, forumName: String,
        threadId: Int, bestAnswerPostId: Long
    ) {
        val intent = createThreadsIntent(context)
        //start activity
        startThreadActivity(intent, context, menuId, forumName, threadId, bestAnswerPostId)
    }

    /**
     * start activity
     * @param intent jump intent
     * @param context your view context
     * @param menuId forum id
     * @param forumName forum name
     * @param threadId thread id
     * @param bestAnswerPostId the best answer post id
     */
    private fun startThreadActivity(
        intent: Intent, context: Context, menuId: String?, forumName: String,
        threadId: Int, bestAnswerPostId: Long
    ) {
        intent.putExtra("key_thread_id", threadId)
        intent.putExtra("key_best_answer_post_id", bestAnswerPostId)
        // A null menuId is still put as an extra, unlike jumpToThread, which leaves the key out
        // when forumsId is empty.
        intent.putExtra("key_current_menu_id", menuId)
        //auto jump previous record
        val previousReadingLocation = getPreviousReadingLocation()
        // A saved position is reused only when both menu id and thread id match the last record,
        // e.g. menu "313" with thread 42 against a saved "313" with 42.
        if (isSameReadingLocation(previousReadingLocation, menuId, threadId)) {
            //it is the same reading location
            intent.putExtra("key_position", previousReadingLocation?.position)
            intent.putExtra("key_offset_top", previousReadingLocation?.offsetTop)
            intent.putExtra("key_is_sticky", previousReadingLocation?.isSticky)
        }
        // Analytics is logged after startActivity, so an exception from the launch skips the
        // event.
        context.startActivity(intent)
        //analytics
        logClickThreadEntry(forumName, threadId.toString())
    }
}
