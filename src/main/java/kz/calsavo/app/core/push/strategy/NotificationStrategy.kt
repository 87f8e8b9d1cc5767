package kz.calsavo.app.core.push.strategy

/**
 * Handles one kind of push message: builds and shows its notification and does the follow-up
 * work.
 */
interface NotificationStrategy {
    fun execute()
}
