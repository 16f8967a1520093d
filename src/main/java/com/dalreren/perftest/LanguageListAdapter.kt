package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.LanguageInfoDTO

/**
 * The rows of the language list: each language's name, its translation flag, and a check on the
 * chosen one. A tap hands the language to onItemClick.
 */
class LanguageListAdapter(
    private val onItemClick: (LanguageInfoDTO) -> Unit
) : RecyclerView.Adapter<LanguageListAdapter.LanguageViewHolder>() {

    private val languages = mutableListOf<LanguageInfoDTO>()

    class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<LanguageInfoDTO>) {
        languages.clear()
        languages.addAll(list)
        notifyDataSetChanged()
    }

    /** Checks [language] and unchecks every other row. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(language: LanguageInfoDTO) {
        languages.forEach { it.isChecked = it == language }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.tvLanguageTitle.text = language.name
        holder.binding.tvLanguageTranslateFlag.visibility = if (language.hasTranslate) View.VISIBLE else View.GONE
        holder.binding.ivLanguageCheck.visibility = if (language.isChecked) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onItemClick(language) }
    }
}
