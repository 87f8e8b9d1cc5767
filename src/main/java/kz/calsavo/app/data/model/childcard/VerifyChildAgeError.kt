/*
 * Throwable built with no message, so its text travels in errorMessage instead.
 */
package kz.calsavo.app.data.model.childcard

class VerifyChildAgeError(val errorMessage: String) : Throwable()
