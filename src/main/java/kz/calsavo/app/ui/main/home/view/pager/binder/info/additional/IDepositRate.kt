/*
 * Lets a view show a deposit's percentage rate and term in months.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

interface IDepositRate {
    fun setDepositData(percents: Double, durationInMonths: Int)
}
