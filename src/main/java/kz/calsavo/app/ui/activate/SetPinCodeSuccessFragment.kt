/*
 * Shows the result screen after a card PIN is set or a card is activated, and picks its layout by
 * whether card data came in the arguments. The card number and name come from the argument card
 * data first, then from the argument product if it is a card. The set-default button asks the
 * activity-shared view model to change the default account. The observed result then shows an
 * error toast or a success dialog. Without card data, a wallet button deep-links into the main
 * page for Samsung Pay or Google Pay, depending on device support.
 */
package kz.calsavo.app.ui.activate

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.openMainPageWithProductDeepLink
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.DialogCardOpenSucceedBinding
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.home.helper.SamsungPayHelper
import kz.calsavo.app.ui.main.home.model.SamsungPayStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetPinCodeSuccessFragment : BaseFragment(R.layout.dialog_card_open_succeed) {

  /**
   * Koin scopes this to the host activity, so the default-card result observed here comes from the
   * same instance other fragments of that activity get.
   */
  private val viewModel: ActivateCardViewModel by sharedViewModel()

  private val viewBinding: DialogCardOpenSucceedBinding by viewBindingFragmentWithCallbacks(
      viewBinder = { fragment -> DialogCardOpenSucceedBinding.bind(fragment.requireView()) },
      vbCallback = emptyVbCallback()
  )

  private val product: Product? by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get("arg_product") as Product?
  }

  /**
   * When present, this marks the e-PIN activation flow, and initUI switches the visible controls
   * on it.
   */
  private val cardData: BondPlasticData? by lazy(LazyThreadSafetyMode.NONE) {
    arguments?.get("arg_car_val") as BondPlasticData?
  }

  private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

  private val spayHelper: SamsungPayHelper by inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initUI()
    setListeners()
    viewModel.changeDefaultCardLiveData.observe(viewLifecycleOwner, ::handleChangeDefaultCard)
  }

  private fun initUI() {
    // With card data, the set-default button and subtitle are shown, the wallet block is hidden
    // and the title says activated. Without it, the reverse holds and the title says the PIN is
    // installed.
    val activatedWithEPinFlow = cardData != null
    with(viewBinding) {
      backToProd.isVisible = activatedWithEPinFlow
      tvSubTitle.isVisible = activatedWithEPinFlow
      addCardToDigitalWallet.root.isVisible = !activatedWithEPinFlow

      statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
      backToProd.setText(R.string.plastic_card_set_default)

      val topText = if (activatedWithEPinFlow) R.string.plastic_card_activated else
        R.string.plastic_card_pin_installed
      tvTitle.setText(topText)
      tvSubTitle.setText(R.string.plastic_card_activation)
      tvCardLayout.show()
      tvCardValue.text = getCardInfo()
    }
  }

  private fun setListeners() {
    viewBinding.btnBack.setSafeOnClickListener { openMainActivity() }
    viewBinding.backToProd.setSafeOnClickListener {
      // The product's id wins over the card data's. If neither has one, the click throws
      // IllegalArgumentException.
      val cardExternalId = (product as? CardEntity)?.cardExternalId
          ?: cardData?.cardExternalId
      ?: throw IllegalArgumentException("No cardExternalId to change account")
      viewModel.changeDefaultAccount(cardExternalId)
    }
    initAddCardToDigitalWalletButton()
  }

  private fun initAddCardToDigitalWalletButton() {
    // valueOf throws if the helper's status string matches no SamsungPayStatus constant.
    val samsungPayStatus = SamsungPayStatus.valueOf(spayHelper.samsungPayStatus)
    // Any status other than NOT_SUPPORTED picks the Samsung Pay button and the "samsung-pay"
    // action. Otherwise the Google Pay button and "gpay" are used.
    val expression = samsungPayStatus != SamsungPayStatus.NOT_SUPPORTED
    viewBinding.addCardToDigitalWallet.addToGooglePayButton.root.isVisible = !expression
    viewBinding.addCardToDigitalWallet.addToSamsungPayButton.root.isVisible = expression
    val deeplinkAction = if (expression) "samsung-pay" else "gpay"
    viewBinding.addCardToDigitalWallet.root.setSafeOnClickListener {
      addCardToDigitalWallet(deeplinkAction, "add")
    }
  }

  private fun addCardToDigitalWallet(deeplinkAction: String, deeplinkQuery: String) {
    requireContext().openMainPageWithProductDeepLink(product, deeplinkAction, deeplinkQuery)
  }

  /**
   * States other than Error and Success are ignored. The success dialog goes into the child
   * fragment manager under this fragment's tag.
   */
  private fun handleChangeDefaultCard(result: Resource<Unit>) {
    when (result) {
      is Resource.Error -> requireContext().showToast(R.string.something_went_wrong)
      is Resource.Success -> DefaultCardSucceedDialog.newInstance()
          .show(childFragmentManager, tag)
      else -> {
      }
    }
  }

  private fun openMainActivity() {
    requireContext().startSingleMainActivityClearTopRefresh()
  }

  /**
   * For example, the PAN "****123456" and the name "Gold" give "123456 Gold". A missing PAN gives
   * " Gold" with a leading space, and missing both gives an empty string.
   */
  private fun getCardInfo(): String {
    // Only the last 6 characters of a longer masked PAN are shown
    val maskedCardPan = (cardData?.maskedCardPan ?: (product as? CardEntity)?.maskedCardPan)
        ?.let { if (it.length > 6) it.takeLast(6) else it }
    val productName = cardData?.productName ?: (product as? CardEntity)?.productName

    return StringBuilder().apply {
      maskedCardPan?.let { append(it) }
      productName?.let { append(" $it") }
    }.toString()
  }
}
