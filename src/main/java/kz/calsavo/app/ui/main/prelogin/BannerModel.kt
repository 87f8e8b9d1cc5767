/*
 * State of one banner list item; the id identifies it when the list is diffed.
 */
package kz.calsavo.app.ui.main.prelogin

data class BannerModel(
    val isLoading : Boolean = false,
    val isError : Boolean = false,
    val data : BannerContent? = null,
    val id : String
)
