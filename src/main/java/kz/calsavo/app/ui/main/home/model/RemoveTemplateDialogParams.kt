/*
 * Wraps the payment template shown by a remove dialog as a Parcelable. The template writes its own
 * fields directly and is read back through its CREATOR, so no class name is stored and the reader
 * always expects exactly this type.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

data class RemoveTemplateDialogParams(
    val template: PaymentTemplateWithDetailsV2DTO
) : Parcelable {

    // The template is written inline, without a class name header
    constructor(parcel: Parcel) : this(
        PaymentTemplateWithDetailsV2DTO.CREATOR.createFromParcel(parcel)
    )

    /**
     * Must mirror the Parcel constructor: any value written before or after the template would
     * shift what createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoveTemplateDialogParams> {
        override fun createFromParcel(parcel: Parcel): RemoveTemplateDialogParams {
            return RemoveTemplateDialogParams(parcel)
        }

        override fun newArray(size: Int): Array<RemoveTemplateDialogParams?> {
            return arrayOfNulls(size)
        }
    }

}
