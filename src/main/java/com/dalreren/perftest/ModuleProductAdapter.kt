/*
 * RecyclerView adapter that shows each ModuleResponse as a product view. replaceModules clears the
 * list, then appends the new modules and sends one full refresh. On binding, each module is turned
 * into a product item entity from the view's context, its position and the page name.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.api.response.ModuleResponse

class ModuleProductAdapter(private var pageName: String) :
    RecyclerView.Adapter<ModuleProductViewHolder>() {

    private val modules: MutableList<ModuleResponse> = ArrayList()
    private var exposureTracker = ExposureTracker()

    private fun addModules(elements:List<ModuleResponse>){
        modules.addAll(elements)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ModuleProductViewHolder, position: Int) {
        // The passed position is the one to bind; binding is skipped if it is NO_POSITION, so
        // modules is never indexed with -1.
        val modulePos = position
        if(modulePos == RecyclerView.NO_POSITION){
            return
        }
        // Direct indexing means any position other than NO_POSITION must lie inside modules.
        val module = modules[modulePos]
        holder.binding.productView.setData(module.transformProductItemEntity(holder.binding.root.context, modulePos, pageName))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleProductViewHolder {
        val view = DataBindingUtil.inflate<ProductViewBinding>(
            LayoutInflater.from(parent.context),
            R.layout.module_product_layout,
            parent,
            false
        )
        return ModuleProductViewHolder(view)
    }

    /**
     * Empties the list without notifying the adapter; inside replaceModules, the refresh comes
     * from the following addModules call.
     */
    fun clear() {
        modules.clear()
    }

    fun replaceModules(elements:List<ModuleResponse>){
        clear()
        addModules(elements)
    }

    override fun getItemCount(): Int {
        return modules.size
    }

}
