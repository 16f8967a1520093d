package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.PopularAdapter
import com.dalreren.perftest.RecommendedUsers
import com.oplus.community.common.ui.R
import com.oplus.community.resources.R as ResourcesR

/**
 * Layout displaying recommended users, including top creators and active ranking.
 */
class RecommendedUsersLayout : ConstraintLayout {

    /** RecyclerView for top creators */
    private var topCreatorsRecycler: RecyclerView? = null

    /** RecyclerView for active ranking */
    private var activeRankingRecycler: RecyclerView? = null

    /** Adapter for top creators */
    private var topCreatorsAdapter: PopularAdapter? = null

    /** Adapter for active ranking */
    private var activeRankingAdapter: PopularAdapter? = null

    /** Reference to the RadioGroup for tabs */
    private var radioGroup: RadioGroup? = null

    /** Currently shown recommended users data */
    private var data: RecommendedUsers? = null

    /** Currently checked tab id */
    @IdRes
    private var checkedId: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        topCreatorsRecycler = findViewById(R.id.rv_top_creators)
        activeRankingRecycler = findViewById(R.id.rv_active_ranking)
        val group = findViewById<RadioGroup>(R.id.radioGroup)

        // The listener is attached before any tab exists; every later check, including the restore
        // in setupRadioGroup, goes through onTabChecked.
        group.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            onTabChecked(checkedId)
        }
        radioGroup = group
    }

    /**
     * Handles tab selection in the RadioGroup.
     * @param checkedId The id of the checked radio button.
     */
    private fun onTabChecked(checkedId: Int) {
        // Stored so the same tab can be restored when new data is bound.
        this.checkedId = checkedId
        when {
            checkedId == R.id.tv_top_creators -> {
                setTopCreatorsAndActiveRankingState(true)
                // Only the list of the selected tab is pushed; the hidden adapter keeps whatever
                // it last held.
                topCreatorsAdapter?.setList(data?.topCreators)
            }
            checkedId == R.id.tv_active_ranking -> {
                setTopCreatorsAndActiveRankingState(false)
                activeRankingAdapter?.setList(data?.activeRanking)
            }
        }
    }

    /**
     * Sets visibility of RecyclerViews based on which tab is selected.
     * @param isTopCreators True if top creators tab is selected, false for active ranking.
     */
    private fun setTopCreatorsAndActiveRankingState(isTopCreators: Boolean) {
        // The two lists are mutually exclusive: exactly one recycler is visible.
        Pair(isTopCreators, !isTopCreators).also { (isTopCreatorsShow, isActiveRankingShow) ->
            topCreatorsRecycler?.isVisible = isTopCreatorsShow
            activeRankingRecycler?.isVisible = isActiveRankingShow
        }
    }

    /**
     * Binds the recommended users data and action handler to the layout.
     */
    fun bind(data: RecommendedUsers, actionHandler: ThreadsViewModel?) {
        // Adapters are rebuilt only when a different instance arrives; an identical reference
        // keeps the current adapters, lists and tabs untouched.
        if (this.data !== data) {
            topCreatorsAdapter = PopularAdapter(actionHandler)
            activeRankingAdapter = PopularAdapter(actionHandler)
            topCreatorsRecycler?.adapter = topCreatorsAdapter
            activeRankingRecycler?.adapter = activeRankingAdapter
            this.data = data
            // Runs after the adapters are attached and data is stored, because checking a tab
            // fires onTabChecked, which reads both.
            data.setupRadioGroup()
        }
    }

    /**
     * Sets up the RadioGroup tabs based on available data.
     */
    private fun RecommendedUsers.setupRadioGroup() {
        radioGroup?.apply {
            // Tabs are rebuilt from scratch on every new data, so a category with a null or empty
            // list gets no tab.
            removeAllViews()
            val inflater = LayoutInflater.from(this@RecommendedUsersLayout.context)

            if (!topCreators.isNullOrEmpty()) {
                val button = inflater.inflate(
                    R.layout.layout_recommended_tab_item, this, false
                ) as RadioButton
                button.id = R.id.tv_top_creators
                button.setText(ResourcesR.string.explore_top_creator_title)
                addView(button)
            }

            if (!activeRanking.isNullOrEmpty()) {
                val button = inflater.inflate(
                    R.layout.layout_recommended_tab_item, this, false
                ) as RadioButton
                button.id = R.id.tv_active_ranking
                button.setText(ResourcesR.string.explore_active_ranking_title)
                addView(button)
            }

            // Restore last checked tab
            val prevId = checkedId
            // Clearing first makes the following check always fire the listener, so the list is
            // pushed even when the same tab id is checked again.
            clearCheck()
            // The previous tab is kept only if its button was recreated; otherwise the first tab
            // is chosen, and with no tabs nothing is checked.
            if (prevId != null && findViewById<View?>(prevId) != null) {
                check(prevId)
            } else {
                getChildAt(0)?.let { check(it.id) }
            }
        }
    }
}
