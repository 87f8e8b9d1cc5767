/*
 * Wraps an optional service notification as a single result value.
 */
package kz.calsavo.app.entity.payment

data class ServiceNotificationResult(val serviceNotification: ServiceNotification?)
