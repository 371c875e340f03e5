/*
 * Lists categories for CategoryActivity. Tapping a category's image saves its handle under
 * "_category" in the activity's store and opens MainActivity. updateData replaces the list as a
 * whole, and the observable delegate redraws every row on each assignment.
 */
package com.selrotor.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.CategoryActivity
import com.selrotor.activity.MainActivity
import com.selrotor.databinding.ItemCategoryBinding
import com.selrotor.model.category.Category
import kotlin.properties.Delegates

class CategoryAdapter(val activity: CategoryActivity) :
    RecyclerView.Adapter<CategoryAdapter.PostViewHolder>() {

    /**
     * Every assignment triggers notifyDataSetChanged, even one with an equal list, so rows are
     * never updated or animated one at a time.
     */
    private var postList: List<Category> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    inner class PostViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PostViewHolder(view)
    }

    override fun getItemCount(): Int {
        return postList.size
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val data = postList[position]
        holder.binding.category = data
        holder.binding.executePendingBindings()
        holder.binding.ivImage.setOnClickListener {
            // The store is nullable; when it is null the handle is not saved, but MainActivity
            // still starts.
            activity.store?.saveString("_category", data.handle)
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }

    fun updateData(newList: List<Category>) {
        postList = newList
    }
}
