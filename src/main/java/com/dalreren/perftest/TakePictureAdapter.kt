package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The grid's "take picture" tile: one row (list_item_camera) whose click runs [takePicture]; the
 * [switch] hides and shows it again.
 */
class TakePictureAdapter(
    private val takePicture: () -> Unit,
    switch: SwitchDelegate?,
) : RecyclerView.Adapter<TakePictureAdapter.ViewHolder>(), Switchable {

    private var shown = true

    init {
        switch?.setDelegate(this)
    }

    class ViewHolder(val binding: ListItemCameraBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemCameraBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener { takePicture() }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = if (shown) 1 else 0

    override fun turnOn() {
        if (!shown) {
            shown = true
            notifyItemInserted(0)
        }
    }

    override fun turnOff() {
        if (shown) {
            shown = false
            notifyItemRemoved(0)
        }
    }
}
