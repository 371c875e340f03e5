/*
 * Renders chat messages with data binding for ChatActivity. updateData copies the given list into
 * the adapter's own list and then redraws all rows.
 */
package com.selrotor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.ChatActivity
import com.selrotor.databinding.ItemChatBinding
import com.selrotor.model.chat.Datum

class ChatAdapter(private val activity: ChatActivity) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list show up only after
     * updateData is called again.
     */
    private val chatList = mutableListOf<Datum>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemChatBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = chatList.size

    fun updateData(newList: List<Datum>) {
        chatList.clear()
        chatList.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(chatList[position])
    }

    inner class ViewHolder(val binding: ItemChatBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Datum) {
            binding.chat = item
            // Applies the new item at once, so the row shows it in this bind pass and not a frame
            // later.
            binding.executePendingBindings()
        }
    }
}
