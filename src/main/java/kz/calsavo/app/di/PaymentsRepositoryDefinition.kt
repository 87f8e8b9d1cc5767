package kz.calsavo.app.di

import kz.calsavo.app.data.repository.PaymentsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentsRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentsRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PaymentsRepository {
        // Each get() resolves by its constructor parameter's type; injection parameters are
        // ignored.
        return PaymentsRepository(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
