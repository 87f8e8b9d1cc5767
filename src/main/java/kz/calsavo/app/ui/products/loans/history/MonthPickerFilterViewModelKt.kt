/*
 * Starting date of the month list; Calendar month 0 is January.
 */
@file:JvmName("MonthPickerFilterViewModelKt")

package kz.calsavo.app.ui.products.loans.history

internal const val INITIAL_DAY = 1
internal const val INITIAL_MONTH = 0
internal const val INITIAL_YEAR = 2021
