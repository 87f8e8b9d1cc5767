/*
 * Pairs a message with a flag for showing a service block.
 */
package kz.calsavo.app.entity.payment

data class ServiceNotification(
    val message: String,
    val withServiceBlock: Boolean
)
