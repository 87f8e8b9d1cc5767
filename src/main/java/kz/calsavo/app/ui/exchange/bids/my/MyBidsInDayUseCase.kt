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
        // Emits one combined list per pair of responses; an error from either call fails the whole
        // result.
        return Observable.zip(
            api.getMyOrdersInDay().observeOn(Schedulers.newThread()),
            api.getFinancialInstruments()
                .observeOn(Schedulers.newThread())
                .toObservable(),
            BiFunction<List<Bids>, List<FinancialInstrument>, List<Bids>> { bids, instruments ->

                val progress = { d1: Double?, d2: Double? ->
                    if (d1 != null && d2 != null) ((d1 * 100)  / d2).toInt() else null
                }

                // Progress is executed over total as a whole percent, truncated: 250 of 1000 gives
                // 25. It is null if either value is missing.
                bids.map { b ->
                    val instrument = instruments.find { candidate ->
                        candidate.instrumentId == b.instrumentId
                    }

                    // Progress is set even when no instrument matches.
                    b.executedProgress = progress.invoke(b.executedAmountInBaseCurrency, b.amountInBaseCurrency)

                    // Bids without a matching instrument keep their balance fields unset.
                    if (instrument != null) {
                        b.financialInstrument = instrument
                        b.executedBalance = b.executedAmountInBaseCurrency?.toDouble()?.let {
                            ForteBalance(it, instrument.baseCurrency)
                        }
                        b.amountBaseBalance = ForteBalance(b.amountInBaseCurrency, instrument.baseCurrency)
                        b.amountQuoteBalance = ForteBalance(b.amountInQuoteCurrency, instrument.quoteCurrency)
                        b.rateBalance = ExchangeBalance(b.rate, instrument.quoteCurrency.code, instrument.decimal)
                        b.averageWeightedRateBalance = ExchangeBalance(b.weightedAverageRate, instrument.quoteCurrency.code, instrument.decimal)
                        // Residue is total minus executed, with a missing executed amount counted
                        // as 0: 1000 - 250 gives 750.
                        b.residueBalance = ForteBalance(b.amountInBaseCurrency - (b.executedAmountInBaseCurrency?.toDouble() ?: 0.0), instrument.baseCurrency)
                        b.relatedBids.map { rb ->
                            rb.rateBalance = ExchangeBalance(rb.rate, instrument.quoteCurrency.code, instrument.decimal)
                            rb.amountBalance = ForteBalance(rb.amountInBaseCurrency, instrument.baseCurrency)
                            rb
                        }
                    }
                    // Bids are updated in place and the same objects are returned.
                    b
                }
            }
        )
    }
}
