/*
 * Shows missions as rows with a name, a description and one action button, and decides for each
 * row whether it is shown and what its button does. The adapter keeps its own copy of the missions
 * plus an avatarEnabled flag. setMissions and removeMission replace or shrink that copy and update
 * the flag before notifying RecyclerView. onBindViewHolder fills in the texts, then
 * updateItemState picks one state: hidden, finished label, collect button or task button. Button
 * taps go to itemClickListener with the row's current layout position.
 */
package net.ixlalor.forums.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.MissionDTO
import net.ixlalor.forums.util.MissionsHelper

class MissionsAdapter(
    private var context: Context,
    missions: MutableList<MissionDTO>?,
    private var avatarEnabled: Boolean,
    initializing: Boolean
) :
    RecyclerView.Adapter<MissionsAdapter.MissionViewHolder>() {
    /**
     * The constructor and setMissions copy elements into this list rather than keeping the
     * caller's list, so later changes to that list do not change the rows.
     */
    private val missions = mutableListOf<MissionDTO>()
    /**
     * Read when the button is tapped, so a listener set after binding still gets taps; while it is
     * null, taps do nothing.
     */
    var itemClickListener: ItemClickListener? = null

    init {
        this.missions.clear()
        if (!missions.isNullOrEmpty()) {
            this.missions.addAll(missions)
        }
    }

    private fun bindTaskClick(dto: MissionDTO, holder: MissionViewHolder) {
        applyNormalStyle(holder)
        // holder.layoutPosition is read at tap time, not bind time, so after removeMission shifts
        // rows the callback gets the row's current position.
        holder.actionButton.setOnClickListener {
            itemClickListener?.onTaskClick(
                dto,
                holder.layoutPosition
            )
        }
    }

    private fun bindCollectClick(dto: MissionDTO, holder: MissionViewHolder) {
        applyNormalStyle(holder)
        holder.actionButton.setOnClickListener {
            itemClickListener?.onCollectClick(
                dto,
                holder.layoutPosition
            )
        }
    }

    private fun hideItem(holder: MissionViewHolder) {
        // applyDisabledStyle also drops the click listener, so a recycled holder cannot fire the
        // previous mission's callback.
        holder.setItemVisible(false)
        applyDisabledStyle(holder)
        holder.actionButton.text = ""
    }

    private fun applyNormalStyle(holder: MissionViewHolder) {
        holder.actionButton.setBackgroundResource(R.drawable.shape_task_item_normal)
        holder.actionButton.setTextColor(context.getColor(R.color.text_color_task_normal))
    }

    private fun applyDisabledStyle(holder: MissionViewHolder) {
        holder.actionButton.setBackgroundResource(R.drawable.shape_task_item_other)
        holder.actionButton.setTextColor(context.getColor(R.color.text_color_disable_default))
        holder.actionButton.setOnClickListener(null)
    }

    private fun bindCollectState(holder: MissionViewHolder, dto: MissionDTO) {
        holder.setItemVisible(true)
        bindCollectClick(dto, holder)
        holder.actionButton.setText(R.string.mission_collect)
    }

    private fun bindTaskState(holder: MissionViewHolder, dto: MissionDTO) {
        holder.setItemVisible(true)
        bindTaskClick(dto, holder)
        holder.actionButton.text = dto.taskButton
    }

    private fun updateItemState(dto: MissionDTO, holder: MissionViewHolder) {
        // Each branch sets visibility, style and listener itself because holders are recycled.
        // Example: a finished mission that is not a system task or userName task and is not
        // received gets the collect button; once received, it shows the finished label only if
        // neverHide is set, else it is hidden.
        if (MissionsHelper.isFinished(dto.isFinished)) {
            if (MissionsHelper.isSystemTask(dto.taskType)) {
                if (!MissionsHelper.isReceived(dto.isReceive)) {
                    // 用户完成了，但是未领取的system任务是不展示的
                    hideItem(holder)
                } else {
                    // Either way the listener ends up cleared, because applyDisabledStyle also
                    // drops it; this branch only chooses the colours.
                    if (!MissionsHelper.isEnabled(dto.canNotClick)) {
                        applyNormalStyle(holder)
                        // 要清理绑定的 clickListener
                        holder.actionButton.setOnClickListener(null)
                    } else {
                        applyDisabledStyle(holder)
                    }
                    if (MissionsHelper.isNeverHideSet(dto.neverHide)) {
                        holder.actionButton.setText(R.string.mission_finished)
                        holder.setItemVisible(true)
                    } else {
                        hideItem(holder)
                    }
                }
            } else {
                if (dto.isMissionUserName) {
                    // for userNameTask, if is finished, we just don't care it
                    hideItem(holder)
                } else {
                    if (MissionsHelper.isReceived(dto.isReceive)) {
                        if (MissionsHelper.isNeverHideSet(dto.neverHide)) {
                            applyDisabledStyle(holder)
                            holder.actionButton.setText(R.string.mission_finished)
                            holder.setItemVisible(true)
                        } else {
                            hideItem(holder)
                        }
                    } else {
                        // collect
                        bindCollectState(holder, dto)
                    }
                }
            }
        } else {
            if (dto.isMissionUserName) {
                // an unfinished userName task is not shown
                hideItem(holder)
            } else {
                // not finished, and not is userNameTask
                if (dto.isMissionAvatar) {
                    // the avatar task keeps its task button while avatarEnabled is set
                    if (avatarEnabled) {
                        bindTaskState(holder, dto)
                    } else {
                        if (MissionsHelper.isReceived(dto.isReceive)) {
                            if (MissionsHelper.isNeverHideSet(dto.neverHide)) {
                                applyDisabledStyle(holder)
                                holder.actionButton.setText(R.string.mission_finished)
                                holder.setItemVisible(true)
                            } else {
                                hideItem(holder)
                            }
                        } else {
                            // collect
                            bindCollectState(holder, dto)
                        }
                    }
                } else {
                    bindTaskState(holder, dto)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
        val dto = missions[position]
        holder.nameView.text = dto.taskName
        // 提取「1 xp」中的对象部分，设置字体颜色
        val description = MissionsHelper.highlightMatch(
            context,
            "[0-9]+[\\s]+XP",
            dto.taskDescription,
            R.color.text_color_task_normal
        )
        // The pattern is digits, whitespace, then XP, so in "Earn 10 XP" the part "10 XP" is
        // coloured; a null result falls back to the plain description.
        if (description != null) {
            holder.infoView.text = description
        } else {
            holder.infoView.text = dto.taskDescription
        }
        // This is the default button text; updateItemState may replace it with the collect or
        // finished string, or blank it.
        holder.actionButton.text = dto.taskButton
        // 更新状态
        updateItemState(dto, holder)
    }

    override fun getItemCount() = missions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_taskinfo_normal, parent, false)
        return MissionViewHolder(view)
    }

    fun removeMission(dto: MissionDTO?, position: Int?, avatar: Boolean, initializing: Boolean) {
        dto?.let {
            this.avatarEnabled = avatar
            missions.remove(it)
            // Only the removed row is notified, so other visible rows pick up the new
            // avatarEnabled value only when they are next bound.
            notifyItemRemoved(position!!)
        }
    }

    fun setMissions(missions: MutableList<MissionDTO>?, avatar: Boolean, initializing: Boolean) {
        // A null list is ignored entirely, including the avatar flag; otherwise
        // notifyDataSetChanged rebinds every row with the new flag.
        missions?.let {
            this.avatarEnabled = avatar
            this.missions.clear()
            this.missions.addAll(it)
            notifyDataSetChanged()
        }
    }

    class MissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val infoView: TextView = view.findViewById(R.id.tv_info)
        val actionButton: Button = view.findViewById(R.id.tv_action)

        fun setItemVisible(visible: Boolean) {
            // Zero width and height keep a hidden row from taking space in the list, and
            // reassigning layoutParams requests a new layout.
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            if (visible) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
                lp.width = 0
                lp.height = 0
            }
            itemView.layoutParams = lp
        }
    }

    interface ItemClickListener {
        fun onTaskClick(task: MissionDTO, position: Int)
        fun onCollectClick(task: MissionDTO, position: Int)
    }
}
