/*
 * Builds an IssueCardViewModel from five caller-supplied values describing the card and its
 * delivery, plus five scope-resolved analytics and use-case dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.ui.auth.sign_up.issue.IssueCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IssueCardViewModelDefinition :
    Function2<Scope, DefinitionParameters, IssueCardViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IssueCardViewModel {
        // Values are read by position, so the caller must supply the Boolean, registry, delivery
        // type, address and city id in this order and with these types.
        val (
            showActivateCardButton: Boolean,
            cardRegistry: CardRegistry,
            deliveryType: ProductDeliveryType,
            deliveryAddress: Address,
            cityId: String
        ) = parameters

        // The Boolean is handed on as isRegistrationFlow and cityId as branchCode; the remaining
        // dependencies are resolved by type.
        return IssueCardViewModel(
            isRegistrationFlow = showActivateCardButton,
            cardRegistry = cardRegistry,
            deliveryType = deliveryType,
            address = deliveryAddress,
            branchCode = cityId,
            issueCardAnalytics = scope.get(),
            createOrderUseCase = scope.get(),
            generateOtpUseCase = scope.get(),
            issueCardUseCase = scope.get(),
            observeStatusUseCase = scope.get()
        )
    }
}
