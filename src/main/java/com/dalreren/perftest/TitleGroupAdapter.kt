/*
 * Shows a single title row in a RecyclerView, optionally with an action button whose clicks run a
 * caller-supplied block. The adapter always reports exactly one item and inflates item_group_title
 * with data binding. It sets itself as the binding's listener, so button clicks reach
 * onButtonClicked and from there buttonBlock.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.search.R

class TitleGroupAdapter(
    @param:StringRes private val titleRes: Int,
    @param:StringRes private val buttonRes: Int?,
    private val buttonBlock: ZeroArgFunction<Unit>?
) :
    RecyclerView.Adapter<TitleGroupViewHolder>(),
    TitleGroupClickListener {

    override fun getItemCount(): Int = 1

    override fun onButtonClicked() {
        buttonBlock?.invoke()
    }

    override fun onBindViewHolder(holder: TitleGroupViewHolder, position: Int) {
        with(holder.binding) {
            title =
                root.resources.getString(titleRes)
            // When buttonRes is null, buttonText is not assigned and keeps whatever value the
            // binding already had.
            buttonRes?.let {
                buttonText =
                    root.resources.getString(it)
            }
            listener = this@TitleGroupAdapter
            // Visibility follows buttonBlock alone, while buttonRes only supplies the label text.
            actionButton.isVisible = buttonBlock != null
            // Applies the new variables at once rather than on the next frame, so the row is drawn
            // with the values just set.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleGroupViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return TitleGroupViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_group_title,
                parent,
                false
            )
        )
    }
}
