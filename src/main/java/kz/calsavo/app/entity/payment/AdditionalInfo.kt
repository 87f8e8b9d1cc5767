/*
 * Abstract Parcelable base; subclasses supply a JSON class name and type.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcelable

abstract class AdditionalInfo : Parcelable {

    abstract val jsonClass: String
    abstract val additionalInfoType: AdditionalInfoType

}
