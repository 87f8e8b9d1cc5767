/*
 * Describes a titled list of benefits that starts collapsed unless isExpanded is set.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

data class BenefitCategoryItem(
    val title: String,
    val benefits: List<String>,
    val isExpanded: Boolean = false,
)
