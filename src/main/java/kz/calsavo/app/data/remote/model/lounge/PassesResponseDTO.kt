package kz.calsavo.app.data.remote.model.lounge

data class PassesResponseDTO(
    val addedAirportPasses: List<AddedPass>
)
