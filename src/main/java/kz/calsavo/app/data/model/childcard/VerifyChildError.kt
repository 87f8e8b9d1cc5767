/*
 * Data-class Throwable: instances with equal errorMessage compare equal, and the standard
 * Throwable message stays unset.
 */
package kz.calsavo.app.data.model.childcard

data class VerifyChildError(val errorMessage: String) : Throwable()
