/*
 * Maps a receipt response to the download model, copying only its pdf value.
 */
@file:JvmName("GetAccountsCertificateUseCaseKt")

package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.data.remote.model.receipt.ReceiptResponseDTO
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse

fun ReceiptResponseDTO.toModel() = StatementDownloadResponse(pdf = pdf)
