package com.dalreren.perftest

import android.view.View
import androidx.annotation.StringRes
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.BaseMembersViewModel
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.UserInfo

/**
 * One row of the paged member and mention lists (the circle's members, the users one can mention):
 * a member itself ([Data]), a section title ([Header]) or a line between sections ([Divider]).
 * Its view type is the layout that [BindingPagingAdapter] inflates for it.
 *
 * @param D the member detail type, which gives its own layout and identity ([DiffItem])
 */
sealed class MemberItem<D : DiffItem> {

    /** Layout resource id of the row, used as its view type. */
    abstract fun viewType(): Int

    /** Binds the row into the holder's binding; members also go through [bindHandler]. */
    abstract fun <T : BaseMembersViewModel<D>> bind(
        holder: BaseMembersViewHolder<T, D>,
        bindHandler: (View, D, T) -> Unit
    )

    /** Same row for DiffUtil: members by their own identity, the others by equality. */
    open fun areItemsTheSame(other: MemberItem<D>): Boolean = this == other

    /** A member row. */
    data class Data<D : DiffItem>(val data: D) : MemberItem<D>() {
        override fun viewType(): Int = data.itemViewType

        override fun <T : BaseMembersViewModel<D>> bind(
            holder: BaseMembersViewHolder<T, D>,
            bindHandler: (View, D, T) -> Unit
        ) {
            holder.binding.setVariable(BR4.member, data)
            holder.binding.executePendingBindings()
            bindHandler.invoke(holder.binding.root, data, holder.getViewModel())
        }

        override fun areItemsTheSame(other: MemberItem<D>): Boolean =
            other is Data && data.areItemsTheSame(other.data)
    }

    /** A section title, from a string resource. */
    data class Header<D : DiffItem>(@StringRes val titleRes: Int) : MemberItem<D>() {
        override fun viewType(): Int = R.layout.layout_manager_label

        override fun <T : BaseMembersViewModel<D>> bind(
            holder: BaseMembersViewHolder<T, D>,
            bindHandler: (View, D, T) -> Unit
        ) {
            holder.binding.setVariable(BR.textResId, titleRes)
            holder.binding.executePendingBindings()
        }

        /** The header followed by [items], or nothing when there are no items to head. */
        fun addBeforeIfNotEmpty(items: List<MemberItem<D>>?): List<MemberItem<D>> =
            if (items.isNullOrEmpty()) emptyList() else listOf(this) + items
    }

    /**
     * A line between two sections.
     *
     * @param fullWidth whether the line runs edge to edge (true) or is inset like the rows (false)
     */
    data class Divider<D : DiffItem>(val fullWidth: Boolean = true) : MemberItem<D>() {
        override fun viewType(): Int = R.layout.layout_member_separator

        override fun <T : BaseMembersViewModel<D>> bind(
            holder: BaseMembersViewHolder<T, D>,
            bindHandler: (View, D, T) -> Unit
        ) {
            // The separator layout draws the line; an inset one starts where the rows' text starts.
            val root = holder.binding.root
            val inset = if (fullWidth) 0 else (root.resources.displayMetrics.density * 16).toInt()
            root.setPaddingRelative(inset, root.paddingTop, inset, root.paddingBottom)
        }
    }
}

/** Adds [item] after the rows, when there are rows and an item. */
fun <D : DiffItem> List<MemberItem<D>>.addAfter(item: MemberItem<D>?): List<MemberItem<D>> =
    if (item == null || isEmpty()) this else this + item

/** Adds [items] after the rows. */
fun <D : DiffItem> List<MemberItem<D>>.addAll(items: List<MemberItem<D>>?): List<MemberItem<D>> =
    if (items.isNullOrEmpty()) this else this + items

/** The users as mention rows. */
fun List<SlimUserInfo>.convertToListItems(): List<MemberItem<SlimUserInfoItem>> =
    map { MemberItem.Data(SlimUserInfoItem(it)) }

/** A page of followed users as mention rows. */
fun PageData<UserInfo>.convertToListItems(): List<MemberItem<SlimUserInfoItem>> =
    list.map { user ->
        MemberItem.Data(
            SlimUserInfoItem(
                SlimUserInfo(
                    id = user.id,
                    name = user.nicknameOrEmpty,
                    avatarUrl = user.avatarUrl.orEmpty(),
                    identityTag = user.identityIcon,
                    userDecoration = user.userDecoration,
                    // A following, not a recent mention: mentionType() tells them apart by a zero time.
                    timestamp = 0L
                )
            )
        )
    }
