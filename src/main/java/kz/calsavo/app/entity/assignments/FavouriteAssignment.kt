/*
 * Pairs an assignment id with its position in a favourites list.
 */
package kz.calsavo.app.entity.assignments

data class FavouriteAssignment(
    val id: String,
    val position: Int,
)
