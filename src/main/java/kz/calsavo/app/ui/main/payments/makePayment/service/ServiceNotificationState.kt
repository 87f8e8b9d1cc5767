/*
 * Service notice: a blocked one carries only a message, a non-blocked one also carries the service
 * id.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service

sealed class ServiceNotificationState {
    abstract val message: String

    class BlockedService(override val message: String) : ServiceNotificationState()
    class NonBlockedService(override val message: String, val serviceId: String) :
        ServiceNotificationState()
}
