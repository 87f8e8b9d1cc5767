/*
 * Loads chart points for a financial instrument and then the rate of its last closed order,
 * publishing each as Loading, Success or Error through SingleLiveEvent holders exposed as
 * read-only LiveData. getChartPoints starts the graph request and only on a Right result calls
 * getLastClosedOrder, so a failed chart load never produces a rate. Both use cases share this
 * ViewModel's lifetime and are disposed in onCleared.
 */
package kz.calsavo.app.ui.exchange.graph

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderParams
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import timber.log.Timber

class ExchangeGraphViewModel(
  private val lastClosedOrderUseCase: LastClosedOrderUseCase,
  private val exchangeGraphUseCase: ExchangeGraphUseCase
) : ViewModel() {

  private val _exchangeGraphLiveData = SingleLiveEvent<Resource<List<ChartEntry>>>()
  private val _lastClosedOrderLiveData = SingleLiveEvent<Resource<Double>>()

  fun getExchangeGraphLiveData(): LiveData<Resource<List<ChartEntry>>> = _exchangeGraphLiveData
  fun getLastClosedOrderLiveData(): LiveData<Resource<Double>> = _lastClosedOrderLiveData

  fun getChartPoints(instrument: FinancialInstrument?, period: ChartPeriod, dateFrom: String?, dateTo: String?, filteredPeriod: FilteredPeriod?) {
    // A null instrument returns before any state change, so neither event gets a Loading value.
    if (instrument == null) return

    // Loading is set before the use case runs, so observers see it ahead of any result.
    _exchangeGraphLiveData.value = Resource.Loading
    val params = ExchangeGraphParams(instrumentId = instrument.instrumentId, period = period, dateFrom = dateFrom, dateTo = dateTo, filteredPeriod = filteredPeriod)
    // Left and Right are checked separately. Left logs and publishes Error. Right publishes the
    // points and chains the second request.
    exchangeGraphUseCase(params) { graphResult ->
      if (graphResult is Either.Left) {
        Timber.e(graphResult.a, "Either#onFailure called")
        _exchangeGraphLiveData.value = Resource.Error(graphResult.a)
      }
      if (graphResult is Either.Right) {
        _exchangeGraphLiveData.value = Resource.Success(graphResult.b)
        // The last closed order is only requested once the chart has loaded
        getLastClosedOrder(instrument.instrumentId)
      }
    }
  }

  /**
   * Follows the same Loading-then-result pattern for the second request, keyed by the instrument
   * id passed from getChartPoints.
   */
  private fun getLastClosedOrder(instrumentId: Int) {
    _lastClosedOrderLiveData.value = Resource.Loading
    val params = LastClosedOrderParams(instrumentId = instrumentId, all = true)
    lastClosedOrderUseCase(params) { lastResult ->
      if (lastResult is Either.Right) {
        // Only the rate field of the result is published; the rest of it is dropped.
        _lastClosedOrderLiveData.value = Resource.Success(lastResult.b.rate)
      }
      if (lastResult is Either.Left) {
        Timber.e(lastResult.a, "Either#onFailure called")
        _lastClosedOrderLiveData.value = Resource.Error(lastResult.a)
      }
    }
  }

  /**
   * Disposes both use cases when the ViewModel is cleared, whichever request was last started.
   */
  override fun onCleared() {
    lastClosedOrderUseCase.dispose()
    exchangeGraphUseCase.dispose()
  }
}
