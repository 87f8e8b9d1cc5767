package kz.calsavo.app.ui.products.certificate.presentation.newdesign

/** Тип документа для [ReceiptFragmentNew] и bundle-фабрики. */
enum class PdfDocType {
    /**
     * Stored in the bundle as Serializable by constant name, so renaming a constant breaks
     * restoring saved arguments.
     */
    RECEIPT,
    CERTIFICATE,
    LOAN_CERTIFICATE,
    STATEMENT,
    CLOSE_ACCOUNT_STATEMENT,
}
