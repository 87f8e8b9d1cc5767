package kz.calsavo.app.data.remote.model.lounge

data class AirportsResponseDTO(
    val airports: List<Airport>
)
