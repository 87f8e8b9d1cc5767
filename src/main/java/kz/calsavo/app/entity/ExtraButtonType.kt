package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The enum can go into a Parcel through Parcelize.
 */
@Parcelize
enum class ExtraButtonType : Parcelable {
    REJECT
}
