/*
 * Models an entry as either a Year or a Month. Only Month has an enabled flag, which defaults to
 * true, and a mutable selected flag.
 */
package kz.calsavo.app.ui.products.loans.model

import java.util.Date

sealed class YearOrMonthsModel {
    data class Year(val date: Date): YearOrMonthsModel()
    data class Month(val date: Date, val isEnable: Boolean = true, var isSelected: Boolean = false): YearOrMonthsModel()
}
