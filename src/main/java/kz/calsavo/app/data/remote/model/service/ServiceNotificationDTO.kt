/*
 * Holds a notification message together with its withServiceBlock flag.
 */
package kz.calsavo.app.data.remote.model.service

data class ServiceNotificationDTO(
    val message: String,
    val withServiceBlock: Boolean
)
