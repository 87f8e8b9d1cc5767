/*
 * Holds the settings for one list row: a required ListType plus colors, a payment type, an image,
 * texts, a status and a counter, each defaulting to a preset value or null.
 */
package kz.calsavo.app.ui.forte_ui_kit

/**
 * Only enableStatus is a var, so only a row's status can change after creation; as a plain class,
 * two items are equal only if they are the same object.
 */
class ListData(
    val type: ListType,
    var enableStatus: CardStatus = CardStatus.DEFAULT,
    val backgroundColor: BackgroundColor = BackgroundColor.DEFAULT,
    val depositBackgroundColor: DepositBackgroundColor? = null,
    val paymentType: PaymentType = PaymentType.VISA,
    val imageId: Int? = null,
    val imageTint: Int? = null,
    val titleLeft: String? = null,
    val titleLeftColor: Int? = null,
    val descriptionLeft: String? = null,
    val titleRight: String? = null,
    val descriptionRight: String? = null,
    val status: String? = null,
    val counter: String? = null,
    val showImage: Boolean? = null,
)
