/*
 * Loads the user's orders for the day and the list of financial instruments, waits for both, and
 * then fills each order with values for display. Observable.zip pairs the two results. Each bid is
 * matched to its instrument by instrumentId and given a progress figure and balance objects tagged
 * with currencies. Bids are changed in place, and the same objects are returned in a list.
 */
package kz.calsavo.app.ui.exchange.bids.my

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kz.calsavo.app.api.ExchangeApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.ObservableUseCase
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.ForteBalance
import kz.calsavo.app.entity.exchange.Bids
import kz.calsavo.app.entity.exchange.FinancialInstrument

class MyBidsInDayUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: ExchangeApi,
) : ObservableUseCase<List<Bids>, Unit>(
    threadExecutor,
    postExecutionThread
) {
    override fun buildUseCase(params: Unit?): Observable<List<Bids>> {
        // Each source is moved to a new thread, and zip combines them only after both have
        // produced a value.
        return Observable.zip(
            api.getMyOrdersInDay().observeOn(Schedulers.newThread()),
            api.getFinancialInstruments()
                .observeOn(Schedulers.newThread())
                .toObservable(),
            BiFunction<List<Bids>, List<FinancialInstrument>, List<Bids>> { bids, instruments ->

                val progress = { executed: Double?, total: Double? ->
                    if (executed != null && total != null) ((executed * 100)  / total).toInt() else null
                }

                bids.map { bid ->
                    val instrument = instruments.find { candidate ->
                        candidate.instrumentId == bid.instrumentId
                    }

                    // Progress is a percentage truncated to an integer: 25 executed out of 200
                    // gives 12. If either value is null, progress stays null, and progress is set
                    // even when no instrument matches.
                    bid.executedProgress = progress.invoke(bid.executedAmountInBaseCurrency, bid.amountInBaseCurrency)

                    // If no instrument matches, only the progress is set and every balance field
                    // keeps its earlier value.
                    if (instrument != null) {
                        bid.financialInstrument = instrument
                        bid.executedBalance = bid.executedAmountInBaseCurrency?.toDouble()?.let {
                            ForteBalance(it, instrument.baseCurrency)
                        }
                        bid.amountBaseBalance = ForteBalance(bid.amountInBaseCurrency, instrument.baseCurrency)
                        bid.amountQuoteBalance = ForteBalance(bid.amountInQuoteCurrency, instrument.quoteCurrency)
                        bid.rateBalance = ExchangeBalance(bid.rate, instrument.quoteCurrency.code, instrument.decimal)
                        bid.averageWeightedRateBalance = ExchangeBalance(bid.weightedAverageRate, instrument.quoteCurrency.code, instrument.decimal)
                        // The remaining volume treats a missing executed amount as zero, so a
                        // total of 200 with 50 executed gives 150.
                        bid.residueBalance = ForteBalance(bid.amountInBaseCurrency - (bid.executedAmountInBaseCurrency?.toDouble() ?: 0.0), instrument.baseCurrency)
                        // Related bids get their rate and amount in the same instrument's
                        // currencies. The mapped list is not kept, because the objects are changed
                        // in place.
                        bid.relatedBids.map { relatedBid ->
                            relatedBid.rateBalance = ExchangeBalance(relatedBid.rate, instrument.quoteCurrency.code, instrument.decimal)
                            relatedBid.amountBalance = ForteBalance(relatedBid.amountInBaseCurrency, instrument.baseCurrency)
                            relatedBid
                        }
                    }
                    bid
                }
            }
        )
    }
}
