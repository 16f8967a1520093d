package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * A list of circles (the all-circles screen's category pages): each row shows the circle's name
 * and introduction with its join and quit buttons (driven by the circle's CircleActionHandler);
 * a tap on the row opens the circle.
 */
class CircleListAdapter(private val callbacks: CircleListCallbacks) :
    RecyclerView.Adapter<CircleListAdapter.CircleViewHolder>() {

    private val circles = mutableListOf<CircleInfoDTO>()

    class CircleViewHolder(val binding: CircleDisplayContentListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<CircleInfoDTO>) {
        circles.clear()
        circles.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleViewHolder =
        CircleViewHolder(
            CircleDisplayContentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: CircleViewHolder, position: Int) {
        val circle = circles[position]
        holder.binding.tvCircleName.text = circle.name
        holder.binding.circleIntro.text = circle.introduction
        circle.actions.bind(
            circle,
            holder.binding.joinCircleButton,
            holder.binding.quiteCircleButton,
            position,
            callbacks,
        )
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                callbacks.jumpToCirclePlazaPage(circles[index], index)
            }
        }
    }

    override fun getItemCount(): Int = circles.size
}
