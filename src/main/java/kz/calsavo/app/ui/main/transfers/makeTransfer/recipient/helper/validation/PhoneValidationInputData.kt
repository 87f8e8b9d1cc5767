package kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation

/**
 * [PhoneValidation]
 *
 * [input] - номер телефона
 * [template] - шаблон масок(обычно это переданное значение)
 */
data class PhoneValidationInputData(
    val input: String?,
    val template: String? = null,
)
