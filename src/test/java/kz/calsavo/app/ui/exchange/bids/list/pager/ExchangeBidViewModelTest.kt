/*
 * Traces how the exchange bid view model turns the bank's order book into rows for three lists:
 * all offers, the tab to buy and the tab to sell. The inline executor and trampoline scheduler
 * make the Rx use cases finish inside getActualBids, so actualBidsLiveData is set when it returns.
 * The ExchangeApi proxy answers only getActualOffers, with the fixed book. describe renders each
 * row as a short string so whole lists compare at once.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager

import android.app.Application
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffers
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersUseCase
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.BidOutMarket
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.MyOrder
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.OrderState
import kz.calsavo.app.ui.exchange.home.usecases.OrderType
import kz.calsavo.app.ui.exchange.home.usecases.OrderType.BUY
import kz.calsavo.app.ui.exchange.home.usecases.OrderType.SELL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExchangeBidViewModelTest {

    private val threadExecutor = object : ThreadExecutor {
        override fun execute(command: Runnable) = command.run()
    }
    private val postExecutionThread = object : PostExecutionThread {
        override val scheduler: Scheduler = Schedulers.trampoline()
    }

    /**
     * One level of the given side and rate; each pair becomes one of my ACTIVE orders at that
     * rate, and inside picks the "InSide" or "OutSide" marker.
     */
    private fun level(type: OrderType, rate: Double, inside: Boolean, vararg mine: Pair<Int, Double>) = ActualOffersResult(
        mine.map { (id, sum) -> MyOrder(id, type, sum, rate, OrderState.ACTIVE, null) }, type, rate, 1000.0,
        if (inside) "InSide" else "OutSide"
    )

    /** The order book as the bank sends it: levels in its order, some holding my own bids. */
    private val book = listOf(
        level(BUY, 470.0, true, 5 to 100.0),
        level(BUY, 472.5, true),
        level(BUY, 400.0, false, 6 to 300.0),
        level(SELL, 475.0, true),
        level(SELL, 468.5, true),
        level(SELL, 480.0, false, 7 to 50.0, 8 to 25.0)
    )

    private val api = Proxy.newProxyInstance(ExchangeApi::class.java.classLoader, arrayOf(ExchangeApi::class.java)) { _, method, _ ->
        check(method.name == "getActualOffers") { "unexpected call ${method.name}" }
        Single.just(book)
    } as ExchangeApi

    private val viewModel = ExchangeBidViewModel(
        ActualOffersUseCase(threadExecutor, postExecutionThread, api),
        CancelOrdersUseCase(threadExecutor, postExecutionThread, api),
        GetAccessUseCase(threadExecutor, postExecutionThread, api)
    )

    /**
     * Outside totals show side, summed amount and ids; levels show side and rate plus my share and
     * the best marks when set.
     */
    private fun describe(rows: List<Any>) = rows.map {
        when (it) {
            is BidOutMarket -> "out ${it.type} ${it.bidsSum} ${it.listOfBidsIds}"
            is ActualOffers -> "${it.result.orderType} ${it.result.rate}" + (if (it.isMine) " mine ${it.myBidsSum} ${it.myBidsIds}" else "") +
                (if (it.bestBuyBid) " best buy" else "") + (if (it.bestSellBid) " best sell" else "")
            else -> it.toString()
        }
    }

    @Test
    fun `levels outside the market fold into one total of my bids per side, the best rates are marked and each tab has its order`() {
        viewModel.getActualBids(1)
        val bids = (viewModel.actualBidsLiveData.value as Resource.Success).data

        // Outside levels fold per side: SELL 50 + 25 = 75 with ids [7, 8], and BUY 300 with [6].
        // The lower inside sell, 468.5 against 475, is best sell; the higher inside buy, 472.5
        // against 470, is best buy. Sell rows come first with their total ahead of them, buy rows
        // next with theirs last.
        assertEquals(
            listOf("out SELL 75.0 [7, 8]", "SELL 475.0", "SELL 468.5 best sell", "BUY 470.0 mine 100.0 [5]", "BUY 472.5 best buy",
                "out BUY 300.0 [6]"),
            describe(bids.actualOffers)
        )
        // the tab to buy lists the sellers' levels up by rate, its total last; the tab to sell keeps the bank's order
        assertEquals(listOf("SELL 468.5 best sell", "SELL 475.0", "out SELL 75.0 [7, 8]"), describe(bids.bestBuyActualOffers))
        // Here the buy levels stay at 470 then 472.5, not re-sorted, with the BUY total last.
        assertEquals(listOf("BUY 470.0 mine 100.0 [5]", "BUY 472.5 best buy", "out BUY 300.0 [6]"), describe(bids.bestSellActualOffers))
    }
}
