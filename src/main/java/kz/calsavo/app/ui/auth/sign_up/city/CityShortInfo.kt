package kz.calsavo.app.ui.auth.sign_up.city

/**
 * The chosen city as the sign-up flow keeps it: the id is saved on the server, the name is handed
 * on to the next screens.
 */
data class CityShortInfo(
    val id: String,
    val name: String
)
