/*
 * Lets a view refresh its card credit details from a CardCreditModel.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

interface ICardCreditDetails {
    fun update(model: CardCreditModel)
}
