/*
 * Receives Firebase Cloud Messaging pushes and routes them by their data map. Messages without
 * data are shown as plain notifications through the injected PushNotification. Data messages
 * carrying notificationId go to the forex path or to AnthillNotificationStrategy, depending on the
 * topic field. Other data messages on the anthill topic with a payment, transfer or
 * products-balance event become BalancePushData for BalanceUpdater. Recognised forex events are
 * forwarded to ForexUpdater, and financial-instrument events also have their auction fields parsed
 * into ForexPushData. New registration tokens are cached in FortePushToken.
 */
package kz.calsavo.app.core.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.push.payload.BalanceEventType
import kz.calsavo.app.core.push.payload.BalancePushData
import kz.calsavo.app.core.push.payload.ForexEventType
import kz.calsavo.app.core.push.payload.ForexPushData
import kz.calsavo.app.core.push.payload.NotificationTopic
import kz.calsavo.app.core.push.strategy.NotificationStrategy
import kz.calsavo.app.core.push.strategy.anthill.AnthillNotificationStrategy
import kz.calsavo.app.entity.exchange.AuctionState
import org.koin.android.ext.android.inject
import timber.log.Timber

class ForteFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Keys read from the push data map.
     */
    companion object {
        private const val EVENT_TYPE = "eventType"
        private const val AUCTION_TIME = "auctionTime"
        private const val STATE = "state"
        private const val INSTR_ID = "instrId"
        private const val PAYMENT_ID = "paymentId"
        private const val TRANSFER_ID = "transferId"
        private const val TOPIC = "topic"
    }

    private val pushNotification: PushNotification by inject()
    /**
     * Replaced by a new strategy for each anthill message that carries notificationId, then
     * executed straight away.
     */
    private var notificationStrategy: NotificationStrategy? = null
    /**
     * Forex event types that also show a visible notification; other recognised forex events are
     * only relayed to ForexUpdater.
     */
    private val forexEvents: Array<ForexEventType> = arrayOf(
        ForexEventType.USER_ORDER, ForexEventType.USER,
        ForexEventType.AGREEMENT_CHANGE
    )

    /**
     * Called by Firebase when the registration token changes; here the token is only stored in
     * FortePushToken for other code to read.
     */
    override fun onNewToken(token: String) {
        FortePushToken.pushToken = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val data = remoteMessage.data
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body

        Timber.d("Push data: $data\nNotification title $title body $body")

        processNotification(remoteMessage)
    }


    private fun processNotification(remoteMessage: RemoteMessage) {

        val data = remoteMessage.data

        // An empty data map means a notification-only message; if it has no notification part
        // either, nothing happens.
        if (data.isEmpty()) {
            showSimpleNotification(remoteMessage)
        } else {
            // Only the presence of the notificationId key matters here, not its value.
            if (data.containsKey("notificationId")) {
                if (NotificationTopic.FOREX.topic == data[TOPIC]) {
                    processForexNotification(data, remoteMessage)

                } else {
                    notificationStrategy =
                        AnthillNotificationStrategy(data, applicationContext)
                    notificationStrategy?.execute()
                }
            } else {
                // Lowercasing with Locale.US makes the match independent of the device locale, so
                // the enum event strings must be lowercase to ever match.
                val eventType = data[EVENT_TYPE]?.lowercase(Locale.US)
                // A data message without notificationId is dropped unless it is on the anthill
                // topic and has one of these three event types.
                if (NotificationTopic.ANTHILL.topic == data[TOPIC] &&
                    (BalanceEventType.PAYMENT.event == eventType ||
                            BalanceEventType.TRANSFER.event == eventType ||
                            BalanceEventType.PRODUCTS_BALANCE_UPDATED.event == eventType)
                ) {
                    processBalanceNotification(data)
                }
            }
        }
    }

    private fun showSimpleNotification(message: RemoteMessage) {
        message.notification?.let {
            pushNotification.notify(it)
        }
    }

    private fun processForexNotification(
        data: Map<String, String>,
        remoteMessage: RemoteMessage
    ) {
        // Takes the first ForexEventType whose event equals the lowercased eventType field; an
        // unknown or missing type gives null, and the whole message is then ignored.
        val eventType = ForexEventType.values()
            .firstOrNull { it.event == data[EVENT_TYPE]?.lowercase(Locale.US) }

        eventType?.let { type ->

            if (forexEvents.contains(type)) {
                showSimpleNotification(remoteMessage)
            }

            // Every recognised type is relayed, including those already shown as notifications.
            ForexUpdater.onNewEvent(type)

            // If parsing fails or instrId is missing, the event is still relayed above but no
            // ForexPushData is posted.
            if (type == ForexEventType.FINANCIAL_INSTRUMENT) {
                mapToForexPushData(data)?.let { pushData ->
                    ForexUpdater.onUpdatePush(pushData)
                }
            }
        }
    }

    private fun showForexPushToast(event: ForexEventType) {
        val country = "store".uppercase(Locale.US)
        val message = "Push $event on $country"
        showToast(message, false)
    }

    private fun processBalanceNotification(data: Map<String, String>) {

        val eventType = data[EVENT_TYPE]?.lowercase(Locale.US)
        // PAYMENT reads paymentId and TRANSFER reads transferId; products-balance, the only other
        // type that gets this far, gets an empty id. A missing key gives the text "null" through
        // toString, not a Kotlin null.
        val id = when (eventType) {
            BalanceEventType.PAYMENT.event -> {
                data[PAYMENT_ID].toString()
            }
            BalanceEventType.TRANSFER.event -> {
                data[TRANSFER_ID].toString()
            }
            else -> {
                ""
            }
        }

        // The caller has already matched eventType, so it is non-null here and toString keeps the
        // lowercased value.
        val pushData = BalancePushData(id, eventType.toString())

        BalanceUpdater.onUpdateBalance(pushData)
    }

    private fun showBalancePushToast(eventType: String?) {
        val country = "store".uppercase(Locale.US)
        val message = "Push $eventType on $country"
        showToast(message, false)
    }

    /**
     * Any thrown parse failure is logged and turns into null; a bad or missing auctionTime does
     * not fail but leaves the time null.
     */
    private fun mapToForexPushData(map: Map<String, String>): ForexPushData? = try {
        val auctionTime = map[AUCTION_TIME].strToTime()
        // valueOf needs the exact enum constant name; a missing or unknown state throws into the
        // catch below.
        val state = AuctionState.valueOf(map[STATE] ?: error(""))
        // A missing or non-numeric instrId gives null without throwing, which still drops the
        // whole payload.
        val instrId = map[INSTR_ID]?.toIntOrNull()
        if (instrId != null) ForexPushData(instrId, state, auctionTime) else null
    } catch (e: Exception) {
        Timber.e(e, "fromMap parse failed:")
        null
    }

    /**
     * Expects a timestamp with a numeric zone offset such as +0600. A null input or a mismatched
     * format throws inside the try and returns null. A new formatter is made on each call because
     * SimpleDateFormat keeps mutable state.
     */
    private fun String?.strToTime(): Date? =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).let {
            try {
                return@let it.parse(this)
            } catch (e: Exception) {
            }
            return@let null
        }
}
