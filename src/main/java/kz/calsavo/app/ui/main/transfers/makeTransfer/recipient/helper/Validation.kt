/*
 * Subclasses define isValid. validate returns true or throws the exception given to the
 * constructor, so it never returns false.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

abstract class Validation<in InputData>(private val exception: Exception) {

    protected abstract fun isValid(inputData: InputData): Boolean

    fun validate(inputData: InputData): Boolean {
        if (!isValid(inputData)) {
            throw exception
        }
        return true
    }

}
