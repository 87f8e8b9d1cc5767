/*
 * Shows a carousel of issuable cards with their benefits and currency chips, then takes the chosen
 * card through EGOV validation, OTP, biometric checks and on to the next screen. Card and benefit
 * data arrive as Resource values from NewCardViewModel LiveData and fill the pager, benefit list
 * and chips. Clicks call back into the view model, and its events open dialogs or navigate. The
 * fragment's arguments Bundle is shared state: openTerms and openBiometricDialog add keys to it,
 * and later navigate calls pass it on. The selected card is always read through the pager position
 * and currentCards.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import kz.calsavo.app.R
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.analytics.IssueCardAnalytics
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.utils.Constants
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentNewCardBinding
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.ProductOrderType
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.entity.registry.CardRegistry
import kz.calsavo.app.ui.auth.AuthViewModel
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsFragment
import kz.calsavo.app.ui.auth.sign_up.biometrics.Stage
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.CardBenefitsAdapterDelegate
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.NewCardWidgetAdapterDelegate
import kz.calsavo.app.ui.main.prelogin.ItemSpace
import kz.calsavo.app.ui.main.prelogin.SpacesItemDecoration
import kz.calsavo.app.ui.otp.OtpActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.HashMap

class NewCardFragment : BaseFragment(R.layout.fragment_new_card) {
    /**
     * Read from the activity intent, not the fragment arguments, and used as an ordinal into
     * ProductType.values(). A missing extra falls back to DEBIT_CARD.
     */
    private val productType by lazy {
        requireActivity().intent.extras?.getInt("arg_product_type")
            ?.let { ProductType.values()[it] } ?: ProductType.DEBIT_CARD
    }
    /**
     * These three are null when the argument is absent. Most checks treat a null isSignUp as
     * false.
     */
    private val isSignUp by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("arg_order_in_sign_up") as Boolean? }
    private val isForCard by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("arg_for_card") as Boolean? }
    private val scope by lazy(LazyThreadSafetyMode.NONE) { arguments?.get("scope") as String? }
    private val tokenProvider by inject<TokenProvider>()
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val issueCardAnalytics by inject<IssueCardAnalytics>()

    private val binding by viewBindingFragment(FragmentNewCardBinding::bind)
    /**
     * The view model is built with isSignUp defaulting to false, so it sees the same sign-up mode
     * as the checks below.
     */
    private val viewModel: NewCardViewModel by lifecycleScope.viewModel(this) { parametersOf(isSignUp ?: false, productType) }
    private val authViewModel: AuthViewModel by activityViewModels()
    private val themeDelegate by inject<ForteAppThemeDelegate>()

    private val benefitsAdapter = CompositeAdapter<BenefitCategoryItem>(
        CardBenefitsAdapterDelegate { onBenefitCategoryClicked(it) }
    )
    private val imagesCache = HashMap<CardLayout, Bitmap>()
    private val viewPagerAdapter = CompositeAdapter<RegistryCardItem>(
        NewCardWidgetAdapterDelegate()
    )

    /**
     * Registered while the fragment field is initialised, which the Activity Result API requires
     * before the fragment starts. A confirmed OTP opens the biometric prompt with scanId false.
     * Any other result does nothing.
     */
    private val otpActivityContract: ActivityResultLauncher<OtpActivity.Params> = registerForActivityResult(OtpActivity.Contract()) { result ->
        if (result.isOtpConfirmed)
            openBiometricDialog(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a cloned inflater with this wrapper makes the whole layout pick up the
        // current alternative theme.
        val wrapper = ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme)
        return super.onCreateView(
            inflater.cloneInContext(wrapper),
            container,
            savedInstanceState
        )
    }

    /**
     * Adapters are attached before the LiveData is observed, so a value delivered at once finds
     * the pager and list ready. Dialog result listeners are subscribed on every view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupRecyclerView()
        setListeners()
        observeViewModel()
        handleAlertListeners()
        handleEGOVWarningDialog()
    }

    override fun onDestroyView() {
        imagesCache.clear()
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.benefitsRecyclerView.run {
            // Animations are off, so resubmitted benefit lists swap without animating. Each item
            // gets 12dp on the right.
            itemAnimator = null
            adapter = benefitsAdapter
            val space = ItemSpace(right = 12.dp)
            addItemDecoration(
                SpacesItemDecoration(
                    space,
                    other = space
                )
            )
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = viewPagerAdapter
            // The same dimension drives both the gap between pages and the carousel transform,
            // which keeps neighbouring cards aligned.
            requireContext().resources.getDimensionPixelSize(R.dimen.new_card_viewpager_margin).let {
                horizontalSpaceDecoration(it)
                carouselPageTransformer(it)
            }
            onInfinitePageChange()
            onInfinitePageSelected { position ->
                if (currentCards.isNotEmpty()) {
                    onCardSelected(currentCards[position], position)
                }
            }
            offscreenPageLimit = 1
        }
    }

    /**
     * The view model is told about the selection at once. The view updates are posted so they run
     * after the current layout pass.
     */
    private fun onCardSelected(cardItem: RegistryCardItem, page: Int) {
        viewModel.onCardSelected(cardItem)
        with(binding) {
            root.post {
                indicatorView.selectedItemIndex = page
                selectedCardTitle.text = cardItem.title
                selectedCardDescription.text = cardItem.description
                // Chips are only built for two or more currencies. For [KZT, USD] the group is
                // shown with two chips and KZT checked. A single currency hides the group and adds
                // no chips.
                currenciesGroup.isVisible = cardItem.currencies.size > 1
                currenciesChipGroup.run {
                    removeAllViews()
                    when {
                        cardItem.currencies.size > 1 -> cardItem.currencies
                        else -> null
                    }?.forEach { currency ->
                        val chip = LayoutInflater.from(context).inflate(R.layout.item_chip_choice, this, false) as Chip
                        chip.id = View.generateViewId()
                        chip.text = "${currency.emoji} ${currency.name}"
                        chip.tag = currency
                        addView(chip)
                        if (currency == Currency.KZT) {
                            // Checking KZT goes through the group's checked-state listener, so the
                            // view model receives KZT as the default currency.
                            check(chip.id)
                        }
                    }
                }
            }
        }
    }

    fun onBenefitCategoryClicked(categoryItem: BenefitCategoryItem) {
        viewModel.onCategoryItemClicked(categoryItem)
    }

    private fun observeViewModel() {
        viewModel.cardsLiveData.observe(viewLifecycleOwner, ::handleCardsResult)
        viewModel.benefitsLiveData.observe(viewLifecycleOwner, ::handleBenefitsResult)
        viewModel.showDialogEvent.observe(viewLifecycleOwner) { showBottomSheet() }
        viewModel.productIdSavedEvent.observe(viewLifecycleOwner, ::handleProductIdSavedEvent)
        viewModel.validationEvent.observe(viewLifecycleOwner, ::handleEGOVValidationEvent)
        viewModel.otpEvent.observe(viewLifecycleOwner, ::handleOtpResult)
    }

    private fun setListeners() {
        // The tag of the first checked chip is the currency. A tag that is not a Currency falls
        // back to KZT.
        binding.currenciesChipGroup.setOnCheckedStateChangeListener { group, ids ->
            val tag = group.findViewById<Chip>(ids.first()).tag
            viewModel.onCurrencySelected((tag as? Currency) ?: Currency.KZT)
        }
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        binding.btnChoose.setSafeOnClickListener {
            // selectedCard indexes currentCards, so nothing happens until cards have loaded.
            if (currentCards.isEmpty()) return@setSafeOnClickListener
            // Sign-up and the ForteBlack card go through EGOV validation first. Every other case
            // goes straight to the biometric check.
            if (isSignUp == true || selectedCard.title == "ForteBlack") {
                viewModel.validateOnEGOV()
            } else continueCardRegistration()
        }
        // The biometrics screen reports back under "request_biometric". The flow continues only
        // when "is_biometric_passed" is true.
        parentFragmentManager.setFragmentResultListener(
            "request_biometric",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("is_biometric_passed", false)) viewModel.onContinueClicked()
        }
    }

    private fun continueCardRegistration() {
        val selectedCard = selectedCard
        // ForteBlack never counts as valid, so it always needs the biometric prompt. L3
        // non-residents pass if biometrics are not required or are already confirmed. Everyone
        // else needs a confirmed biometric.
        val biometricValid = when {
            selectedCard.title == "ForteBlack" -> false
            tokenProvider.isL3User && !tokenProvider.isResident ->
                !tokenProvider.isBiometriaRequired || tokenProvider.isBiometricConfirmed
            else -> tokenProvider.isBiometricConfirmed
        }
        when {
            biometricValid -> viewModel.onContinueClicked()
            else -> openBiometricDialog(selectedCard.scanID)
        }
    }

    private fun openTerms(card: CardRegistry) {
        // Creates the arguments when absent so the keys below survive into navigation. When
        // bundleOf gets the same key twice, the later pair is kept, so "issue_card_product_id"
        // holds colvirId.
        arguments = arguments ?: Bundle()
        arguments?.putAll(
            bundleOf(
                "issue_product_registry" to card,
                "issue_card_product_id" to card,
                "issue_card_product_id" to card.colvirId,
                "product_order_type" to ProductOrderType.NEW,
                "issue_card_flag" to Constants.DEBET_CARD_FLAG
            )
        )

        // Child cards go to the additional children card screen and every other product goes to
        // the selected-card screen. A navigation failure is logged and shown as a toast instead of
        // crashing.
        when (productType) {
            ProductType.CHILD_CARD -> runCatching {
                findNavController().navigate(R.id.action_newCardFragment_to_additionalChildrenCardFragment, arguments)
            }.onFailure {
                Timber.e(it, "Fail Issue ChildCard")
                context?.showToast(R.string.something_went_wrong)
            }
            else -> runCatching {
                findNavController().navigate(R.id.action_newCardFragment_to_newcardSelectedFragment, arguments)
            }.onFailure {
                Timber.e(it, "Fail Issue ChildCard")
                context?.showToast(R.string.something_went_wrong)
            }
        }
    }

    private fun showBottomSheet() {
        // Shown only during sign-up, and it cannot be dismissed by tapping outside.
        if (isSignUp == true) {
            NewCardBottomSheetFragment().apply { isCancelable = false }.show(childFragmentManager, null)
        }
    }

    /**
     * Stores the scan flag and stage in the arguments that the biometric dialog's positive button
     * later navigates with. Sign-up wins over isForCard. When neither is set, no stage is added.
     */
    private fun openBiometricDialog(scanId: Boolean? = true) {
        arguments = arguments ?: Bundle()
        arguments?.putAll(bundleOf("arg_scan_id" to scanId))
        when {
            isSignUp == true -> arguments?.putAll(bundleOf("arg_stage" to Stage.REGISTRATION.ordinal))
            isForCard == true -> {
                val bundle = SignUpBiometricsFragment.bundleForResult(Stage.OPENDEBITCARD)
                arguments?.putAll(bundle)
            }
        }
        showBiometricDialog()
    }

    /**
     * Its OK button is routed through REQUEST_CODE_EGOV_DIALOG to handleEGOVWarningDialog, which
     * asks for the EGOV OTP.
     */
    private fun showEGOVWarningDialog() {
        context?.let {
            ForteAlertDialog.Companion
                .Builder(it, parentFragmentManager, REQUEST_CODE_EGOV_DIALOG)
                .setTitle(R.string.auth_sign_up_biometric_egov_consent_warning_title)
                .setDescription(R.string.auth_sign_up_biometric_egov_consent_warning_text)
                .setPositiveButton(android.R.string.ok)
                .show()
        }
    }

    /**
     * Its positive button is routed through REQUEST_CODE_BIOMETRIC_DIALOG to handleAlertListeners,
     * which opens the biometrics screen.
     */
    private fun showBiometricDialog() {
        context?.let {
            ForteAlertDialog.Companion
                .Builder(it, parentFragmentManager, REQUEST_CODE_BIOMETRIC_DIALOG)
                .setTitle(R.string.need_biometric_id)
                .setDescription(R.string.confirm_biometric_id)
                .setPositiveButton(R.string.auth_sign_up_biometric_action_start)
                .setNegativeButton(R.string.cancel)
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .show()
        }
    }

    /**
     * A Success of true means the EGOV consent warning must be shown, which leads to the OTP. A
     * Success of false, or an Error, skips straight to the biometric check.
     */
    private fun handleEGOVValidationEvent(result: Resource<Boolean>) {
        loader.showOrHide(result is Resource.Loading)
        if (result is Resource.Success) {
            if (result.data) {
                showEGOVWarningDialog()
            } else {
                continueCardRegistration()
            }
        }
        if (result is Resource.Error) continueCardRegistration()
    }

    /**
     * Once the view model has requested the OTP, OtpActivity is launched with the EGOV scope, and
     * its result returns to otpActivityContract.
     */
    private fun handleOtpResult(result: Resource<Boolean>) {
        loader.showOrHide(result is Resource.Loading)
        if (result is Resource.Success) {
            otpActivityContract.launch(OtpActivity.Params("SCOPE_EGOV_VALIDATION", tokenProvider.username))
        } else if (result is Resource.Error) {
            showError(result.exception)
        }
    }

    /**
     * The index must fall within currentCards, which holds the loaded cards without the looping
     * copies added for the pager.
     */
    private val selectedCard: RegistryCardItem
        get() {
            val index = binding.viewPager.getCurrentItemForInfinite()
            return currentCards[index]
        }

    private val currentCards: List<RegistryCardItem>
        get() = (viewModel.cardsLiveData.value as? Resource.Success<*>)?.data as List<RegistryCardItem>? ?: emptyList()

    private fun handleProductIdSavedEvent(result: Resource<CardRegistry>) {
        loader.showOrHide(result is Resource.Loading)
        if (result is Resource.Error) {
            showError(result.exception)
            return
        }
        if (result is Resource.Success) {
            // This local shadows the nullable property and treats null as false.
            val isSignUp = isSignUp ?: false
            when {
                // The REGISTER scope is checked first, whatever the sign-up flag, and reports the
                // registration phone and IIN. The other branches use the stored profile values.
                scope == "REGISTER" -> {
                    issueCardAnalytics.onTariffChosen(
                        true,
                        result.data.name,
                        authViewModel.registrationPhoneNumber,
                        authViewModel.registrationIin
                    )
                    findNavController().navigate(R.id.action_newCardFragment_to_to_newSecretQuestionFragment, arguments)
                }
                !isSignUp -> {
                    issueCardAnalytics.onTariffChosen(
                        false,
                        result.data.name,
                        ProfileStorage.phone,
                        ProfileStorage.iin
                    )
                    openTerms(result.data)
                }
                else -> {
                    issueCardAnalytics.onTariffChosen(
                        false,
                        result.data.name,
                        ProfileStorage.phone,
                        ProfileStorage.iin
                    )
                    findNavController().navigate(R.id.action_newCardFragment_to_signUpBiometricsFragment, arguments)
                }
            }
        }
    }

    /**
     * Loading and error results leave the current benefit list in place.
     */
    private fun handleBenefitsResult(result: Resource<List<BenefitCategoryItem>>) {
        when (result) {
            is Resource.Success -> benefitsAdapter.submitList(result.data)
            is Resource.Empty -> benefitsAdapter.submitList(emptyList())
            else -> Unit
        }
    }

    private fun handleCardsResult(result: Resource<List<RegistryCardItem>>) {
        loader.showOrHide(result is Resource.Loading)
        // Hidden for anything but Success. onCardSelected later hides it again when a card has a
        // single currency.
        binding.currenciesGroup.isVisible = result is Resource.Success
        if (result is Resource.Error) {
            showError(result.exception)
            return
        }
        if (result is Resource.Success) {
            // For [A, B, C] the pager list is [B, C, A, B, C, A, B]. Position 2 is the first real
            // card and position 3 the second. With exactly two cards, lastIndex - 1 is 0, so the
            // list stays valid.
            if (result.data.size > 1) {
                if (productType == ProductType.SOLO_CARD) {
                    issueCardAnalytics.onClickToOpenSoloCard()
                }
                binding.indicatorView.isVisible = true
                binding.indicatorView.itemsCount = result.data.size
                // The last two and the first two cards are repeated at the edges so the pager can loop
                val icons = listOf(
                    result.data[result.data.lastIndex - 1],
                    result.data.last()
                ) + result.data + listOf(
                    result.data.first(),
                    result.data[1]
                )
                viewPagerAdapter.submitList(icons)

                // Solo cards open on SOLO_CARD_POSITION and every other product on
                // BLACK_CARD_POSITION, without a scroll animation.
                binding.viewPager.setCurrentItem(
                    when (productType) {
                        ProductType.SOLO_CARD -> SOLO_CARD_POSITION
                        else -> BLACK_CARD_POSITION
                    },
                    false
                )
            } else {
                // With zero or one card there is no looping padding and no page indicator.
                binding.indicatorView.isVisible = false
                viewPagerAdapter.submitList(result.data)
            }
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // When there is no earlier destination in this graph, the host activity is closed instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun handleEGOVWarningDialog() {
        // Bound to the fragment lifecycle with the same request code as showEGOVWarningDialog, so
        // only that dialog's result reaches this listener.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_EGOV_DIALOG,
            positiveButtonListener = { viewModel.generateEGOVOtp() }
        )
    }

    fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_BIOMETRIC_DIALOG,
            positiveButtonListener = {
                runCatching {
                    // Passes the arguments filled in by openBiometricDialog. A navigation failure
                    // is only logged.
                    findNavController().navigate(R.id.action_newCardFragment_to_signUpBiometricsFragment, arguments)
                }.onFailure {
                    Timber.e(it, "Fail navigate to Biometric Fragment ")
                }
            }
        )
    }

    companion object {
        /**
         * The request codes link each dialog builder to its subscribeListeners call. The positions
         * index into the padded pager list built in handleCardsResult.
         */
        private const val REQUEST_CODE_BIOMETRIC_DIALOG = "REQUEST_CODE_BIOMETRIC_DIALOG"
        private const val REQUEST_CODE_EGOV_DIALOG = "REQUEST_CODE_EGOV_DIALOG"
        private const val SOLO_CARD_POSITION = 2
        private const val BLACK_CARD_POSITION = 3
    }
}
