package kz.calsavo.app.core.view

/**
 * The "add a card / account" row at the end of a product bottom sheet, with its [title].
 */
data class TransferAdd(val title: String)
