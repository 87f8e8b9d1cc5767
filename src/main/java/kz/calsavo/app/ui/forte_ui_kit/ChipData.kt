/*
 * Holds one chip's settings; all fields have defaults and only enableStatus can change later.
 */
package kz.calsavo.app.ui.forte_ui_kit

class ChipData(
    var enableStatus: ChipStatus = ChipStatus.DEFAULT,
    val backgroundColor: ChipBackgroundColor = ChipBackgroundColor.DEFAULT,
    val text: String? = null,
    val leadingIcon: Int? = null,
    val trailingIcon: Int? = null
)
