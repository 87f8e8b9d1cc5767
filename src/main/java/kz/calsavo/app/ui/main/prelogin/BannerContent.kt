/*
 * Banner data: the image to load, the page title, and an optional link opened on tap.
 */
package kz.calsavo.app.ui.main.prelogin

data class BannerContent(
    val imageLink: String,
    val name : String,
    val navigationLink : String?
)
