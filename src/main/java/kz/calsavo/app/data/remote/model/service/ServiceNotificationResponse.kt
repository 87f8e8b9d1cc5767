/*
 * Wraps a notification that may be absent, which the mapper passes on as null.
 */
package kz.calsavo.app.data.remote.model.service

data class ServiceNotificationResponse(
    val serviceNotificationDTO: ServiceNotificationDTO?
)
