/*
 * Runs the profile settings screen: a list built from six adapter delegates is filled from
 * ProfileViewModel's settingItem stream, and row clicks come back to this fragment through the
 * delegates' listener interfaces. Most clicks log a profile analytics event and then either
 * navigate or ask one of two view models to load data. Loaded product lists open a bottom sheet
 * whose pick returns through onResultBottomSheet, keyed by tag. Visa alias messages open alert
 * dialogs whose button results are routed by request code in handleAlertListeners. Both view
 * models' progress streams drive one shared loader dialog.
 */
package kz.calsavo.app.ui.main.profile

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.auth.AuthTokenProvider
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.AuthAnalytics
import kz.calsavo.app.core.matomo.ProfileAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentProfileBinding
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.Address
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.auth.fingerprint_utils.FingerprintStrategy
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup.OnSetFingerprintCallback
import kz.calsavo.app.ui.auth.fingerprint_utils.strategies.setup.SetFingerprintStrategy
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.main.home.model.ChangeAliasDialogParams
import kz.calsavo.app.ui.main.profile.adapter.ProfileItem
import kz.calsavo.app.ui.main.profile.adapter.delegate.ProfileAccountAdapterDelegate
import kz.calsavo.app.ui.main.profile.adapter.delegate.ProfileAuthAdapterDelegate
import kz.calsavo.app.ui.main.profile.adapter.delegate.ProfileInfoAdapterDelegate
import kz.calsavo.app.ui.main.profile.adapter.delegate.ProfilePersonalDataAdapterDelegate
import kz.calsavo.app.ui.main.profile.adapter.delegate.ProfileSecurityAdapterDelegate
import kz.calsavo.app.ui.main.profile.adapter.delegate.ProfileVisaAliasAdapterDelegate
import kz.calsavo.app.ui.main.profile.secretQuestion.check.CheckSecretQuestionFragment
import kz.calsavo.app.ui.main.profile.visaAlias.VisaAliasMessage
import kz.calsavo.app.ui.main.profile.visaAlias.VisaAliasViewModel
import kz.calsavo.app.ui.products.settings.details.issue.add.CityListBottomSheetFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CitySelectListener
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Implements every row listener, the bottom sheet listener, the fingerprint setup callback and the
 * city listener, so this one object receives all user choices made on the screen and in the sheets
 * and dialogs it opens.
 */
