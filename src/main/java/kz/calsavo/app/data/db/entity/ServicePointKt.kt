/*
 * Works out a service point's status for the current moment from its schedule day. The function
 * form returns the same property value.
 */
@file:JvmName("ServicePointKt")

package kz.calsavo.app.data.db.entity

import java.util.Calendar

import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.entity.servicepoints.BranchStatus
import kz.calsavo.app.entity.servicepoints.ScheduleDayType

// Times are compared in minutes since midnight; LAUNCHED means closing within the next hour.
val ServicePoint.currentStatus: BranchStatus
    get() {
        // A point with no schedule day for today, or with a DAY_OFF day, counts as closed.
        val scheduleDay = DateUtils.getServicePointScheduleDay(this) ?: return BranchStatus.CLOSED
        if (scheduleDay.dayType == ScheduleDayType.DAY_OFF) return BranchStatus.CLOSED

        val calendar = Calendar.getInstance()
        // Calendar.getInstance reads the device's default time zone.
        val currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        // A null start or end counts as 00:00 on that side.
        val startTime = (scheduleDay.start?.hour ?: 0) * 60 + (scheduleDay.start?.minute ?: 0)
        val endTime = (scheduleDay.end?.hour ?: 0) * 60 + (scheduleDay.end?.minute ?: 0)
        return when {
            currentTime < startTime || currentTime > endTime -> {
                BranchStatus.CLOSED
            }
            // This check runs before the OPEN check, so the final hour before closing is reported
            // separately. For example, with an end of 18:00 (1080) and a time of 17:30 (1050), the
            // gap is 30, which is at most 60, giving LAUNCHED.
            endTime - currentTime <= 60 -> {
                BranchStatus.LAUNCHED
            }
            startTime <= currentTime && currentTime <= endTime -> {
                BranchStatus.OPEN
            }
            else -> {
                throw IllegalStateException("State is not handled: $currentTime, $startTime - $endTime")
            }
        }
    }

/**
 * The same status in the function form some screens call.
 */
@JvmName("currentStatusOf")
fun ServicePoint.getCurrentStatus(): BranchStatus = currentStatus
