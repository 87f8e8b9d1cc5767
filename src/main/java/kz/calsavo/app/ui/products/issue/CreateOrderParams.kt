/*
 * Carries an order request's optional fields, with status defaulting to PREPARED;
 * CreateOrderUseCase turns it into JSON.
 */
package kz.calsavo.app.ui.products.issue

data class CreateOrderParams (
        val currency: String? = null,
        val accountType: String? = null,
        val productName: String? = null,
        val productId: String? = null,
        val balance: Double? = null,
        val terms: Long? = null,
        val status: String = "PREPARED",
        val cardFlag: Int? = null,
        val address: String? = null)
