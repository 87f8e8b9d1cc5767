/*
 * Page-size threshold for transaction paging: a response this long signals that another page may
 * follow.
 */
@file:JvmName("ProductTransactionsDataSourceKt")

package kz.calsavo.app.data.paging

const val DEFAULT_TRANSACTIONS_PAGE_SIZE = 20
