/*
 * Wraps favourite assignments with positions, describing a reordered favourites list.
 */
package kz.calsavo.app.entity.assignments

data class FavouriteAssignmentListReorder(
    val items: List<FavouriteAssignment>
)
