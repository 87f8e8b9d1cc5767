/*
 * Maps each domain AshyqStatus to the drawable, string and color resources used to display it.
 * statusId holds the domain status value that links an entry to its status. Every entry except RED
 * allows QR scanning and has isRedAttention false; RED reverses both. toViewData takes the first
 * entry whose statusId matches, so statusId values must not repeat.
 */
package kz.calsavo.app.ui.ashyq

import kz.calsavo.app.R
import kz.calsavo.app.domain.ashyq.AshyqStatus

/**
 * The Int fields other than statusId hold Android resource ids from R.drawable, R.string and
 * R.color, not the values themselves. Resolve them through a Context before use.
 */
enum class AshyqStatusViewData(
    val statusId: Int,
    val statusDrawableRes: Int,
    val statusTextRes: Int,
    val isScanQr: Boolean,
    val registrationDrawableRes: Int,
    val statusBarColorRes: Int,
    val isRedAttention: Boolean,
    val descriptionRes: Int
) {
    /**
     * values() lists the entries in declaration order, GREEN to RED, and toViewData scans them in
     * that order.
     */
    GREEN(
        statusId = AshyqStatus.GREEN.status,
        statusDrawableRes = R.drawable.rounded_ashyq_green_rectangle_16,
        statusTextRes = R.string.ashyq_status_green,
        isScanQr = true,
        registrationDrawableRes = R.drawable.background_ashyq_gradient_green,
        statusBarColorRes = R.color.ashyq_background_top_green,
        isRedAttention = false,
        descriptionRes = R.string.ashyq_status_desc_green,
    ),
    BLUE(
        statusId = AshyqStatus.BLUE.status,
        statusDrawableRes = R.drawable.rounded_ashyq_blue_rectangle_16,
        statusTextRes = R.string.ashyq_status_blue,
        isScanQr = true,
        registrationDrawableRes = R.drawable.background_ashyq_gradient_blue,
        statusBarColorRes = R.color.ashyq_background_top_blue,
        isRedAttention = false,
        descriptionRes = R.string.ashyq_status_desc_blue,
    ),
    YELLOW(
        statusId = AshyqStatus.YELLOW.status,
        statusDrawableRes = R.drawable.rounded_ashyq_yellow_rectangle_16,
        statusTextRes = R.string.ashyq_status_yellow,
        isScanQr = true,
        registrationDrawableRes = R.drawable.background_ashyq_gradient_yellow,
        statusBarColorRes = R.color.ashyq_background_top_yellow,
        isRedAttention = false,
        descriptionRes = R.string.ashyq_status_desc_yellow,
    ),
    RED(
        statusId = AshyqStatus.RED.status,
        statusDrawableRes = R.drawable.rounded_ashyq_red_rectangle_16,
        statusTextRes = R.string.ashyq_status_red,
        isScanQr = false,
        registrationDrawableRes = R.drawable.background_ashyq_gradient_red,
        statusBarColorRes = R.color.ashyq_background_top_red,
        isRedAttention = true,
        descriptionRes = R.string.ashyq_status_desc_red,
    );
}
