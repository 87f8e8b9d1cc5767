/*
 * Defines the sealed family of errors the validators throw, so callers can branch on the concrete
 * subtype with an exhaustive when.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

/**
 * Subtypes carry no message or fields; only the class tells the errors apart.
 */
sealed class ValidationException : Exception() {
    class IinException : ValidationException()
    class BinException : ValidationException()
    class EmptyFieldException : ValidationException()
    class NameException : ValidationException()
    class FullNameException : ValidationException()
    class PhoneException : ValidationException()
    class AlienStatusException : ValidationException()
    class NotEnoughBalanceException : ValidationException()
    class IbanException : ValidationException()
    class KnpException : ValidationException()
    class KbeException : ValidationException()
}
