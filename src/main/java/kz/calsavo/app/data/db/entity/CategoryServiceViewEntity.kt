/*
 * Flat data holder for a category service view; serviceCategoryId and bin may be null.
 */
package kz.calsavo.app.data.db.entity

data class CategoryServiceViewEntity(
    val id: String,
    val serviceCategoryId: String?,
    val name: String,
    val logo: String,
    val isNew: Boolean,
    val bin: String?,
)
