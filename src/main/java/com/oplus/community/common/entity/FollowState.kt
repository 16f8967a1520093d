/*
 * Tracks whether a follow/unfollow button pair shows the followed, unfollowed or in-progress
 * state, and pushes each change to a StateFlow. An instance is built through CreateManager with a
 * visibility callback. transform() moves it to Transform and records the target in this instance's
 * pendingState. applyPendingState() then moves to that target and restorePendingState() to its
 * opposite; both clear it. The shared Transform object keeps its own pending value, and that value
 * drives button visibility while any instance is transforming.
 */
package com.oplus.community.common.entity

import android.view.View
import com.garberex.appcompat.button.COUILoadingButton
import com.dalreren.perftest.AppEnvironment as AccountManager2
import com.dalreren.perftest.Logger5
import com.oplus.community.resources.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 关注状态管理类
 * 使用密封类状态机管理关注/取关状态
 *
 */
class FollowState private constructor(private val visibilityModifier: (View, Boolean) -> Unit) {
    companion object {
        /**
         * 预定义的已关注状态
         */
        val followedState = State.Followed

        /**
         * 预定义的未关注状态
         */
        val unfollowedState = State.Unfollowed

        /**
         * 创建 CreateManager，用于构造 FollowState
         */
        fun withVisibilityModifier(visibilityModifier: (View, Boolean) -> Unit): CreateManager = CreateManager(visibilityModifier)

        /**
         * Leaves visibility untouched when LiteUser.isLoginUser reports userId as the logged-in
         * user; otherwise true maps to VISIBLE and false to GONE rather than INVISIBLE, so a
         * hidden button takes no layout space.
         */
        private fun applyVisibility(userId: Long, view: View, isVisible: Boolean) {
            if (!LiteUser.isLoginUser(userId)) {
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        /**
         * 便捷创建方法，按 userId 决定是否修改按钮可见性
         */
        fun create(userId: Long, state: State) =
            withVisibilityModifier { view, isVisible ->
                applyVisibility(userId, view, isVisible)
            }.create(state)
    }

    /**
     * 当前状态
     */
    private lateinit var currentState: State

    /**
     * Target of an in-progress change for this instance: set when Followed or Unfollowed
     * transforms, read and cleared by restorePendingState and applyPendingState, and left as is by
     * updateManualState.
     */
    private var pendingState: State? = null

    val state: State
        get() = currentState

    /**
     * 状态流，用于观察状态变化
     */
    val stateFlow: StateFlow<State> by lazy { mutableStateFlow }
    /**
     * Created on the first updateState call inside CreateManager.create, after currentState is
     * assigned, so its initial value is the starting state and stateFlow never reads currentState
     * uninitialized.
     */
    private val mutableStateFlow: MutableStateFlow<State> by lazy { MutableStateFlow(currentState) }

    /**
     * 切换状态
     */
    fun toggleState(): State {
        // From Transform the state is kept, but updateState still runs and emits it again.
        updateState(
            when (currentState) {
                is State.Followed -> State.Unfollowed
                is State.Unfollowed -> State.Followed
                else -> currentState
            },
        )
        return currentState
    }

    /**
     * 进入过渡状态
     */
    fun transform(): State.Transform {
        // Transform is a single shared object, but each FollowState keeps its own pendingState, so
        // a transform on one instance leaves the pending value of other instances as it is.
        val transformState = currentState.transform(this)
        updateState(transformState)
        return transformState
    }

    /**
     * 撤销pending状态，恢复到过渡前的状态
     */
    fun restorePendingState() {
        State.Transform.restorePending(this)
    }

    /**
     * 应用pending状态
     */
    fun applyPendingState() {
        State.Transform.applyPending(this)
    }

    /**
     * 更新UI状态
     */
    fun bindButtons(
        followButton: COUILoadingButton?,
        unfollowButton: COUILoadingButton?,
    ) {
        // In Transform, visibility comes from the Transform object's shared pendingState, not from
        // this instance's pendingState.
        currentState.updateButtons(followButton, unfollowButton, visibilityModifier)
    }

    /**
     * 更新状态
     */
    private fun updateState(newState: State) {
        currentState = newState
        // Emits twice: synchronously so collectors see the change before this returns, then the
        // latest state again on the main scope. A StateFlow drops the second emit of an equal value,
        // so collectors get each change once.
        runBlocking { mutableStateFlow.emit(newState) }
        AccountManager2.getInstance().mainScope.launch { mutableStateFlow.emit(currentState) }
    }

    /**
     * 仅在过渡状态下，按显示结果直接设置状态
     */
    fun updateManualState(isDisplayFollowed: Boolean) {
        // Does nothing outside Transform, and pendingState is not cleared: with pending Followed,
        // updateManualState(false) gives Unfollowed, then applyPendingState gives Followed.
        if (currentState != State.Transform) return
        updateState(
            if (isDisplayFollowed) {
                State.Followed
            } else {
                State.Unfollowed
            },
        )
        Logger5.log("FollowState", "hasModifyStateForManual")
    }

    data class CreateManager(private val visibilityModifier: (View, Boolean) -> Unit) {
        fun create(state: State): FollowState {
            // A Transform passed in starts as Followed, so a new instance never begins in
            // Transform and always has currentState set before it is returned.
            val manager = FollowState(visibilityModifier)
            // 设置初始状态
            manager.updateState(
                when (state) {
                    is State.Followed -> State.Followed
                    is State.Unfollowed -> State.Unfollowed
                    else -> State.Followed
                },
            )
            return manager
        }
    }

    /**
     * 关注状态
     */
    sealed class State {
        /**
         * 更新UI状态
         */
        abstract fun updateButtons(
            followButton: COUILoadingButton?,
            unfollowButton: COUILoadingButton?,
            visibilityModifier: (View, Boolean) -> Unit,
        )

        /**
         * 状态转换
         */
        abstract fun transform(state: FollowState): Transform

        //  状态定义， 类似枚举
        data object Followed : State() {
            override fun updateButtons(
                followButton: COUILoadingButton?,
                unfollowButton: COUILoadingButton?,
                visibilityModifier: (View, Boolean) -> Unit,
            ) {
                unfollowButton?.apply {
                    isClickable = true
                }
                followButton?.apply {
                    J()
                }
                unfollowButton?.apply {
                    J()
                }
                followButton?.apply {
                    // Followed gives the follow button false and the unfollow button true; only
                    // the unfollow button is made clickable here.
                    visibilityModifier(this, false)
                }
                unfollowButton?.apply {
                    visibilityModifier(this, true)
                }
            }

            override fun transform(state: FollowState): Transform =
                Transform.transitionTo(this).also { state.pendingState = Unfollowed }
        }

        data object Unfollowed : State() {
            override fun updateButtons(
                followButton: COUILoadingButton?,
                unfollowButton: COUILoadingButton?,
                visibilityModifier: (View, Boolean) -> Unit,
            ) {
                followButton?.apply {
                    isClickable = true
                    // Unlike Followed, this also sets the follow button's drawable colour to
                    // color_primary.
                    this.setDrawableColor(context.getColor(R.color.color_primary))
                }
                followButton?.apply {
                    J()
                }
                unfollowButton?.apply {
                    J()
                }
                followButton?.apply {
                    visibilityModifier(this, true)
                }
                unfollowButton?.apply {
                    visibilityModifier(this, false)
                }
            }

            override fun transform(state: FollowState): Transform =
                Transform.transitionTo(this).also { state.pendingState = Followed }
        }

        data object Transform : State() {
            /**
             * Shared by every FollowState because Transform is a singleton; each transitionTo call
             * writes it and updateButtons reads it.
             */
            private var pendingState: State? = null

            override fun updateButtons(
                followButton: COUILoadingButton?,
                unfollowButton: COUILoadingButton?,
                visibilityModifier: (View, Boolean) -> Unit,
            ) {
                followButton?.apply {
                    isClickable = false
                }
                unfollowButton?.apply {
                    isClickable = false
                }
                followButton?.apply {
                    K()
                }
                unfollowButton?.apply {
                    K()
                }
                followButton?.apply {
                    // The follow button gets true only if the last transitionTo targeted Followed,
                    // and the unfollow button only for Unfollowed; when the value is null, both
                    // get false.
                    visibilityModifier(this, pendingState == Followed)
                }
                unfollowButton?.apply {
                    visibilityModifier(this, pendingState == Unfollowed)
                }
            }

            /**
             * Keeps the same target. Pending Followed gives transitionTo(Unfollowed), which sets
             * the shared value back to Followed, and that value is copied to the instance. A null
             * pending ends as Followed.
             */
            override fun transform(state: FollowState): Transform = transitionTo(
                if (state.pendingState is Followed) {
                    Unfollowed
                } else if (state.pendingState is Unfollowed) {
                    Followed
                } else {
                    Unfollowed
                },
            ).also { state.pendingState = pendingState }

            fun restorePending(state: FollowState) {
                // Moves to the opposite of the pending target, which is the state transform()
                // started from; with null pending only the clear happens.
                state.pendingState?.let { pending ->
                    state.updateState(
                        if (pending is Followed) {
                            Unfollowed
                        }
                        // Followed 时，回到 Unfollowed
                        else {
                            Followed
                        }, // Unfollowed 时，回到 Followed
                    )
                }
                state.pendingState = null
            }

            fun applyPending(state: FollowState) {
                // With null pending the state is left as it is and only the clear happens.
                state.pendingState?.let { pending ->
                    state.updateState(pending)
                }
                state.pendingState = null
            }

            /**
             * Stores the opposite of the given state as the shared pending value, or null for
             * Transform, and returns the Transform object itself.
             */
            fun transitionTo(state: State): Transform {
                // 设置pending
                pendingState =
                    when (state) {
                        is Followed -> Unfollowed
                        is Unfollowed -> Followed
                        else -> null
                    }
                return this
            }
        }
    }
}
