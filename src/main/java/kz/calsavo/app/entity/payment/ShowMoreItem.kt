/*
 * Holds a single integer count; as a data class, two instances are equal when their counts match.
 */
package kz.calsavo.app.entity.payment

data class ShowMoreItem(
    val itemsCount: Int
)
