/*
 * Lists the navigation drawer items. The row whose index equals selected is shown checked, and
 * tapping a row runs that item's onClick.
 */
package com.selrotor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.databinding.DrawerItemBinding
import com.selrotor.model.DrawerItem

class DrawerAdapter(private val items: List<DrawerItem>) :
    RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    /**
     * Holds the index of the highlighted row, so 0 highlights the first item. Changing it does not
     * redraw the rows, so the caller must notify the adapter.
     */
    var selected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(
        items[position], position == selected
    )

    inner class ViewHolder(val binding: DrawerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DrawerItem, isSelected: Boolean) {
            binding.cvCard.isChecked = isSelected
            binding.itemTitle.text = item.title
            binding.root.setOnClickListener { item.onClick() }
        }
    }
}