class ProfileFragment :
    BaseFragment(R.layout.fragment_profile),
    BottomSheetListener,
    ProfilePersonalDataAdapterDelegate.OnClickListener,
    ProfileAccountAdapterDelegate.OnClickListener,
    ProfileVisaAliasAdapterDelegate.OnClickListener,
    ProfileSecurityAdapterDelegate.OnClickListener,
    ProfileAuthAdapterDelegate.OnClickListener,
    OnSetFingerprintCallback,
    CitySelectListener {

    private val binding by viewBinding(FragmentProfileBinding::bind)
    private val profileAnalytics: ProfileAnalytics by inject()
    /**
     * Scoped to the fragment's Koin lifecycle scope, so the view model outlives view recreation
     * but not the fragment.
     */
    private val viewModel: ProfileViewModel by lifecycleScope.viewModel(this)
    /**
     * Lazy because requireContext only works once the fragment is attached; the dialog is created
     * on first use.
     */
    private val forteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }
    /**
     * Held as a field rather than created per view, so initRecycler reattaches the same adapter
     * after view recreation; every delegate except the info one reports clicks back to this
     * fragment.
     */
    private val adapter = CompositeAdapter(
        ProfileInfoAdapterDelegate(),
        ProfilePersonalDataAdapterDelegate(this),
        ProfileAccountAdapterDelegate(this),
        ProfileVisaAliasAdapterDelegate(this),
        ProfileSecurityAdapterDelegate(this),
        ProfileAuthAdapterDelegate(this)
    )
    private val authAnalytics: AuthAnalytics by inject()
    private val tokenProvider by inject<TokenProvider>()
    /**
     * Built on the first biometric request only; passing this makes the setup outcome arrive in
     * the onSetupFingerprint callbacks.
     */
    private val fingerprintStrategy: FingerprintStrategy by lazy {
        SetFingerprintStrategy(
            authAnalytics,
            tokenProvider,
            this
        )
    }

    private val visaAliasViewModel: VisaAliasViewModel by lifecycleScope.viewModel(this)
    /**
     * The recycler is set up before observers start, so the first settingItem emission lands in an
     * attached adapter; dialog result listeners are subscribed again on each view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        observeData()
        handleAlertListeners()
        // FLAG_SECURE goes on the whole activity window and nothing in this class clears it, so
        // screenshots stay blocked after leaving this screen.
        if (ForteApplication.isBlockScreenshot()) {
            requireActivity().window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Loads regions once per view creation; openCities later emits the city list when the
        // region row is tapped.
        viewModel.fetchRegionsWithCities()
    }

    /**
     * Both progress streams call showLoader, which rereads both values, so the loader stays up
     * while either model is busy; visa alias results are forwarded into ProfileViewModel so the
     * list shows them.
     */
    fun observeData() {
        viewModel.openProducts.observe(viewLifecycleOwner, this::onProductsLoaded)
        viewModel.progress.observe(viewLifecycleOwner) { showLoader() }
        viewModel.error.observe(viewLifecycleOwner, this::handleError)
        viewModel.settingItem.observe(viewLifecycleOwner, this::updateProfileItems)
        viewModel.openCities.observe(viewLifecycleOwner, this::openCityListBottomSheetFragment)
        visaAliasViewModel.progress.observe(viewLifecycleOwner) { showLoader() }
        visaAliasViewModel.visaAlias.observe(viewLifecycleOwner) { viewModel.updateVisaAlias(it) }
        visaAliasViewModel.openProductsList.observe(viewLifecycleOwner, this::openSetDefaultVisaAliasList)
        visaAliasViewModel.errorMessage.observe(viewLifecycleOwner, this::showVisaAliasDialog)
    }

    /**
     * Hides the loader before the fragment is destroyed; because the dialog is lazy, this also
     * creates it if it was never shown.
     */
    override fun onDestroy() {
        forteLoaderDialog.hide()
        super.onDestroy()
    }

    /**
     * Reloads profile and settings on every resume, so changes made on screens opened from here
     * show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getProfileAndSettings()
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun updateProfileItems(items: List<ProfileItem>) {
        adapter.submitList(items)
    }

    /**
     * The emitted value is ignored. For example, if main progress turns false while the visa alias
     * progress is still true, the loader stays visible.
     */
    fun showLoader() {
        forteLoaderDialog.showOrHide(
            viewModel.progress.value == true || visaAliasViewModel.progress.value == true
        )
    }

    fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The tag is the one passed to instanceForProducts or instanceForVisaAlias when the sheet was
     * opened; any other tag is ignored, and the picked item is cast to Product.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        when (tag) {
            DEFAULT_ACCOUNT -> {
                profileAnalytics.changeDefaultAccount()
                viewModel.changeUserAccount(product as Product)
            }
            DEFAULT_VISA_ALIAS -> {
                visaAliasViewModel.createOrUpdateVisaAlias(product as Product)
            }
        }
    }

    override fun onAutoPaymentClicked() {
        profileAnalytics.openAutoOperations()
    }

    override fun onAddressChangeClicked(address: Address?) {
        profileAnalytics.openAddresses()

        findNavController().navigate(R.id.open_addresses_action)
    }

    override fun onRegionChangeClicked(cityName: String?) {
        viewModel.onServiceRegionClicked(cityName)
    }

    /**
     * Navigates only when a phone number is stored; with no phone, only the analytics event is
     * logged.
     */
    override fun onSecretQuestionChangeClicked() {
        profileAnalytics.openChangeSecretQuestion()
        if (ProfileStorage.getPhone() != null) {
            val phone = ProfileStorage.getPhone()!!
            findNavController().navigate(R.id.open_secret_question_check_action, CheckSecretQuestionFragment.bundle(0, phone))
        }
    }

    override fun onPasswordChangeClicked() {
        profileAnalytics.openChangePassword()
        findNavController().navigate(R.id.open_password_change_action)
    }

    override fun onCodeWordChangeClicked() {
        findNavController().navigate(R.id.open_code_word_change_action)
    }

    override fun onPeriodChangeClicked() {
        profileAnalytics.openChangePasswordPeriod()
        findNavController().navigate(R.id.open_period_change_action)
    }

    /**
     * The result does not return here; it arrives through openProducts into onProductsLoaded.
     */
    override fun onAccountChangeClicked() {
        profileAnalytics.changeAccountsList()
        viewModel.getProducts()
    }

    /**
     * A null emission opens nothing; otherwise a product sheet tagged DEFAULT_ACCOUNT is shown.
     */
    private fun onProductsLoaded(products: Products?) {
        products?.let {
            val bottomSheet = BottomSheetFragment
                .instanceForProducts(DEFAULT_ACCOUNT, products = it)

            bottomSheet.setBottomSheetListener(this)
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }
    }

    /**
     * Turning the switch on marks it enabled and then starts fingerprint setup, whose callbacks
     * set the final true or false. Turning it off records REFUSED in AuthStorage.
     */
    override fun onTouchIdChecked(checked: Boolean) {
        viewModel.updateTouchIdEnable(checked)
        if (checked) {
            profileAnalytics.enableTouchId()
            requestBiometric()
        } else {
            profileAnalytics.disableTouchId()
            AuthStorage.setBiometric(AuthTokenProvider.BiometricStatus.REFUSED)
        }
    }

    /**
     * Turning the switch on takes effect at once. Turning it off changes nothing yet: the dialog's
     * handlers in handleAlertListeners either switch to OTP or restore LOCAL_BIOMETRY.
     */
    override fun onPaymentTouchIdChecked(checked: Boolean) {
        if (checked) {
            viewModel.updateTransactionSecurityMethod(checked)
            ProfileStorage.setTransactionsSecurityMethod(ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY)
        } else {
            showChangeTransactionMethodDialog()
        }
    }

    private fun requestBiometric() {
        fingerprintStrategy.execute()
    }

    fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * After the base handling, the whole activity is finished, not just this fragment.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    /**
     * Only a Success opens the sheet; any other Resource state is ignored.
     */
    private fun openSetDefaultVisaAliasList(products: Resource<Products>) {
        if (products is Resource.Success) {
            openSetDefaultVisaAliasBottomSheet(products.data)
        }
    }

    private fun openSetDefaultVisaAliasBottomSheet(products: Products) {

        val bottomSheet = BottomSheetFragment
            .instanceForVisaAlias(DEFAULT_VISA_ALIAS, products = products)

        bottomSheet.setBottomSheetListener(this)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)

    }

    /**
     * Null messages are skipped. A foreign card change asks for confirmation with the product, a
     * delete asks for confirmation, and any other message is shown as an error titled from the
     * message.
     */
    private fun showVisaAliasDialog(message: VisaAliasMessage?) {
        message?.let {
            when (it) {
                is VisaAliasMessage.ChangeForeignCard -> showChangeAliasDialog(it.product)
                VisaAliasMessage.ConfirmDelete -> showDeleteAliasDialog()
                else -> showVisaAliasError(it)
            }
        }
    }

    /**
     * The request code must match the one subscribed in handleAlertListeners, or the button press
     * reaches no handler.
     */
    private fun showChangeTransactionMethodDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(
                it,
                parentFragmentManager,
                REQUEST_CODE_CHANGE_METHOD_DIALOG
            )
                .setTitle(R.string.disable_touch_id)
                .setDescription(R.string.confirm_by_sms)
                .setPositiveButton(android.R.string.yes)
                .setNegativeButton(android.R.string.cancel)
                .show()
        }
    }

    private fun showDeleteAliasDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(
                it,
                parentFragmentManager,
                REQUEST_CODE_DELETE_ALIAS_DIALOG
            )
                .setTitle(R.string.bid_confirmation)
                .setDescription(R.string.visa_alias_delete_default_card_description)
                .setPositiveButton(R.string.delete)
                .setNegativeButton(android.R.string.cancel)
                .show()
        }
    }

    /**
     * The product travels in the dialog's custom params, so the positive handler gets it back as
     * ChangeAliasDialogParams.
     */
    private fun showChangeAliasDialog(product: Product) {
        context?.let {
            ForteAlertDialog.Companion.Builder(
                it,
                parentFragmentManager,
                REQUEST_CODE_CHANGE_ALIAS_DIALOG
            )
                .setTitle(R.string.visa_alias_change_default_card_title)
                .setDescription(R.string.visa_alias_change_default_card_description)
                .setPositiveButton(android.R.string.ok)
                .setNegativeButton(android.R.string.cancel)
                .setCustomParams(ChangeAliasDialogParams(product))
                .show()
        }
    }

    private fun showVisaAliasError(message: VisaAliasMessage) {
        context?.let {
            ForteAlertDialog.Companion.Builder(
                it,
                parentFragmentManager,
                REQUEST_CODE_VISA_ALIAS_ERROR_DIALOG
            )
                .setTitle(message.title)
                .setPositiveButton(android.R.string.ok)
                .show()
        }
    }

    override fun onVisaAliasCardClicked() {
        visaAliasViewModel.getProducts()
    }

    /**
     * The isDefault flag is changed in place on the items already in the list, without submitting
     * a new list, and then the view model is told.
     */
    override fun onSetVisaAliasDefaultToggle(isDefault: Boolean) {
        adapter.currentList.forEach {
            if (it is ProfileItem.VisaAliasItem) {
                it.isDefault = isDefault
            }
        }

        visaAliasViewModel.setDefaultToggle(isDefault)
    }

    /**
     * Pairs each request code with its handlers on parentFragmentManager, the same manager the
     * dialogs are shown on. In the three visa alias pairings, every handler except the confirming
     * one clears the view model's error, so the message is not shown again.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_CHANGE_ALIAS_DIALOG,
            { params: ChangeAliasDialogParams? ->
                params?.let {
                    // Params may be null, and then nothing is updated.
                    visaAliasViewModel.updateVisaAlias(it.product)
                }
            },
            { visaAliasViewModel.clearError() },
            { visaAliasViewModel.clearError() }
        )

        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_DELETE_ALIAS_DIALOG,
            { visaAliasViewModel.deleteAlias() },
            { visaAliasViewModel.clearError() },
            { visaAliasViewModel.clearError() }
        )

        // Has one positional handler plus a named negative one; both only clear the error.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_VISA_ALIAS_ERROR_DIALOG,
            { visaAliasViewModel.clearError() },
            negativeButtonListener = { visaAliasViewModel.clearError() }
        )

        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_CHANGE_METHOD_DIALOG,
            {
                // The first handler is run when the user agrees to disable touch confirmation: OTP
                // is stored locally and the view model is told biometry is off.
                ProfileStorage.setTransactionsSecurityMethod(
                    ProfileStorage.TransactionSecurityMethod.OTP
                )
                viewModel.updateTransactionSecurityMethod(false)
            },
            {
                // The other handler puts LOCAL_BIOMETRY back, so the switch returns to on.
                ProfileStorage.setTransactionsSecurityMethod(
                    ProfileStorage.TransactionSecurityMethod.LOCAL_BIOMETRY
                )
                viewModel.updateTransactionSecurityMethod(true)
            }
        )
    }

    /**
     * Fingerprint setup finished, so the login touch switch is confirmed on.
     */
    override fun onSetupFingerprintComplete() {
        viewModel.updateTouchIdEnable(true)
    }

    /**
     * Cancel and unavailable both turn the switch back off after onTouchIdChecked set it on.
     */
    override fun onSetupFingerprintCancel() {
        viewModel.updateTouchIdEnable(false)
    }

    override fun onSetupFingerprintUnavailable() {
        viewModel.updateTouchIdEnable(false)
    }

    override fun addProduct(resultTag: String?) {
    }

    override fun onShowDialog(
        title: String,
        description: String,
        icon: Int,
        buttons: List<ActionDialog.ActionButton>,
        orientation: Int
    ) {
        showDialog(title, description, icon, buttons, orientation, null)
    }

    /**
     * Gives the listener interface the fragment that is hosting the sheets and dialogs.
     */
    override val fragment: Fragment
        get() = this

    /**
     * A city with no DTO or no id is ignored; otherwise its id and display name are saved.
     */
    override fun onCitySelected(item: CityItem) {
        item.cityDto?.id?.let { viewModel.saveCity(it, item.name) }
    }

    /**
     * Shown without a tag; the pick returns through onCitySelected.
     */
    private fun openCityListBottomSheetFragment(cityList: List<CityItem>) {
        val cityListBottomSheetFragment = CityListBottomSheetFragment.instance(cityList)
        cityListBottomSheetFragment.show(childFragmentManager, null)
    }

    /**
     * The private request codes pair each dialog with its subscription; the public tags are
     * matched in onResultBottomSheet.
     */
    companion object {
        private const val REQUEST_CODE_CHANGE_ALIAS_DIALOG = "REQUEST_CODE_CHANGE_ALIAS_DIALOG"
        private const val REQUEST_CODE_DELETE_ALIAS_DIALOG = "REQUEST_CODE_DELETE_ALIAS_DIALOG"
        private const val REQUEST_CODE_VISA_ALIAS_ERROR_DIALOG = "REQUEST_CODE_VISA_ALIAS_ERROR_DIALOG"
        private const val REQUEST_CODE_CHANGE_METHOD_DIALOG = "REQUEST_CODE_CHANGE_METHOD_DIALOG"
        const val DEFAULT_ACCOUNT = "default_account"
        const val DEFAULT_VISA_ALIAS = "default_visa_alias"
    }
}
