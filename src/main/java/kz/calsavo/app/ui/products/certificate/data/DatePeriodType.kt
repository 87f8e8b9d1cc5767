/*
 * Lists the preset period lengths plus CHOOSE_PERIOD, which getRangeStart does not shift.
 */
package kz.calsavo.app.ui.products.certificate.data

enum class DatePeriodType {
    ONE_WEEK, ONE_MONTH, THREE_MONTHS, SIX_MONTHS, ONE_YEAR, CHOOSE_PERIOD
}
