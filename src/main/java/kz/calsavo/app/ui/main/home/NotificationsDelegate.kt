/*
 * Exposes, as LiveData, the smart pushes that should appear on the home page. subscribeSmartPushes
 * listens to the shared SmartPushStorage state stream. Once the state is EMPTY or DOWNLOADED, it
 * keeps only the stored pushes that are active, not expired and marked for the main page, and
 * posts them on the main thread. onCleared stops the subscription.
 */
package kz.calsavo.app.ui.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kz.calsavo.app.core.storage.SmartPushStorage
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.SmartPush
import kz.calsavo.app.ui.otp.helper.CodeTimer

private const val SMART_PUSH_ACTIVE_STATUS = "ACTIVE"

class NotificationsDelegate {
    private val _smartPushLiveData: MutableLiveData<List<SmartPush>> = MutableLiveData()
    val smartPushLiveData: LiveData<List<SmartPush>> = _smartPushLiveData
    private var smartPushesDisposable: Disposable? = null
    private val timer: CodeTimer by lazy {
        CodeTimer()
    }

    fun subscribeSmartPushes() {
        // Setting value directly requires the main thread. The old list is cleared and any earlier
        // subscription is disposed, so repeated calls don't stack listeners.
        _smartPushLiveData.value = null
        smartPushesDisposable?.dispose()
        smartPushesDisposable = SmartPushStorage
            .smartPushesState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == SmartPushStorage.STATE.EMPTY || it == SmartPushStorage.STATE.DOWNLOADED) {
                    filterSmartPush(SmartPushStorage.smartPushes)
                        ?.let { smartPush -> _smartPushLiveData.value = smartPush }
                }
            }
    }

    private fun filterSmartPush(smartPushes: List<SmartPush>?): List<SmartPush>? {
        // A null source returns null, which leaves the LiveData untouched; an empty filtered list
        // is still posted.
        smartPushes ?: return null
        return smartPushes.fold(ArrayList()) { acc, smartPush ->
            if (isAvailableOnHomePage(smartPush) && smartPush.status == SMART_PUSH_ACTIVE_STATUS && checkSmartPushExpiredOnTime(
                    smartPush.expiredOn
                )
            ) {
                acc.add(smartPush)
            }
            acc
        }
    }

    private fun isAvailableOnHomePage(smartPush: SmartPush): Boolean {
        // A missing key and a false value both exclude the push.
        return smartPush.available["main"] == true
    }

    private fun checkSmartPushExpiredOnTime(expiredOn: String?): Boolean {
        val dateExpired = expiredOn?.let { DateUtils.iso8604FormatWithTimeZoneToDate(it) }
        // With no date, or a parse that yields null, the deadline is set one second ahead, so the
        // push counts as unexpired; an expiry one hour past gives a negative difference and is
        // dropped.
        val expiredOnInMillis: Long = dateExpired?.time ?: (Date().time + 1000)
        val nowInMillis: Long = Date().time
        return expiredOnInMillis - nowInMillis > 0
    }

    fun onCleared() {
        timer.finish()
        smartPushesDisposable?.dispose()
    }
}
