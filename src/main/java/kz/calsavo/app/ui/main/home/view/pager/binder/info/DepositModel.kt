package kz.calsavo.app.ui.main.home.view.pager.binder.info

/**
 * Plain holder for a rate and term in months; values are not validated.
 */
class DepositModel(
    /**
     * процент ставки
     */
    val percents: Double,
    /**
     * Срок месяцев
     */
    val termInMonths: Int
)
