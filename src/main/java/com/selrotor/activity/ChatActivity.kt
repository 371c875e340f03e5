/*
 * Shows a two-tab chat screen, leverage and exchange, whose messages come first from a history
 * request through the view model and then from live socket events. Choosing a tab slides a
 * highlight behind it, stores the tab's room name in chatId and calls getChat, which clears the
 * list, restarts the socket for that room and asks for earlier messages. History replaces chatList
 * in reversed order, while socket messages are appended, and both paths push the list to the
 * adapter and scroll to its end. The socket is disconnected on every reload and when the screen is
 * destroyed.
 */
package com.selrotor.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrotor.R
import com.selrotor.adapter.ChatAdapter
import com.selrotor.databinding.ActivityChatBinding
import com.selrotor.model.chat.Datum
import com.selrotor.socket.SocketManager
import com.selrotor.util.PrefStore
import com.selrotor.viewModel.UniConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatActivity : BaseActivity() {

    private lateinit var activityChatBinding: ActivityChatBinding
    private lateinit var chatAdapter: ChatAdapter
    private var defaultTab = 0
    private val viewModel: UniConfigViewModel by viewModel()
    /**
     * Room name shared by the history request and the socket subscription; selectTab sets it to
     * "leverage" for tab 0 and "exchange" for tab 1.
     */
    private var chatId: String = "leverage"

    private var chatList: MutableList<Datum> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        activityChatBinding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(activityChatBinding.root)

        chatAdapter = ChatAdapter(this)

        if (intent.hasExtra("chatId")) {
            val chatId = intent.getStringExtra("chatId")
            // An extra equal to "exchange" picks tab 1; any other value, including null, picks tab
            // 0.
            defaultTab = if (chatId == "exchange") 1 else 0
            selectTab(defaultTab)
        }

        // Posting defers the call until after layout, so the tab views report a real x and width
        // for the highlight to match.
        activityChatBinding.slidingBackground.post {
            selectTab(defaultTab)
        }

        activityChatBinding.tabLeverage.setOnClickListener {
            selectTab(0)
        }

        activityChatBinding.tabExchange.setOnClickListener {
            selectTab(1)
        }

        activityChatBinding.rvPosts.apply {
            adapter = chatAdapter
            layoutManager = LinearLayoutManager(this@ChatActivity)
        }

        activityChatBinding.toolbar.setNavigationOnClickListener {
            if (isTaskRoot) {
                // This activity is the root of the task
                startActivity(Intent(this, CategoryActivity::class.java))
                finish()
            } else {
                // Not the root, just go back
                onBackPressedDispatcher.onBackPressed()
            }
        }
        initViewModel()
    }

    /**
     * The highlight moves to the chosen tab's x over 300 ms, but its width changes at once; any
     * index other than 0 targets the exchange tab.
     */
    fun slideBackground(toTabIndex: Int) {
        val selectedTab = if (toTabIndex == 0) activityChatBinding.tabLeverage else activityChatBinding.tabExchange

        activityChatBinding.slidingBackground.animate()
            .x(selectedTab.x)
            .setDuration(300)
            .start()

        val params = activityChatBinding.slidingBackground.layoutParams
        params.width = selectedTab.width
        activityChatBinding.slidingBackground.layoutParams = params
    }

    /**
     * Every call reloads through getChat, so tapping the tab that is already selected still
     * refetches and reconnects.
     */
    private fun selectTab(tabIndex: Int) {
        slideBackground(tabIndex)

        chatId = if (tabIndex == 0) "leverage" else "exchange"
        getChat()

        activityChatBinding.tabLeverage.setTextColor(ContextCompat.getColor(this, if (tabIndex == 0) R.color.white else R.color.grey))
        activityChatBinding.tabExchange.setTextColor(ContextCompat.getColor(this, if (tabIndex == 1) R.color.white else R.color.grey))
    }

    private fun initViewModel() {
        viewModel.chatResponse.observe(this) {
            if (it.shallLogout) {
                logout()
            } else {
                chatList.clear()
                chatList.addAll(it.data)
                // History is reversed before display, and live messages are added after it at the
                // end of the same list.
                chatList.reverse()
                chatAdapter.updateData(chatList)
                // Scrolling is posted so it runs after the adapter change has reached the list.
                activityChatBinding.rvPosts.post {
                    activityChatBinding.rvPosts.smoothScrollToPosition(chatList.size)
                }
            }
        }

        viewModel.showError.observe(this) { error ->
            showToast(error)
        }

        viewModel.showLoading.observe(this) { isLoading ->
            activityChatBinding.mainProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        getChat()
    }

    private fun getChat() {
        chatList.clear()
        // Dropping the previous connection first keeps the old room's listener from adding
        // messages to the newly cleared list.
        SocketManager.disconnect()
        val store: PrefStore? = getStore()
        viewModel.getPreviousChat(
            "YOUR_API_KEY",
            store?.getString("_username"),
            chatId)

        SocketManager.initializeSocket(store?.getDataCookies("cookies"))
        SocketManager.getMessage(chatId) { data ->
            runOnUiThread {
                chatList.add(data)
                chatAdapter.updateData(chatList)
                activityChatBinding.rvPosts.post {
                    activityChatBinding.rvPosts.smoothScrollToPosition(chatList.size)
                }
            }
        }

        SocketManager.connect()
    }

    /**
     * SocketManager is used as a shared object, so its connection is closed here rather than left
     * to outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketManager.disconnect()
    }
}
