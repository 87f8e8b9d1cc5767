package kz.calsavo.app.data.remote.model.transfers

/**
 * The answer to the 3-DS challenge result: the identifier of the card it was for.
 */
data class PutCresResponse(
    val identifier: String
)
