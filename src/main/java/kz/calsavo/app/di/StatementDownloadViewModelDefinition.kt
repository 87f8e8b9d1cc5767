/*
 * Builds a StatementDownloadViewModel from a caller-supplied StatementType, the Android context
 * and one dependency resolved by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.settings.details.statement.StatementDownloadViewModel
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementType
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatementDownloadViewModelDefinition : Function2<Scope, DefinitionParameters, StatementDownloadViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatementDownloadViewModel {
        // The requester must pass a StatementType as the first definition parameter; the declared
        // type casts it.
        val statementType: StatementType = parameters.component1()
        // androidContext() works only if Koin was started with an Android context.
        return StatementDownloadViewModel(
            statementType,
            scope.androidContext(),
            scope.get()
        )
    }
}
