package kz.calsavo.app.core.push.payload

/**
 * The FCM topics the app subscribes to; [topic] is the topic name, also sent back in a message's
 * "topic" field.
 */
enum class NotificationTopic(val topic: String) {
    ANTHILL("anthill"),
    FOREX("forex"),
    CHAT("chat"),
}
