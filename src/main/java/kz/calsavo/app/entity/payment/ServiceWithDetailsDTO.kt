/*
 * Holds the full details of a payment service and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must always change together. Nested objects write and
 * read themselves through their own writeToParcel and CREATOR. Lists are written with a size
 * prefix, and nullable objects with a 0 or 1 presence flag.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ServiceWithDetailsDTO(
    val id: String,
    val serviceCategory: ServiceCategoryDTO,
    val parentServiceId: String? = null,
    val name: String,
    val label: String,
    val sid: String,

    //Признак необходимости предварительно проверить данные перед проведением оплаты
    val isNeedCheckBeforePrepare: Boolean,

    //Признак доступности услуги для оплаты по расписанию
    val canBeScheduled: Boolean,

    //Признак доступности услуги для редактирования суммы при переходе в оплату
    val amountable: Boolean,

    //Признак доступности услуги для редактирования суммы на экране оплаты
    val amountEditable: Boolean,

    //Признак включенности услуги
    val enabled: Boolean,

    //Признак об отключении видимости услуги
    val hidden: Boolean,

    //Url of logo
    val logo: String,

    //Признак экспресс-услуги
    val isExpress: Boolean,

    val createdAt: Date,

    //Дополнительные параметры услуги
    val serviceFields: List<ServiceFieldPaymentDTO>,

    //Вложенные услуги
    val nestedServices: List<ServicePaymentDTO>,

    //Признак возможности создания шаблона
    val canCreateTemplate: Boolean,

    //Информация о программе обработки на устройстве
    val deviceProgram: DeviceProgramDTO? = null,

    //Фиксированная сумма оплаты
    val fixedPaymentAmount: Double? = null,

    //Признак доступности для оплаты бонусами
    val useBonus: Boolean
) : Parcelable {

    /**
     * Each read here matches one write in writeToParcel, so a read that is missing or out of order
     * shifts every later value. The !! throws if a required string was written as null, while
     * parentServiceId is read without it and may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ServiceCategoryDTO.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        List(parcel.readInt()) { ServiceFieldPaymentDTO.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { ServicePaymentDTO.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else DeviceProgramDTO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        serviceCategory.writeToParcel(parcel, flags)
        parcel.writeString(parentServiceId)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(sid)
        // Booleans are stored as 1 or 0 ints, and the constructor turns any non-zero value into
        // true.
        parcel.writeInt(if(isNeedCheckBeforePrepare) 1 else 0)
        parcel.writeInt(if(canBeScheduled) 1 else 0)
        parcel.writeInt(if(amountable) 1 else 0)
        parcel.writeInt(if(amountEditable) 1 else 0)
        parcel.writeInt(if(enabled) 1 else 0)
        parcel.writeInt(if(hidden) 1 else 0)
        parcel.writeString(logo)
        parcel.writeInt(if(isExpress) 1 else 0)
        // The Date goes in as a Serializable, and the constructor casts readSerializable back to
        // Date.
        parcel.writeSerializable(createdAt)
        // The size comes first so the constructor can call List(n) to read exactly n items. For
        // example, two fields write 2 and then two field records.
        parcel.writeInt(serviceFields.size)
        for (serviceField in serviceFields) {
            serviceField.writeToParcel(parcel, flags)
        }
        parcel.writeInt(nestedServices.size)
        for (nestedService in nestedServices) {
            nestedService.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(canCreateTemplate) 1 else 0)
        // A 0 flag means null and no data follows; a 1 flag means the object follows.
        if (deviceProgram == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceProgram.writeToParcel(parcel, flags)
        }
        // This uses the same flag scheme, so a null amount writes only 0 and no double.
        if (fixedPaymentAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fixedPaymentAmount.let { parcel.writeDouble(it) }
        }
        parcel.writeInt(if(useBonus) 1 else 0)
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ServiceWithDetailsDTO> {
        override fun createFromParcel(parcel: Parcel): ServiceWithDetailsDTO {
            return ServiceWithDetailsDTO(parcel)
        }

        override fun newArray(size: Int): Array<ServiceWithDetailsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
