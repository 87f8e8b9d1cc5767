/*
 * Resolves a service field's value. Dictionary fields map their stored key to the matching entry's
 * value, or null if none matches. The phoneNumber field goes through PhoneNumberParser with its
 * mask, and other fields return their raw value.
 */
package kz.calsavo.app.core.extension

import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.ServiceFieldType
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.PhoneNumberParser

fun getServiceFieldValue(type: ServiceField): String? {
    return if (type.fieldType == ServiceFieldType.SUB_DICTIONARY || type.fieldType == ServiceFieldType.DICTIONARY) {
        type.dictionaryValues.find { it.key == type.value }?.value
    } else if (type.sid == "phoneNumber") {
        type.value?.let {
            PhoneNumberParser.parse(it, type.mask)
        }
    } else {
        type.value
    }
}
