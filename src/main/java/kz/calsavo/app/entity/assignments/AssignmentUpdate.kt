package kz.calsavo.app.entity.assignments

/**
 * Assignment update properties
 */
data class AssignmentUpdate(
    val id: String,
    val destination: String? = null,
    val isFavorite: Boolean? = null,
    val position: Int? = null,
)
