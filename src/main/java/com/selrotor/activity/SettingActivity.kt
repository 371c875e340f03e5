/*
 * Notification settings screen. getSetting loads the user's phone flag, email flag and chosen
 * alert types, and the observer shows them in the switch and the chat list adapter. Any toggle,
 * whether the phone switch or a chat row through onSwitchChanged, calls updateSetting, which sends
 * the full current state back through the view model. The email flag is kept from the last load
 * and resent unchanged, since no control here edits it.
 */
package com.selrotor.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrotor.adapter.ChatSettingAdapter
import com.selrotor.databinding.ActivitySettingBinding
import com.selrotor.interfaces.OnSwitchCheckedChangeListener
import com.selrotor.util.Const
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingActivity : BaseActivity(), OnSwitchCheckedChangeListener {

    private lateinit var activitySettingBinding: ActivitySettingBinding
    private val viewModel: UniConfigViewModel by viewModel()
    /**
     * Holds the loaded email flag so each update can resend it; it stays false until the first
     * settings response.
     */
    private var emailSubscription = false
    /**
     * The adapter shares this list by reference. updateSetting sends a copy made with toList.
     */
    private val selectedChats = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(activitySettingBinding.root)

        val settingAdapter = ChatSettingAdapter(this, this)
        activitySettingBinding.rvData.layoutManager = LinearLayoutManager(this)
        activitySettingBinding.rvData.adapter = settingAdapter

        activitySettingBinding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        viewModel.settingResponse.observe(this) {
            // The listener goes on after the stored state is shown, so showing it sends nothing.
            activitySettingBinding.switchPhone.setOnCheckedChangeListener(null)
            // Setting isChecked with no listener attached shows the stored value without calling
            // updateSetting.
            activitySettingBinding.switchPhone.isChecked = it.theuser.phoneSubscription
            activitySettingBinding.switchPhone.setOnCheckedChangeListener { _, _ -> updateSetting() }
            emailSubscription = it.theuser.emailSubscription
            // The list is cleared before it is refilled, so a second settings response replaces
            // the alert types instead of appending to them.
            selectedChats.clear()
            selectedChats.addAll(it.theuser.alertTypes)
            // The adapter keeps this live list, so recycled rows show the latest toggles.
            settingAdapter.updateData(it.expectedValues.allChatDetails, selectedChats)
        }

        viewModel.updateResponse.observe(this) {
            showToast(it.message)
        }

        viewModel.showError.observe(this) {
            showToast(it)
        }

        viewModel.showLoading.observe(this) {
            activitySettingBinding.mainProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.getSetting(
            "YOUR_API_KEY",
            getStore()?.getString(Const.USERNAME),
            getStore()?.getString(Const.PASSWORD))
    }

    override fun onSwitchChanged(chatId: String, isChecked: Boolean) {
        // add appends without checking whether the id is already listed; remove drops only the
        // first matching id.
        if (isChecked) selectedChats.add(chatId) else selectedChats.remove(chatId)
        updateSetting()
    }

    /**
     * Credentials are read from the store on every call; if none are stored, nulls are passed on.
     */
    private fun updateSetting() {
        viewModel.updateSetting(
            "YOUR_API_KEY",
            getStore()?.getString(Const.USERNAME),
            getStore()?.getString(Const.PASSWORD),
            activitySettingBinding.switchPhone.isChecked,
            emailSubscription,
            selectedChats.toList())
    }
}
