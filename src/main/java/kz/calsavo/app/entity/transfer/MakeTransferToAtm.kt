package kz.calsavo.app.entity.transfer

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The code that withdraws an emergency-cash transfer at an ATM, valid until atmCodeEndDate.
 */
@Parcelize
data class MakeTransferToAtm(
    val atmCode: String,
    val atmCodeEndDate: Date
) : Parcelable
