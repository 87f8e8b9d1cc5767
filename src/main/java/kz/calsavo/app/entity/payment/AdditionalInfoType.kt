/*
 * Lists the kinds of additional payment info; the parcelable classes write and read a constant by
 * its name.
 */
package kz.calsavo.app.entity.payment

enum class AdditionalInfoType {
    INVOICE, PENALTY, AGREEMENTS, CONTRACTS, CURRENCY_EXCHANGE, DISPLAY, EXT_BALANCE, KIK, KOSTANAI_SU,
    HIGHVILL, PARKING, SIMPLE, TAX, TICKETS_TYPE_1, TICKETS_TYPE_2, UPCOMING_TAX, INVOICE_KTEK, INVOICE_ERC,
    PENALTY_PROTOCOL_FILE, MSB
}
