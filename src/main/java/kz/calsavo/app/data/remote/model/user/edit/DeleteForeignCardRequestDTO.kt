/*
 * Holds one Boolean, isVisible, as the whole request payload.
 */
package kz.calsavo.app.data.remote.model.user.edit

data class DeleteForeignCardRequestDTO(
    val isVisible: Boolean
)
