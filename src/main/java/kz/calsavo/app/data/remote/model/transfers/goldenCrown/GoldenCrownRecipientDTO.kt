package kz.calsavo.app.data.remote.model.transfers.goldenCrown

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * kbe is nullable here, but GoldenCrownMapper always sets it.
 */
@Parcelize
data class GoldenCrownRecipientDTO(
    // имя (заполн. обязат.)
    val firstName: String,
    // фамилия (заполн. обязат.)
    val lastName: String,
    // отчество необязательное
    val middleName: String?,
    // номер телефона (обязательно)
    val phone: String,
    // резидентность: 19 — резидент, 29 — нерезидент
    val kbe: Int?,
) : Parcelable
