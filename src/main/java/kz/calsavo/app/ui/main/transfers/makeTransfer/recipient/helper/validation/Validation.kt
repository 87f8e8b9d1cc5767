/*
 * Subclasses implement isValid; callers use validate, which returns true on success and otherwise
 * throws the exception passed to the constructor.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

import java.io.IOException

abstract class Validation<InputData>(private val exception: Exception) {
    @Throws(IOException::class)
    protected abstract fun isValid(inputData: InputData): Boolean

    fun validate(inputData: InputData): Boolean {
        // Every failure throws the one instance this validator holds, so validate never returns
        // false.
        if (isValid(inputData))
            return true
        else throw exception
    }
}
