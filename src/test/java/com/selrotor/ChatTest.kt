/*
 * Drives ChatActivity over a live socket. The leverage tab opens first with its history and shows
 * only leverage messages sent live. The exchange tab then shows its own history with the earlier
 * exchange message at the end. Destroying the activity must disconnect and drop the live listener.
 * A chatId extra opens the exchange tab directly, and with no stored user the screen starts
 * LoginActivity and finishes.
 */
package com.selrotor

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.activity.ChatActivity
import com.selrotor.activity.LoginActivity
import com.selrotor.adapter.ChatAdapter
import com.selrotor.socket.SocketManager
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The chat screen: each tab's history, oldest first, and live messages of the open tab only. */
class ChatTest : AppTest() {
    private fun open(i: Intent = Intent(app, ChatActivity::class.java)) = Robolectric.buildActivity(ChatActivity::class.java, i).setup()

    private fun ChatActivity.rows(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.rvPosts)
        val a = rv.adapter as ChatAdapter
        // Binds every adapter position into a fresh holder instead of reading laid-out children,
        // so rows off screen count too; view type 0 is used for each row.
        return (0 until a.itemCount).map { val h = a.createViewHolder(rv, 0); a.bindViewHolder(h, it); h.itemView.findViewById<TextView>(R.id.tvMessage).text.toString() }
    }

    /**
     * Emits straight through SocketManager, as another chat member would.
     */
    private fun send(chat: String, text: String) = SocketManager.safeEmit("send_message", JSONObject().put("chatId", chat).put("message", text))

    @Test
    fun leverageTabShowsHistoryAndItsLiveMessagesThenExchangeTab() {
        signIn()
        val c = open()
        val a = c.get()
        // The first message is checked only after history has arrived and the socket is up, so
        // live messages cannot be missed.
        waitFor { a.rows().isNotEmpty() && SocketManager.isConnected() }
        assertEquals("Welcome to the leverage room", a.rows()[0])
        // nanoTime suffixes make the texts unique, so a match can only come from this run's sends.
        val x = "ex-${System.nanoTime()}"
        val y = "lev-${System.nanoTime()}"
        send("exchange", x)
        send("leverage", y)
        waitFor { a.rows().last() == y }
        // The exchange message, though sent first, must not appear on the leverage tab.
        assertFalse(x in a.rows())
        a.findViewById<TextView>(R.id.tabExchange).performClick()
        waitFor { a.rows()[0] == "Exchange room is open" }
        // The exchange message sent earlier appears last in that room's history.
        assertEquals(x, a.rows().last())
        // Driving the lifecycle to destroy lets the socket teardown be checked.
        c.pause().stop().destroy()
        waitFor { !SocketManager.isConnected() && !SocketManager.getSocket().hasListeners("get_live_exchange") }
        send("exchange", "a")
        send("exchange", "b")
        // After two sends with the socket down, the wait passes only once it is connected again
        // and no EVENT_CONNECT listener remains.
        waitFor { SocketManager.isConnected() && !SocketManager.getSocket().hasListeners(Socket.EVENT_CONNECT) }
    }

    @Test
    fun chatIdExtraOpensExchangeTab() {
        signIn()
        // Intent key chatId with value exchange selects the exchange tab at start.
        val a = open(Intent(app, ChatActivity::class.java).putExtra("chatId", "exchange")).get()
        waitFor { a.rows().firstOrNull() == "Exchange room is open" }
    }

    @Test
    fun noStoredUserLogsOut() {
        // No signIn call, so nothing is stored for the user.
        val a = open().get()
        // peek leaves the intent in place; the screen must start LoginActivity.
        waitFor { shadowOf(a).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertTrue(a.isFinishing)
    }
}
