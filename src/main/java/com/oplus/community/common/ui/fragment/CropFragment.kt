/*
 * Inflates the crop_fragment layout and declares a CropViewModel that is built lazily from this
 * fragment's own ViewModelStore, creation extras and default factory, so the model is scoped to
 * this fragment.
 */
package com.oplus.community.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.oplus.community.common.ui.R
import om.CropViewModel

class CropFragment : Fragment() {

    /**
     * The owner is simply this fragment, and it is read without locking because the mode is NONE.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this}

    /**
     * Fragment implements HasDefaultViewModelProviderFactory, so the casts succeed and the
     * fallbacks are not reached; the model is created on first access.
     */
    private val viewModel: CropViewModel by createViewModelLazy(
        viewModelClass = CropViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.crop_fragment, container, false)
    }
}
