/*
 * Lets a view refresh its balance display from a BalanceModel.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

interface IBalance {
    fun update(model: BalanceModel)
}
