/*
 * Holds the state for the loans history screen: the selected month, the loaded history list and a
 * one-shot event that asks the screen to open the date filter. Setting a month through
 * passNewSelectedMonth stores it and reloads. Loading reads the stored month, calls the use case,
 * and publishes Loading followed by either Error or a Success with mapped items.
 */
package kz.calsavo.app.ui.products.loans.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase
import kz.calsavo.app.ui.products.loans.model.LoansOrInstallmentsModel
import timber.log.Timber

class LoansHistoryViewModel(
  private val cardExternalId: String,
  private val getLoansHistoryUseCase: GetLoansHistoryUseCase,
) : ViewModel() {

  private val _openDateFilterEvent = SingleLiveEvent<Date>()
  val openDateFilterEvent: LiveData<Date> get() = _openDateFilterEvent

  /**
   * Starts at the current moment, so the first load asks for the current month's history.
   */
  private val _selectedMonth = MutableLiveData(Date())
  val selectedMonth: LiveData<Date> get() = _selectedMonth

  private val _itemList = MutableLiveData<Resource<List<LoansOrInstallmentsModel>>>()
  val itemList: LiveData<Resource<List<LoansOrInstallmentsModel>>> get() = _itemList

  /**
   * This must stay below the field declarations, because Kotlin runs initializers in order and
   * loadHistory writes to _itemList.
   */
  init {
    passNewSelectedMonth(Date())
  }

  fun loadHistory() {
    viewModelScope.launch {
      // Loading is published before the suspend call, so observers see it first and then exactly
      // one of Error or Success.
      _itemList.value = Resource.Loading
      val params = GetLoansHistoryUseCase.Params(
        cardExternalId = cardExternalId,
        selectedMonth = selectedMonth.value,
      )

      val result = getLoansHistoryUseCase(params)
      if (result is Either.Left) {
        // Only Throwable failures are logged; any failure value, Throwable or not, still becomes
        // Resource.Error.
        if (result.a is Throwable) {
          Timber.e(result.a, "Either#onFailure called")
        }
        _itemList.value = Resource.Error(result.a)
      }
      if (result is Either.Right) {
        val array = mapList(result.b)
        _itemList.value = Resource.Success(array)
      }
    }
  }

  private fun mapList(result: List<GetLoansHistoryUseCase.LoanHistoryItem>): List<LoansOrInstallmentsModel> =
      result.map {
        LoansOrInstallmentsModel(
          id = it.id,
          date = it.date,
          name = it.name,
          status = it.status,
          type = it.type,
          amount = it.amount,
        )
      }

  /**
   * Sends the current month as a single event so the screen can open the filter preset to that
   * month.
   */
  fun openDateFilter() {
    _openDateFilterEvent.value = _selectedMonth.value
  }

  /**
   * Every call triggers a new load, even if the date equals the current one.
   */
  fun passNewSelectedMonth(date: Date) {
    _selectedMonth.value = date
    loadHistory()
  }
}
