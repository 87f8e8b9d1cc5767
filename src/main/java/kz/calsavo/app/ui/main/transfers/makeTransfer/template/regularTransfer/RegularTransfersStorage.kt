/*
 * A process-wide singleton that holds an in-memory list of regular transfers, mixing
 * RegularTransfer and CreateRegularTransfer entries that are matched by id. A BehaviorSubject
 * publishes the list's state. setTransfers emits DOWNLOADED, addRegularTransfer emits UPDATED and
 * clearData emits NONE, while deleteTransfer changes the list without emitting.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.regularTransfer

import io.reactivex.subjects.BehaviorSubject

import kz.calsavo.app.entity.transfer.RegularTransfer
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.view.CreateRegularTransfer

object RegularTransfersStorage {

    enum class STATE {
        LOADING,
        DOWNLOADED,
        UPDATED,
        NONE,
    }

    /**
     * The subject has no initial value, so subscribers receive nothing until the first emission,
     * and nothing here ever emits LOADING.
     */
    val state = BehaviorSubject.create<STATE>()

    val transfers = mutableListOf<Any>()

    fun setTransfers(transfers: List<Any>) {
        this.transfers.clear()
        this.transfers.addAll(transfers)
        state.onNext(STATE.DOWNLOADED)
    }

    fun deleteTransfer(id: String) {
        transfers.removeAll {
            when (it) {
                is RegularTransfer -> it.id == id
                is CreateRegularTransfer -> it.id == id
                else -> false
            }
        }
    }

    fun addRegularTransfer(regularTransfer: CreateRegularTransfer) {
        // contains and remove use the argument's id-only equals, so an entry with the same id is
        // replaced and moved to the end. For example, [A1, B] plus A2 with id A gives [B, A2].
        if (transfers.contains(regularTransfer)) {
            transfers.remove(regularTransfer)
            transfers.add(regularTransfer)
        } else {
            transfers.add(regularTransfer)
        }
        state.onNext(STATE.UPDATED)
    }

    fun clearData() {
        // NONE is emitted before the list is cleared, so a synchronous subscriber still sees the
        // old entries.
        state.onNext(STATE.NONE)
        transfers.clear()
    }

}
