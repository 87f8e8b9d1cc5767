/*
 * Holds the state of a month picker. That state is a flat list of year headers and month entries
 * from January 2021 through December of the current year, the selected position, and a one-shot
 * event carrying the confirmed date. Building the list in init sets the starting selection to the
 * entry matching the passed date's month and year, or to position 0, the 2021 header, if none
 * matches. selectMonth updates isSelected on the shared list items and publishes the old and new
 * positions. confirmSelectedDate then emits the date of the selected entry.
 */
package kz.calsavo.app.ui.products.loans.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.ui.products.loans.model.YearOrMonthsModel

class MonthPickerFilterViewModel(selectedDate: Date): ViewModel() {

    private val selectedMonthAndYear = DateUtils.formatToMonthAndYear(selectedDate)

    private val list = ArrayList<YearOrMonthsModel>()

    private val _listOfMonths = MutableLiveData<ArrayList<YearOrMonthsModel>>()
    val listOfMonths : LiveData<ArrayList<YearOrMonthsModel>> get() = _listOfMonths

    private val _selectedMonthPos = MutableLiveData<Int>()
    val selectedMonthPos : LiveData<Int> get() = _selectedMonthPos

    private val _deselectedMonthPos = MutableLiveData<Int>()
    val deselectedMonthPos : LiveData<Int> get() = _deselectedMonthPos

    private val _selectedDateArgs = SingleLiveEvent<Date>()
    val selectedDateArgs : LiveData<Date> get() = _selectedDateArgs

    init {
        inflateListOfMonth()
    }


    fun selectMonth(position : Int){
        // The previous selection, if any, is cleared and published as deselected; on the first
        // pick this is the position set in init.
        _selectedMonthPos.value?.let {
            _deselectedMonthPos.value = it
            (listOfMonths.value!![it] as? YearOrMonthsModel.Month)?.isSelected = false
        }
        _selectedMonthPos.value = position
        (listOfMonths.value!![position] as? YearOrMonthsModel.Month)?.isSelected = true
    }

    fun confirmSelectedDate(){
        // A year header at the selected position fails the cast, so a null date is emitted.
        _selectedDateArgs.value = (list[_selectedMonthPos.value!!]as? YearOrMonthsModel.Month)?.date
    }

    // Builds year headers and months from the initial date up to the end of the current year
    private fun inflateListOfMonth(){
        var selectedPos = 0
        // Starts at -1 and is bumped before each month, and once more after a header, so it equals
        // the position the month will get; e.g. header 2021 at 0, January 2021 at 1.
        var index = -1
        val initCalendar = GregorianCalendar(INITIAL_YEAR, INITIAL_MONTH, INITIAL_DAY)
        val currentCalendar = GregorianCalendar()

        while (initCalendar.get(Calendar.YEAR) <= currentCalendar.get(Calendar.YEAR)){
            index++
            if(initCalendar.get(Calendar.MONTH) == Calendar.JANUARY){
                list.add(YearOrMonthsModel.Year(initCalendar.time))
                index++
            }
            when{
                selectedMonthAndYear == DateUtils.formatToMonthAndYear(initCalendar.time) -> {
                    list.add(YearOrMonthsModel.Month(initCalendar.time, true, true))
                    selectedPos = index
                }
                // Months after the current month of the current year are added with false as the
                // second argument.
                initCalendar.get(Calendar.YEAR) >= currentCalendar.get(Calendar.YEAR) &&
                initCalendar.get(Calendar.MONTH) > currentCalendar.get(Calendar.MONTH) ->{
                    list.add(YearOrMonthsModel.Month(initCalendar.time, false))
                }
                else ->{
                    list.add(YearOrMonthsModel.Month(initCalendar.time, true))
                }
            }
            initCalendar.add(Calendar.MONTH, 1)
        }
        _selectedMonthPos.value = selectedPos
        _listOfMonths.value = list
    }

}
