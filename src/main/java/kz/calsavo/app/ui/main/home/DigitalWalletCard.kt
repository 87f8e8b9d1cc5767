/*
 * Describes a wallet card by whether it is added and by its fpanLastFour.
 */
package kz.calsavo.app.ui.main.home

interface DigitalWalletCard {
    val isAdded: Boolean
    val fpanLastFour: String
}
