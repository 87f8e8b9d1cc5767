/*
 * Gives each form field its own exception type, so a caller catching ValidationException can tell
 * from the subclass which check failed. None of them carries a message or cause.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper

sealed class ValidationException : Exception() {
    class AlienStatusException : ValidationException()
    class BinException : ValidationException()
    class DescriptionException : ValidationException()
    class FullNameException : ValidationException()
    class IbanException : ValidationException()
    class IinException : ValidationException()
    class KbeException : ValidationException()
    class KnpException : ValidationException()
    class NameException : ValidationException()
}
