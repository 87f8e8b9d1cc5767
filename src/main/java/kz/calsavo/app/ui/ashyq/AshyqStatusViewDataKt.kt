/*
 * Returns the entry whose statusId equals this status. first throws NoSuchElementException if no
 * entry matches.
 */
@file:JvmName("AshyqStatusViewDataKt")

package kz.calsavo.app.ui.ashyq

import kz.calsavo.app.domain.ashyq.AshyqStatus

fun AshyqStatus.toViewData(): AshyqStatusViewData {
    return AshyqStatusViewData.values().first { this.status == it.statusId }
}
