package kz.calsavo.app.entity.servicepoints

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ScheduleDayType: Parcelable {
    /**
     * Only these two kinds exist; a day's hours live on ScheduleDayResponse.
     */
    WORKDAY, DAY_OFF
}
