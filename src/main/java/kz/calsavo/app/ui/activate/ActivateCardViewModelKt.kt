/*
 * Shared constants for the activation pages, plus a mapper from the bond status DTO to
 * BondPlasticData.
 */
@file:JvmName("ActivateCardViewModelKt")

package kz.calsavo.app.ui.activate

import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatusDTO

const val NOT_MATCH = -100

const val ARG_CARD_VAL = "arg_car_val"

/**
 * 10,000 ms; the waiting time below works out to 180,000 ms.
 */
private const val STATUS_DELAY_TIME = 1000L * 10
private const val STATUS_WAITING_TIME = 1000 * 60 * 3

fun BondToPlasticStatusDTO.toBondPlasticData(): BondPlasticData =
        BondPlasticData(this.cardExternalId, this.maskedCardPan, this.productName)
