/*
 * Shows a full-screen, non-cancelable success screen after a card order. newInstance stores the
 * caller's extras as arguments, and the subtitle and delivery type are read from them lazily. The
 * host activity's intent tells whether the order came from sign-up or is a child card. Those flags
 * choose which exit buttons appear and where they lead. The Samsung Pay status from the injected
 * helper chooses the wallet button and its deep link.
 */
package kz.calsavo.app.ui.auth.sign_up.order_product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthState
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.openMainPageDeepLink
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.DialogCardOpenSucceedBinding
import kz.calsavo.app.entity.ProductDeliveryType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus
import org.koin.android.ext.android.inject

class NewCardSucceedDialog: AppCompatDialogFragment() {

    private val viewBinding by viewBindingFragment(DialogCardOpenSucceedBinding::bind)

    private val describe by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("arg_describe") as String?
    }

    private val deliveryStr by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("delivery_string_arg") as String?
    }

    private val spayHelper: SamsungPayHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style must be set in onCreate, before the dialog is built; onStart then
        // also stretches the window to match its parent.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_card_open_succeed, container, true)
    }

    override fun onStart() {
        super.onStart()

        if (dialog != null) {
            // Back presses and outside touches cannot close it, so the user leaves only through
            // the buttons below.
            dialog?.setCancelable(false)
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or extra counts as not coming from sign-up.
        val isFromSignUp = requireActivity().intent.extras?.getBoolean("arg_order_in_sign_up") ?: false
        // Without the extra, null is compared with an ordinal, so isChildCard is false.
        val isChildCard = requireActivity().intent.extras?.getInt("arg_product_type") ==
                ProductType.CHILD_CARD.ordinal

        viewBinding.run {
            btnBack.setSafeOnClickListener {
                dismiss()
                // Sign-up flows are marked as logged in before the main activity is started with
                // the stack cleared.
                if (isFromSignUp) AuthState.login()
                requireContext().startSingleMainActivityClearTop()
            }
            backToProd.showOrHide(
                show = !isFromSignUp
                        && !isChildCard
                        && !isDeliveryOrPickup()
            )
            backToProd.setSafeOnClickListener {
                dismiss()
                requireActivity().finish()
            }
            if (describe.isNullOrBlank().not()) {
                tvSubTitle.text = describe
            }
        }

        initAddCardToDigitalWalletButton(isChildCard)
    }

    /**
     * A null deliveryStr gives a null type and so false; a string that names no
     * ProductDeliveryType makes valueOf throw.
     */
    private fun isDeliveryOrPickup() = deliveryStr?.let { ProductDeliveryType.valueOf(it) }.let { type ->
        type == ProductDeliveryType.DELIVERY || type == ProductDeliveryType.PICKUP
    }

    private fun initAddCardToDigitalWalletButton(isChildCard: Boolean) {

        val isSpaySupported = SamsungPayStatus
            .valueOf(spayHelper.samsungPayStatus) != SamsungPayStatus.NOT_SUPPORTED

        viewBinding.addCardToDigitalWallet.apply {

            // If it is not a child card, exactly one wallet button shows: Samsung Pay when the
            // status is anything but NOT_SUPPORTED, otherwise Google Pay. A child card hides both.
            addToGooglePayButton.root.visibility = if (!isSpaySupported && !isChildCard) View.VISIBLE else View.GONE
            addToSamsungPayButton.root.visibility = if (isSpaySupported && !isChildCard) View.VISIBLE else View.GONE

            // The deep link follows the same support flag, so a click opens the wallet matching
            // whichever button is visible.
            val deeplink = if (isSpaySupported) "samsung-pay" else "gpay"
            root.setSafeOnClickListener {
                addCardToDigitalWallet(deeplink, "add")
            }
        }
    }

    /**
     * Параметр query: add - когда создаем карту, во время выпуска
     */
    private fun addCardToDigitalWallet(deeplinkAction: String, deeplinkQuery: String) {
        dismiss()
        requireContext().openMainPageDeepLink(deepLinkAction = deeplinkAction, deepLinkQuery = deeplinkQuery)
    }

    companion object {
        /**
         * The extras become the arguments, so arg_describe and delivery_string_arg must be strings
         * when present.
         */
        fun newInstance(extras: Bundle?) = NewCardSucceedDialog().apply { arguments = extras  }
    }
}
