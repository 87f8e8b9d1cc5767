/*
 * Turns a list of payment templates into a flat list of rows for a list screen. On construction,
 * each template's service fields get their value from the template inputs whose name equals the
 * field's sid, plus a flag to show the field name. assembleList walks the mapped templates in
 * order. It puts a category label before each run of neighbouring templates with the same
 * category, and a divider between two neighbours of one category. findPaymentTemplatesBy rebuilds
 * that list on every call and may filter it.
 */
package kz.calsavo.app.ui.main.payments.templates

import kz.calsavo.app.core.adapter.DividerItemDecoration
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO
import kz.calsavo.app.entity.payment.ServiceFieldPaymentDTO
import kz.calsavo.app.entity.payment.ServiceWithDetailsDTO
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateItem

class PaymentTemplatesModel(paymentsTemplates: List<PaymentTemplateWithDetailsV2DTO>) {

    /**
     * Mapped once, when the model is built; assembleList and the search only read this copy.
     */
    private val mappedPaymentsTemplates = toUiModel(paymentsTemplates)

    private fun toUiModel(templates: List<PaymentTemplateWithDetailsV2DTO>): List<PaymentTemplateWithDetailsV2DTO> {
        return templates.map { template ->
            val inputsMap = template.inputs.associate {
                it.name to it.value
            }

            val serviceWithDetails = template.serviceWithDetails
            // For fields named A, A, B, showName comes out true, false, true: each name is shown
            // only where it starts a new run.
            val serviceFields = serviceWithDetails.serviceFields.mapIndexed { index, serviceField ->
                serviceField.copy(
                    value = inputsMap[serviceField.sid],
                    showName = shouldShowName(index, serviceField, serviceWithDetails)
                )
            }

            template.copy(serviceWithDetails = serviceWithDetails.copy(serviceFields = serviceFields))
        }
    }

    private fun shouldShowName(
        index: Int,
        serviceField: ServiceFieldPaymentDTO,
        service: ServiceWithDetailsDTO
    ): Boolean {
        // Compares against the template's original field list; for index 0, getOrNull(-1) gives
        // null.
        val previousItem = service.serviceFields.getOrNull(index - 1)
        // if difference in current and previous item names, then show
        return previousItem?.name != serviceField.name
    }

    fun assembleList(): List<Any> {
        val result = mutableListOf<Any>()

        for (i in mappedPaymentsTemplates.indices) {
            val currentTemplate = mappedPaymentsTemplates[i]
            val currentCategoryName = currentTemplate.serviceWithDetails.serviceCategory.name

            // Add a category label when the category differs from the previous one
            val previousParentItemName = mappedPaymentsTemplates.getOrNull(i - 1)
                ?.serviceWithDetails?.serviceCategory?.name

            // Only the previous neighbour is checked, so categories A, A, B, A yield Label A, T1,
            // Divider, T2, Label B, T3, Label A, T4.
            if (i == 0 || previousParentItemName != currentCategoryName) {
                result.add(PaymentTemplateItem.LabelItem(currentCategoryName))
            }

            result.add(PaymentTemplateItem.TemplateItem(currentTemplate))

            // Check if the next category is the same as the current one
            val nextParentTemplate = mappedPaymentsTemplates.getOrNull(i + 1)
            val nextParentItemName = nextParentTemplate?.serviceWithDetails?.serviceCategory?.name
            // No divider goes after the last template of a run, because its next neighbour has
            // another category or does not exist.
            if (nextParentItemName == currentCategoryName) {
                result.add(DividerItemDecoration())
            }
        }
        return result
    }

    fun findPaymentTemplatesBy(query: String): List<Any> {
        // A non-blank query drops every label and divider and keeps only the matching template
        // items. A blank query returns the full grouped list.
        return if (query.isNotBlank()) {
            assembleList().filter {
                if (it is PaymentTemplateItem.TemplateItem) {
                    it.paymentTemplate.name.contains(query, ignoreCase = true)
                } else {
                    false
                }
            }
        } else {
            assembleList()
        }
    }

}
