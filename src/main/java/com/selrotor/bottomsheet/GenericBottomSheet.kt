/*
 * Inflates any view binding through the supplied function and hands it to onBind once the view
 * exists. The binding lives only between onCreateView and onDestroyView. A sheet recreated without
 * its constructor arguments closes itself.
 */
package com.selrotor.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenericBottomSheet<VB : ViewBinding>(
    private val bindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> VB)? = null,
    private val onBind: (VB) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    // Throws if read before onCreateView or after onDestroyView.
    val binding: VB get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system after recreation, the sheet has no items or callbacks: it closes.
        if (bindingInflater == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = bindingInflater!!(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBind(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed while the fragment itself
        // stays alive.
        _binding = null
    }

    override fun getTheme(): Int = R.style.ThemeOverlay_Material3_BottomSheetDialog
}
