/*
 * Lets a view receive credit details as a CreditModel.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import kz.calsavo.app.ui.main.home.view.pager.binder.info.CreditModel

interface ICredit {
    fun setCreditDetails(model: CreditModel)
}
