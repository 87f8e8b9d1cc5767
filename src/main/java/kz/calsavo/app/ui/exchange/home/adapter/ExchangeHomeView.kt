/*
 * Defines the three kinds of rows in the home list, each carrying the data its view holder binds.
 */
package kz.calsavo.app.ui.exchange.home.adapter

import kz.calsavo.app.ui.exchange.home.LastClosedOrder

sealed class ExchangeHomeView {

    class Section(val type: HomeSectionType) : ExchangeHomeView()

    class Title(val title: String) : ExchangeHomeView()

    class LastDeal(val order: LastClosedOrder) : ExchangeHomeView()

}
