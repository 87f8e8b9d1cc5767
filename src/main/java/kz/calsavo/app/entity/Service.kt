/*
 * Describes a payable service: its flags, creation date, category, fields, nested services and
 * optional views and inputs. It moves through a Parcel by a hand-written format, so the
 * constructor and writeToParcel must keep the same field order. The file also holds shared sid and
 * phone-mask constants and a check for whether a field has a simple type.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.payment.PaymentInputValueDTO

data class Service(
    val amountable: Boolean,
    val amountEditable: Boolean,
    val canBeScheduled: Boolean,
    val createdAt: Date,
    val hidden: Boolean,
    val id: String,
    val isExpress: Boolean,
    val isNeedCheckBeforePrepare: Boolean,
    val logo: String,
    val name: String,
    val nestedServices: List<Service>,
    val serviceCategory: ServiceCategoryDetails,
    val serviceFields: List<ServiceField>,
    val serviceViews: List<ServiceView>? = null,
    val inputs: List<PaymentInputValueDTO>? = null,
    val sid: String,
    val useBonus: Boolean = false
): Parcelable {
    /**
     * Reads in exactly writeToParcel's order. A list is stored as its length followed by its
     * items. A nullable list has an extra 0/1 presence flag before the length. For example,
     * serviceViews of null is stored as just 0, while two views are stored as 1, 2 and then the
     * two views.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Service>().apply {
            val size = parcel.readInt()
            for(i in 0 until size) {
                // Recurses: each nested Service reads its whole block, including its own nested
                // list, before the next item starts.
                add(Service.createFromParcel(parcel))
            }
        },
        ServiceCategoryDetails.createFromParcel(parcel),
        mutableListOf<ServiceField>().apply {
            val size = parcel.readInt()
            for(i in 0 until size) {
                add(ServiceField.createFromParcel(parcel))
            }
        },
        if(parcel.readInt() == 0) {
            null
        }else {
            mutableListOf<ServiceView>().apply {
                val size = parcel.readInt()
                for(i in 0 until size) {
                    // Goes through ServiceView.CREATOR, whose read must consume exactly what
                    // ServiceView.writeToParcel wrote, or every later field shifts.
                    add(ServiceView.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if(parcel.readInt() == 0) {
            null
        }else {
            mutableListOf<PaymentInputValueDTO>().apply {
                val size = parcel.readInt()
                for(i in 0 until size) {
                    add(PaymentInputValueDTO.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(amountable) 1 else 0)
        parcel.writeInt(if(amountEditable) 1 else 0)
        parcel.writeInt(if(canBeScheduled) 1 else 0)
        // Date is written with writeSerializable, and the constructor casts readSerializable back
        // to Date. A null here would fail that cast on read.
        parcel.writeSerializable(createdAt)
        parcel.writeInt(if(hidden) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if(isExpress) 1 else 0)
        parcel.writeInt(if(isNeedCheckBeforePrepare) 1 else 0)
        parcel.writeString(logo)
        parcel.writeString(name)
        // Writes the size before the items so the reader knows how many Service blocks to read.
        nestedServices.also {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        serviceCategory.writeToParcel(parcel, flags)
        serviceFields.also {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Writes 0 alone for null, or 1, then the size, then the items, matching the reader's flag
        // check.
        serviceViews.also {
            if(it == null) {
                parcel.writeInt(0)
            }
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        inputs.also {
            if(it == null) {
                parcel.writeInt(0)
            }else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(sid)
        // The parcel always carries useBonus; the default of false applies only when a Service is
        // built directly in Kotlin.
        parcel.writeInt(if(useBonus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel): Service {
            return Service(parcel)
        }

        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }
}

const val SID_MONTH_OF_YEAR = "paymentPeriod"
const val SID_IIN = "iin"
const val SID_DOC_NUM = "docNum"
const val SID_DOC_ISSUE_DATE = "docIssueDate"
const val SID_PHONE = "phoneNumber"
const val SID_BARCODE = "barcode"
const val SID_SERVICE = "service"
const val SID_FORTEMOBILE = "FORTEMOBILE"

const val PROGRAM_CODE_MNP = "MNP_MOBILE"
const val MNP_PARAMETER_SID = "phoneNumberSid"
/**
 * Holds ten '#' characters, the same count as PHONE_VALUE_LENGTH.
 */
const val KAZAKHSTAN_MASK = "+7 (###) ### ## ##"
const val KAZAKHSTAN_MASK_PREFIX = "+7 ("

const val SID_PENALTY = "EGOV_PENALTY"
const val SID_UPCOMING_TAX = "UPCOMING_TAX"

/**
 * A null receiver gives a null fieldType, which falls into else and returns false. Only TEXT,
 * INTEGER and DOUBLE return true.
 */
fun ServiceField?.isSimple(): Boolean {
    return when (this?.fieldType) {
        ServiceFieldType.TEXT,
        ServiceFieldType.INTEGER,
        ServiceFieldType.DOUBLE -> true
        else -> false
    }
}

const val PHONE_VALUE_LENGTH = 10
