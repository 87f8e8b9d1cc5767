package kz.calsavo.app.data.remote.model.lounge

data class UsedPassesResponseDTO(
    val airportPasses: List<UsedPass>
)
