/*
 * Four cases carry the Service or ServiceCategory to open next, and one carries nothing; because
 * the class is sealed, a when over it can be exhaustive without else.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.category

import kz.calsavo.app.entity.Service
import kz.calsavo.app.entity.ServiceCategory

sealed class ServiceCategoryState {

    class OpenService(val service: Service) : ServiceCategoryState()

    class OpenServiceById(val category: ServiceCategory) : ServiceCategoryState()

    class OpenServiceByCategoryId(val category: ServiceCategory) : ServiceCategoryState()

    class OpenServiceCategoryByParentId(val category: ServiceCategory) : ServiceCategoryState()

    object DailyLimitExceeded : ServiceCategoryState()
}
