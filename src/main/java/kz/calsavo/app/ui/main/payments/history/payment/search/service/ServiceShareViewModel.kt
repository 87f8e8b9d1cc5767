/*
 * Carries one selected service between screens that share this model. setService assigns value
 * directly, so it must be called on the main thread.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.entity.PreloadedService

class ServiceShareViewModel : ViewModel() {
    val service = MutableLiveData<PreloadedService>()

    fun setService(service: PreloadedService) {
        this.service.value = service
    }
}
