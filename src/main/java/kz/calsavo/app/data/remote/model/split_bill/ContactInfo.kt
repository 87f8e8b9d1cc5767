/*
 * Pairs a phone number with a client flag and a Name.
 */
package kz.calsavo.app.data.remote.model.split_bill

import kz.calsavo.app.entity.Name

data class ContactInfo(
    val phone: String,
    val isClient: Boolean,
    val name: Name
)
