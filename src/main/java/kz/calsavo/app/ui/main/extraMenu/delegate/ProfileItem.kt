/*
 * Profile row data: a name, optional signatures text and an Int drawable.
 */
package kz.calsavo.app.ui.main.extraMenu.delegate

data class ProfileItem(
    val name: String,
    val signatures: String?,
    val drawable: Int
)
