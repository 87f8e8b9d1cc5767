/*
 * These are the order states. Order parcels them by name, so renaming one breaks reading.
 */
package kz.calsavo.app.ui.assignment.list.all

enum class OrderStatus {
    NEW,
    IN_PROGRESS,
    CANCELED,
    ON_CONFIRMATION,
    SIGNED,
    SUCCESS
}
