/*
 * Optional parent id and search query for Knp lookups; both default to null.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

class KnpRequestParams(
    val parentId: String? = null,
    val query: String? = null,
)
