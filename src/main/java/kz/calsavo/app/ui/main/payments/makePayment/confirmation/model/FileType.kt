/*
 * Distinguishes three file kinds: receipt, certificate and protocol.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation.model

enum class FileType {
    RECEIPT, CERTIFICATE, PROTOCOL
}
