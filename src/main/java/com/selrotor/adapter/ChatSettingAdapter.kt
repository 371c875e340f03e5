/*
 * Shows one switch row per chat for SettingActivity and passes each toggle, with the chat's ID, to
 * the OnSwitchCheckedChangeListener. updateData takes the chats and the IDs whose switches should
 * be on. Each bind sets the switch from selectedList, and a user's toggle does not change that
 * list, so the owner must pass an updated list to keep the state when rows are rebound.
 */
package com.selrotor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.SettingActivity
import com.selrotor.databinding.ItemNotificationBinding
import com.selrotor.interfaces.OnSwitchCheckedChangeListener
import com.selrotor.model.setting.ChatDetail
import kotlin.properties.Delegates

class ChatSettingAdapter(
    val activity: SettingActivity,
    val listener: OnSwitchCheckedChangeListener
) : RecyclerView.Adapter<ChatSettingAdapter.PostViewHolder>() {

    private var postList: List<ChatDetail> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }
    /**
     * Assigning this list causes no redraw; only assigning postList does.
     */
    private var selectedList: List<String> by Delegates.observable(listOf()) { _, _, _ -> }

    inner class PostViewHolder(val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val view = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PostViewHolder(view)
    }

    override fun getItemCount(): Int = postList.size
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val data = postList[position]
        with(holder.binding) {
            viewModel = data.chatTitle
            executePendingBindings()
        }
        // detach the recycled row's listener so restoring the state doesn't report a change
        holder.binding.switchButton.setOnCheckedChangeListener(null)
        // A switch is on exactly when its chatID is in selectedList; both branches set the value,
        // so a recycled row never keeps an old state.
        if (selectedList.contains(data.chatID)) holder.binding.switchButton.isChecked = true
        else holder.binding.switchButton.isChecked = false
        holder.binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            listener.onSwitchChanged(data.chatID, isChecked)
        }
    }

    fun updateData(newList: List<ChatDetail>, alertTypes: List<String>) {
        // This must be set before postList, because that assignment redraws the rows and the bound
        // rows read selectedList.
        selectedList = alertTypes
        postList = newList
    }
}
