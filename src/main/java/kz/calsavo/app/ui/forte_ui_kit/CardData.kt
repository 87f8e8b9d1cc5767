/*
 * Plain holder for one card's display settings; every field except enableStatus is fixed once the
 * object is built.
 */
package kz.calsavo.app.ui.forte_ui_kit

/**
 * Only type is required; every other field has a default, mostly null.
 */
class CardData(
    val type: CardType,
    var enableStatus: CardStatus = CardStatus.DEFAULT,
    val backgroundColor: BackgroundColor = BackgroundColor.DEFAULT,
    val paymentType: PaymentType = PaymentType.VISA,
    val imageId: Int? = null,
    val imageUrl: String? = null,
    val titleLeft: String? = null,
    val descriptionLeft: String? = null,
    val titleRight: String? = null,
    val descriptionRight: String? = null,
    val status: String? = null,
    val counter: String? = null,
    val showImage: Boolean? = null,
    val multicardList: List<MulticardData>? = null,
    val titleMaxLines: Int? = null
)
