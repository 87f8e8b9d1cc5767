/*
 * Manages this device's Firebase token and topic subscriptions. subscribeAll fetches the token,
 * joins the anthill topic and leaves the forex topic unless TokenProvider records a forex opt-in.
 * subscribeForex sets that flag, so later subscribeAll calls keep the forex subscription.
 */
package kz.calsavo.app.core.push

import com.google.firebase.messaging.FirebaseMessaging
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.push.payload.NotificationTopic
import org.koin.core.KoinComponent
import org.koin.core.inject

class ForteNotificationSubscriber: KoinComponent {

    private val tokenProvider: TokenProvider by inject()

    fun subscribeAll() {
        subscribeInstanceId()
        subscribeAnthill()

        if (!tokenProvider.isSubscriberForex) {
            unsubscribeForex()
        }
    }

    /**
     * The token arrives asynchronously; a failed task is ignored and leaves FortePushToken
     * unchanged.
     */
    fun subscribeInstanceId() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    FortePushToken.pushToken = task.result
                }
            }
    }

    fun subscribeAnthill() {
        subscribeToTopic(NotificationTopic.ANTHILL)
    }

    fun subscribeForex() {
        tokenProvider.isSubscriberForex = true
        subscribeToTopic(NotificationTopic.FOREX)
    }

    fun unsubscribeForex() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationTopic.FOREX.topic)
    }

    fun subscribeChat(){
        subscribeToTopic(NotificationTopic.CHAT)
    }

    private fun subscribeToTopic(notificationTopic: NotificationTopic) {
        FirebaseMessaging.getInstance().subscribeToTopic(notificationTopic.topic)
    }

    /**
     * Leaves every NotificationTopic, chat and forex included, but does not change the stored
     * forex flag.
     */
    fun unsubscribeAll() {
        NotificationTopic.values().forEach {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it.topic)
        }
    }
}
