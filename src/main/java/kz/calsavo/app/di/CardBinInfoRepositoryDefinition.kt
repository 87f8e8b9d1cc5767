/*
 * Builds a CardBinInfoRepositoryImpl for Koin and exposes it as CardBinInfoRepository, so
 * consumers depend only on the interface.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.CardBinInfoRepositoryImpl
import kz.calsavo.app.domain.repository.CardBinInfoRepository
import org.koin.core.definition.Definition

val CardBinInfoRepositoryDefinition: Definition<CardBinInfoRepository> = {
    CardBinInfoRepositoryImpl(
        api = get()
    )
}
