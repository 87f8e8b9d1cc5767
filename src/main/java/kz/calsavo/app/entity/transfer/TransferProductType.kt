package kz.calsavo.app.entity.transfer

/**
 * The labels of the transfer product hierarchy, sent as productType.
 */
enum class TransferProductType {
    CONTACT,
    CONTACT_WITH_DEFAULT_CARD,
    CONTACT_WITH_DEFAULT_ACCOUNT,
    CONTACT_WITH_VISA_ALIAS,
    FOREIGN_LEGAL_ACCOUNT,
    FORTE_LEGAL_ACCOUNT,
    THIRD_PERSON_FORTE_ACCOUNT,
    FOREIGN_ACCOUNT,
    FORTE_ACCOUNT,
    MY_FORTE_ACCOUNT,
    THIRD_PERSON_FOREIGN_CARD,
    THIRD_PERSON_FORTE_CARD,
    FOREIGN_CARD,
    MY_FOREIGN_CARD,
    MY_FORTE_CARD,
    FORTE_CARD
}
