/*
 * Screen for changing one card limit. The limit, card external id and product arrive as arguments
 * built by bundle(). initViews fills the used, current and max texts and pre-fills the input, and
 * the watcher keeps Save enabled only for a changed number. Save checks the value against maxValue
 * and sends EditLimitParams through EditLimitViewModel. That view model's editLimitLiveData then
 * drives the loader, the error dialogs and the success dialog, which pops back to the limits
 * screen. onViewCreated attaches listeners before initViews, so the pre-filled text already passes
 * through the watcher.
 */
package kz.calsavo.app.ui.products.settings.details.limit.editLimit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ProductsAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.utils.hideKeyboard
import kz.calsavo.app.core.utils.showKeyboard
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentSettingsLimitEditBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isChildCard
import kz.calsavo.app.entity.limits.Currency
import kz.calsavo.app.entity.limits.Limit
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class EditLimitFragment : BaseFragment(R.layout.fragment_settings_limit_edit) {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentSettingsLimitEditBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    private val productsAnalytics: ProductsAnalytics by inject()

    /**
     * The view model is resolved from this fragment's Koin lifecycle scope, not the activity's.
     */
    private val viewModel: EditLimitViewModel by lifecycleScope.viewModel(this)

    /**
     * Built on first use, because requireContext() needs the fragment to be attached.
     */
    private val loader by lazy {
        ForteLoaderDialog(context = requireContext())
    }

    // Save is enabled only for a valid number that differs from the current limit
    private val watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s.toString()
            with(binding.clearAmount) {
                showOrHide(text.isNotEmpty())
            }
            // Grouping spaces are stripped before parsing; for example, "12 500" becomes 12500.0,
            // and Save is enabled only if the current limit is not 12500.
            text.replace(" ", "").let { value ->
                val amount = value.toDoubleOrNull()
                binding.btnSaveChanges.isEnabled =
                    amount != null && amount.compareTo(limit.currentValue) != 0
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * These lazy readers use no synchronization and are only touched from view callbacks on the
     * main thread.
     */
    private val cardExternalId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CARD_EXTERNAL_ID) as String?
    }
    private val limit: Limit by lazy(LazyThreadSafetyMode.NONE) {
        // The limit argument is required; a missing one makes this cast throw on first access.
        arguments?.get(ARG_LIMIT) as Limit
    }
    private val product: Product? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT) as Product?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        observeViewModel()
        initViews()
        binding.editLimit.showKeyboard(requireContext())
    }

    /**
     * Whatever dialog is being restored, this screen rebuilds the limit-changed dialog, the only
     * one it shows through showDialog.
     */
    override fun restoreDialog(savedInstanceState: Bundle?) {
        showLimitChangeDialog()
    }

    private fun initViews() {
        // Falls back to the KZT symbol when the limit carries no currency.
        val currencySymbol = limit.currency?.symbol ?: Currency.KZT.symbol

        // Counter limits are counts shown as plain integers without a currency, so currentValue
        // 5.0 shows "5". Money limits are formatted as Balance strings and may also fill the
        // max-limit text.
        val (usedLimitText, currentLimitText) = if (limit.isCounter) {
            val usedLimitText =
                getString(R.string.used_limit, limit.usedValue.toInt().toString())
            val currentLimitText =
                getString(R.string.current_limit, limit.currentValue.toInt().toString())

            usedLimitText to currentLimitText
        } else {
            val usedLimitBalance = Balance(
                amount = limit.usedValue,
                currency = currencySymbol,
            ).toString()
            val currentLimitBalance = Balance(
                amount = limit.currentValue,
                currency = currencySymbol,
            ).toString()

            // textMaxLimit is set only when maxValue exists; otherwise it keeps whatever the
            // layout gives it.
            limit.maxValue?.let {
                val maxLimitText = Balance(
                    amount = it,
                    currency = currencySymbol,
                ).toString()

                getString(R.string.msg_max_limit, limit.name, maxLimitText).let { text ->
                    binding.textMaxLimit.text = text
                }
            }

            val usedLimitText = getString(R.string.used_limit, usedLimitBalance)
            val currentLimitText = getString(R.string.current_limit, currentLimitBalance)

            usedLimitText to currentLimitText
        }

        binding.textUsedLimit.text = usedLimitText
        binding.textCurrentLimit.text = currentLimitText
        binding.limitName.text = limit.name
        // This setText runs after the watcher is attached, so Save starts disabled because the
        // value equals the current limit.
        if (limit.isCounter) {
            binding.editLimit.setText(limit.currentValue.toInt().toString())
        } else {
            binding.editLimit.setText(DecimalUtils.round(limit.currentValue, 0).toString())
        }
    }

    private fun initListener() {
        // Only a CardEntity can count as a child card; any other product sends isChildCard as
        // false.
        val card = product as? CardEntity

        with(binding) {
            toolbarLayout.setNavigationOnClickListener {
                handleBackPress()
            }
            editLimit.addTextChangedListener(watcher)
            clearAmount.setSafeOnClickListener {
                editLimit.setText("")
            }
            btnSaveChanges.setSafeOnClickListener {
                // The analytics event fires on every tap, even when the input is later rejected as
                // empty or not a number.
                productsAnalytics.saveLimit(product)

                val limitValue = editLimit.text.toString()
                    .replace(" ", "")

                if (limitValue.isEmpty()) return@setSafeOnClickListener

                // Input that is still not a number after removing spaces parses to null, and the
                // tap then does nothing.
                limitValue.toDoubleOrNull()?.let {
                    // Only values strictly above maxValue are rejected; for a max of 1000000, an
                    // input of 1000000 is sent and 1000001 opens the exceed dialog.
                    if (limit.maxValue != null && it > limit.maxValue!!) {
                        showLimitExceedDialog()
                    } else {
                        requireActivity().hideKeyboard()
                        changeLimit(it, card?.isChildCard == true)
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.editLimitLiveData.observe(viewLifecycleOwner, ::handleEditLimits)
    }

    private fun handleEditLimits(response: Resource<Unit>) {
        // Every state other than Loading, including Error and Success, hides the loader.
        loader.showOrHide(response is Resource.Loading)

        when (response) {
            is Resource.Error -> {
                val exception = response.exception
                // Network errors show the API's own message and show nothing when it has none; all
                // other exceptions go to showError.
                if (exception is NetworkException) {
                    exception.anthillApiError?.message?.let {
                        showErrorMessageDialog(it)
                    }
                } else {
                    showError(exception)
                }
            }

            is Resource.Success -> {
                showLimitChangeDialog()
            }

            else -> {}
        }
    }

    private fun showErrorMessageDialog(message: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.error)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .setType(ForteAlertDialog.Companion.Type.VERTICAL)
                .show()
        }
    }

    private fun showLimitExceedDialog() {
        productsAnalytics.showLimitInvalidValue(product)

        // The maximum is shown as the raw Double text, so 1000000 appears as "1000000.0".
        getString(R.string.msg_limit_exceed, limit.maxValue.toString()).let {
            context?.let { context ->
                ForteAlertDialog.Companion.Builder(context, parentFragmentManager)
                    .setTitle(R.string.invalid_value)
                    .setDescription(it)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    private fun showLimitChangeDialog() {
        productsAnalytics.showLimitChangedPage(product)

        val title = getString(R.string.ready)
        val description = getString(R.string.limit_changed_desc)
        val buttonText = getString(R.string.continue_cap)
        val button = ActionDialog.ActionButton(
            title = buttonText,
            style = ActionDialog.ButtonStyle.PURPLE,
            listener = object : ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    // Pops back to limits_dest while keeping it on the stack, so the limits list
                    // is on top again.
                    findNavController().popBackStack(R.id.limits_dest, false)
                    dialog.dismiss()
                }
            },
        )

        showDialog(
            title = title,
            message = description,
            icon = R.drawable.ic_check,
            buttons = listOf(button),
            tag = TAG_DIALOG_LIMIT_CHANGED,
        )
    }

    /**
     * limitOwnerType is sent as its name string; cardExternalId must have been passed in the
     * arguments.
     */
    private fun changeLimit(amount: Double, isChildCard: Boolean) {
        viewModel.changeLimitValue(
            params = EditLimitParams(
                limitId = limit.id,
                cardExternalId = cardExternalId!!,
                amount = amount,
                limitOwnerType = limit.limitOwnerType.name,
                isChildCard = isChildCard,
            ),
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base handling runs, this navigates up one destination.
        findNavController().navigateUp()
    }

    companion object {
        private const val ARG_CARD_EXTERNAL_ID = "arg_card_external_id"
        private const val ARG_LIMIT = "arg_limit"
        private const val ARG_PRODUCT = "arg_product"

        private const val TAG_DIALOG_LIMIT_CHANGED = "tag_dialog_limit_changed"

        /**
         * Builds the arguments that the lazy readers above expect, under the same keys; product
         * may be null.
         */
        fun bundle(cardExternalId: String, limit: Limit, product: Product?): Bundle {
            return Bundle().apply {
                putString(ARG_CARD_EXTERNAL_ID, cardExternalId)
                putParcelable(ARG_LIMIT, limit)
                putParcelable(ARG_PRODUCT, product)
            }
        }
    }
}

private const val AMOUNT_PRECISION: Int = 0
