/*
 * Keeps one shared, in-memory list of regular payments, which may hold both CreateRegularPayment
 * and RegularPayment items, and reports changes through a BehaviorSubject that replays the latest
 * state to each new subscriber.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import io.reactivex.subjects.BehaviorSubject
import kz.calsavo.app.entity.payment.RegularPayment
import kz.calsavo.app.ui.main.payments.templates.helper.CreateRegularPayment

object RegularPaymentsStorage {

    val regularPaymentsState = BehaviorSubject.create<STATE>()

    private val regularPaymentsList = mutableListOf<Any>()

    /**
     * Returns the live backing list, not a copy, so callers see later changes and can change it
     * without any state being emitted.
     */
    fun getRegularPayments() = regularPaymentsList

    fun setRegularPayments(list: List<Any>) {
        regularPaymentsList.clear()
        regularPaymentsList.addAll(list)
        regularPaymentsState.onNext(STATE.DOWNLOADED)
    }

    fun addRegularPayment(payment: CreateRegularPayment) {
        if (regularPaymentsList.contains(payment).not()) {
            regularPaymentsList.add(payment)
        } else {
            // Removing the equal element first and then adding the new one moves it to the end of
            // the list.
            regularPaymentsList.remove(payment)
            regularPaymentsList.add(payment)

        }
        regularPaymentsState.onNext(STATE.UPDATED)
    }

    fun clearData() {
        // The state is emitted before the list is cleared, so an observer called synchronously
        // still sees the old entries.
        regularPaymentsState.onNext(STATE.NONE)
        regularPaymentsList.clear()
    }

    /**
     * Emits no state, so observers are not told about deletions.
     */
    fun deletePayment(id: String) {
        regularPaymentsList.removeAll {
            when (it) {
                is CreateRegularPayment -> it.id == id
                is RegularPayment -> it.id == id
                else -> false
            }
        }
    }

    enum class STATE {
        LOADING,
        DOWNLOADED,
        UPDATED,
        NONE
    }

}
