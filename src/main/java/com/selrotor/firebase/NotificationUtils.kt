/*
 * Builds and posts high-importance notifications on one channel, then plays the default
 * notification tone after each. showNotificationMessage wraps the given intent in a PendingIntent
 * and sets the title, icons, sound and time. It picks a big-picture style when the image URL
 * downloads and decodes, and a big-text style otherwise. getNotificationManager creates the
 * channel again before every post, and getTimeMilliSec turns a text stamp into epoch milliseconds.
 */
package com.selrotor.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.text.Html
import android.util.Patterns
import androidx.core.app.NotificationCompat
import com.selrotor.R
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationUtils(private val mContext: Context) {

    companion object {
        private const val CHANNEL_ID = "default_channel"
        private const val CHANNEL_NAME = "Selrotor"

        /**
         * Parses with the device's default locale. Null, empty or malformed input gives 0L; for
         * example, "" throws a ParseException that runCatching turns into 0.
         */
        fun getTimeMilliSec(timeStamp: String?): Long {
            return runCatching {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(timeStamp ?: "")?.time ?: 0L
            }.getOrDefault(0L)
        }
    }

    fun showNotificationMessage(
        title: String,
        message: String?,
        timeStamp: String,
        intent: Intent,
        imageUrl: String? = null
    ) {
        // Empty or null bodies post nothing and play no sound.
        if (message.isNullOrEmpty()) return

        // Replaces any flags the caller set, including FLAG_ACTIVITY_NEW_TASK from
        // MyFirebaseMessagingService.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val notificationId = System.currentTimeMillis().toInt()
        // Each call uses its notification id as request code, so an earlier notification keeps its
        // own PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val resultPendingIntent = PendingIntent.getActivity(
            mContext,
            notificationId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val icNotification = R.drawable.ic_notification
        val alarmSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mBuilder = NotificationCompat.Builder(mContext, CHANNEL_ID)
            .setSmallIcon(icNotification)
            .setAutoCancel(true)

        mBuilder
            .setContentTitle(title)
            .setContentIntent(resultPendingIntent)
            .setSound(alarmSound)
            .setWhen(getTimeMilliSec(timeStamp))
            .setLargeIcon(BitmapFactory.decodeResource(mContext.resources, icNotification))

        // A picture is tried only for a non-empty string longer than four characters that matches
        // Patterns.WEB_URL. A failed download falls back to the same big-text style as a non-URL.
        if (!imageUrl.isNullOrEmpty() && imageUrl.length > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {
            val bitmap = getBitmapFromURL(imageUrl)
            if (bitmap != null) {
                // Html.fromHtml strips markup from the body for the summary line under the
                // picture.
                mBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .setBigContentTitle(title)
                        .setSummaryText(Html.fromHtml(message).toString())
                )
            } else {
                mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }
        } else {
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        getNotificationManager().notify(notificationId, mBuilder.build())
        playNotificationSound()
    }

    private fun getNotificationManager(): NotificationManager {
        val notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists changes only its name and description, so the
        // first call fixes the importance.
        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )

        notificationManager.createNotificationChannel(notificationChannel)
        return notificationManager
    }

    /**
     * Downloads and decodes on the calling thread. Any exception, including a null or malformed
     * URL, yields null, and decodeStream also returns null for undecodable data.
     */
    fun getBitmapFromURL(strURL: String?): Bitmap? {
        return runCatching {
            val connection = URL(strURL).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }
        }.getOrNull()
    }

    /**
     * Plays the default tone directly, on top of the sound set on the notification; failures are
     * ignored.
     */
    fun playNotificationSound() {
        runCatching {
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(mContext, alarmSound).play()
        }
    }

    /**
     * Overload without an image, which always takes the big-text path.
     */
    fun showNotificationMessage(title: String, message: String?, timeStamp: String, intent: Intent) {
        showNotificationMessage(title, message, timeStamp, intent, null)
    }
}
