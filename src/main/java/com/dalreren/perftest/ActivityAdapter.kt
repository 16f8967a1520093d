package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * The store home's activity row (RegularActivityView): one card per AdvantageCardEntity, its image
 * and its title in the title colour; a tap goes to the row's listener with the card's position.
 */
class ActivityAdapter : RecyclerView.Adapter<ActivityAdapter.CardViewHolder>() {

    var action: AdvantageGroupListener? = null

    var items: List<AdvantageCardEntity> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(RegularActivityCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class CardViewHolder(private val binding: RegularActivityCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) action?.itemCardClick(position, items[position])
            }
        }

        fun bind(card: AdvantageCardEntity) {
            binding.cardTitle.text = card.title
            if (card.textColor != 0) binding.cardTitle.setTextColor(card.textColor)
            ImageLoader.load(card.imageUrl).into(binding.cardImage, null)
        }
    }
}
