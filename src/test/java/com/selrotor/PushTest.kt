/*
 * Feeds RemoteMessages to MyFirebaseMessagingService and inspects the posted notification. An
 * empty body posts nothing; otherwise the notification carries the title, the body as summary
 * text, the default channel and a picture. Its tap intent goes to SplashActivity, which forwards
 * the chat type as chatId to ChatActivity. A second push adds a second notification and leaves the
 * first one's intent live. A new push token must appear in the notification settings the backend
 * returns once MainActivity has loaded its trades.
 */
package com.selrotor

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.selrotor.activity.ChatActivity
import com.selrotor.activity.MainActivity
import com.selrotor.activity.SplashActivity
import com.selrotor.firebase.MyFirebaseMessagingService
import com.selrotor.util.Const
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Push messages become notifications that open the chat, and a new push token reaches the backend. */
class PushTest : AppTest() {
    /**
     * A getter, so each use builds and creates a new service instance.
     */
    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun push(body: String) = service.onMessageReceived(RemoteMessage(Bundle().apply {
        // gcm.n.e set to 1 marks the bundle as a notification message, so RemoteMessage exposes
        // gcm.n.title and gcm.n.body as its notification.
        putString("gcm.n.e", "1"); putString("gcm.n.title", "BTC alert"); putString("gcm.n.body", body)
        // chatType names the room to open, and imageUrl points at a picture served from the
        // backend's assets.
        putString("chatType", "exchange"); putString("chatTitle", "Exchange"); putString("imageUrl", api + "assets/trade.png")
    }))

    @Test
    fun notificationOpensChat() {
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        push("")
        // A push with an empty body must post nothing.
        assertEquals(0, nm.allNotifications.size)
        push("Buy now")
        val n = nm.allNotifications.single()
        assertEquals("BTC alert", n.extras.getString(Notification.EXTRA_TITLE))
        // The body is checked as summary text rather than content text.
        assertEquals("Buy now", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
        assertEquals("default_channel", n.channelId)
        assertNotNull(n.extras.get(NotificationCompat.EXTRA_PICTURE))
        // savedIntent is the Intent the PendingIntent wraps.
        val i = shadowOf(n.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, i.component!!.className)
        // The push intent uses the key chatID, while Splash forwards the same value as chatId.
        assertEquals("exchange", i.getStringExtra("chatID"))
        val next = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, i).setup().get()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
        assertEquals("exchange", next.getStringExtra("chatId"))
        // A short pause before the next push; it must add a notification, not replace the first.
        Thread.sleep(2)
        push("Sell now")
        assertEquals(2, nm.allNotifications.size)
        // The later PendingIntent must not cancel the first, so both notifications stay tappable.
        assertFalse(shadowOf(n.contentIntent).isCanceled)
    }

    @Test
    fun newTokenIsSentWithTradeList() {
        val tok = "tok-${System.nanoTime()}"
        signIn()
        store.saveString(Const.CATEGORY, "crypto")
        // The token reaches the service before MainActivity opens, and the check expects it sent
        // when the trade list loads.
        service.onNewToken(tok)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { a.findViewById<RecyclerView>(R.id.rvData).adapter!!.itemCount > 0 }
        // Reads the settings straight from the backend with the credentials that signIn stored.
        val c = URL(api + "users/getmynotificationsettings/v2").openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.write("username=trader&password=secret1".toByteArray())
        // The reply must contain the new token as deviceToken.
        assertTrue(c.inputStream.reader().readText().contains("\"deviceToken\":\"$tok\""))
    }
}
