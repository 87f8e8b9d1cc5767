/*
 * Request body holding only the pin; the id travels separately in the call.
 */
package kz.calsavo.app.ui.products.settings.details.pinCode

class ChangePinCodeRequest(val pinCode: String)
