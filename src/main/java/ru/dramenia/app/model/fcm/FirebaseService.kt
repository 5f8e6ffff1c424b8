/*
 * Turns each incoming Firebase Cloud Messaging message into a high-priority, auto-cancelling
 * notification. The notification uses the message's title and body, the default notification
 * sound, and the app's icon and colour. Firebase calls onMessageReceived for notification messages
 * only while the app is in the foreground.
 */
package ru.dramenia.app.model.fcm

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ru.dramenia.app.R

class FirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // For a data-only message, notification is null, so the title and text stay empty.
        val mBuilder = NotificationCompat.Builder(this, DEFAULT_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorNotification))
            .setAutoCancel(true)
        // Posted on every API level; the fixed id 0 makes each new message replace the previous
        // one.
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notify(0, mBuilder.build())
    }

    companion object {
        /**
         * On Android 8.0 and later, a notification appears only if a channel with this id exists,
         * and that channel's settings override the priority and sound set here.
         */
        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "com.dramenia.app13804.DEFAULT"
    }
}
