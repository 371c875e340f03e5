/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications and stores refreshed
 * registration tokens. onMessageReceived acts only on messages with a notification payload. It
 * builds an intent to SplashActivity that carries selected data-payload values as extras, then
 * hands the title, body, optional image URL and that intent to NotificationUtils. onNewToken saves
 * the token through PrefStore under Const.DEVICE_TOKEN.
 */
package com.selrotor.firebase

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selrotor.activity.SplashActivity
import com.selrotor.util.Const
import com.selrotor.util.PrefStore

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Created on first use, so data-only messages never construct it.
     */
    private val notificationUtils by lazy { NotificationUtils(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("onMessageReceived", "onMessageReceived")
        
        // Data-only messages have no notification part, so nothing is shown for them.
        remoteMessage.notification?.let { notification ->
            val resultIntent = Intent(this, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                
                if (remoteMessage.data.isNotEmpty()) {
                    putExtra("chatID", remoteMessage.data["chatType"])
                    putExtra("chatTitle", remoteMessage.data["chatTitle"])
                    remoteMessage.data["data"]?.let { putExtra("data", it) }
                }
            }

            val imageUrl = remoteMessage.data["imageUrl"]
            val title = notification.title ?: "New Notification"
            val message = notification.body ?: ""
            // An empty stamp fails to parse in getTimeMilliSec, so the notification's time is set
            // to 0.
            val timeStamp = ""

            notificationUtils.showNotificationMessage(
                title = title,
                message = message,
                timeStamp = timeStamp,
                intent = resultIntent,
                imageUrl = imageUrl
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stored where login and the trade list read the push token.
        PrefStore(this).saveString(Const.DEVICE_TOKEN, token)
    }
}
