/*
 * Carries two signal-only events between parts of the transfers screen: updateTemplates and
 * updateHistory post Unit to the matching event. Observers of shouldUpdateTemplates or
 * shouldUpdateHistory then reload their data.
 */
package kz.calsavo.app.ui.main.transfers

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.platform.SingleLiveEvent

class TransfersViewModel : ViewModel() {

    // Событие на обновление шаблонов
    private val _shouldUpdateTemplates = SingleLiveEvent<Unit>()
    val shouldUpdateTemplates: LiveData<Unit> = _shouldUpdateTemplates

    // Событие на обновление истории
    private val _shouldUpdateHistory = SingleLiveEvent<Unit>()
    val shouldUpdateHistory: LiveData<Unit> = _shouldUpdateHistory

    fun updateTemplates() {
        _shouldUpdateTemplates.value = Unit
    }

    fun updateHistory() {
        _shouldUpdateHistory.value = Unit
    }
}
