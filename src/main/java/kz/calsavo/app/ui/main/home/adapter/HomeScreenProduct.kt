/*
 * Describes a home-screen product tile by its kind, title, subtitle and integer image id.
 */
package kz.calsavo.app.ui.main.home.adapter

data class HomeScreenProduct(
        val type: Type,
        val title: String,
        val subtitle: String,
        val imageId: Int
) {
    enum class Type {
        APPLY_FOR_A_LOAN,
        OPEN_BANK_CARD,
        MAKE_A_DEPOSIT,
        OPEN_A_BANK_ACCOUNT
    }
}
