/*
 * Pairs the new pin with the id the use case sends it to.
 */
package kz.calsavo.app.ui.products.settings.details.pinCode

class ChangePinCodeParams(val pinCode: String, val id: String)
