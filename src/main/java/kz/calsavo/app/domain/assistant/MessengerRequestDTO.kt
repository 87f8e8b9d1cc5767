/*
 * Request body carrying one messenger string, built by SetDefaultMessengerUseCase for
 * setMessenger.
 */
package kz.calsavo.app.domain.assistant

data class MessengerRequestDTO(
    val messenger: String
)
