/*
 * Service tile data; the name selects the login-gated services and navigation decides how a tap
 * opens.
 */
package kz.calsavo.app.ui.main.prelogin

data class Content(
    val imageLink : String,
    val name : String,
    val navigation: ServiceNavigation?,
    val isChildAllowed: Boolean
)
