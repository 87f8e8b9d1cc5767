/*
 * Base screen for an installment calculator: it inflates a shared layout under the theme given by
 * an injected theme delegate and drives a period slider, amount labels and a proceed button from a
 * view model that each subclass supplies. Once the view exists, it sets the toolbar title, lets
 * the subclass set up its editor, subscribes to the view model's LiveData and then attaches
 * listeners. LiveData updates set labels, colours, the slider range and the button state. Slider
 * moves and button taps go back to the view model. A failed load of slider values shows the error
 * and leaves the screen.
 */
package kz.calsavo.app.ui.products.loans.installment.calculator

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getColorCompat
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentInstallmentCalculatorBinding
import kz.calsavo.app.entity.Balance
import org.koin.android.ext.android.inject

abstract class AbstractInstallmentCalculatorFragment<
        VM : AbstractInstallmentCalculatorViewModel
        > : BaseFragment(R.layout.fragment_installment_calculator) {

    protected val binding by viewBindingFragment(FragmentInstallmentCalculatorBinding::bind)

    protected abstract val viewModel: VM

    // Lazy, so requireContext() is only called once the fragment is attached, on the first show or
    // hide.
    protected val loader by lazy { ForteLoaderDialog(requireContext()) }

    @get:StringRes
    abstract val toolbarTitle: Int

    private val themeDelegate by inject<ForteAppThemeDelegate>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wrapping the inflater's context in the current theme makes the layout inflated by the
        // base class resolve its theme attributes, including colorAccent, from that theme.
        val altyContext =
            ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme)
        val altyLayoutInflater = inflater.cloneInContext(altyContext)
        return super.onCreateView(altyLayoutInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initEditor()
        observeViewModel()
        setListeners()
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(toolbarTitle)
    }

    abstract fun initEditor()

    protected open fun observeViewModel() {
        viewModel.sliderValues.observe(viewLifecycleOwner, ::observeSliderValues)
        viewModel.availableAmount.observe(viewLifecycleOwner, ::observeAvailableAmount)
        viewModel.selectedSliderValue.observe(viewLifecycleOwner, ::observeSliderValue)
        viewModel.isButtonEnabled.observe(viewLifecycleOwner, ::observeButtonEnabled)
        viewModel.typedAmountError.observe(viewLifecycleOwner, ::observeTypedAmountError)

        viewModel.monthlyPaymentAmount.observe(
            viewLifecycleOwner,
            ::observeMonthlyPaymentAmount
        )
        viewModel.overpaymentAmount.observe(viewLifecycleOwner, ::observeOverpaymentAmount)
        viewModel.totalAmount.observe(viewLifecycleOwner, ::observeTotalAmount)
        viewModel.sliderValueErrorEvent.observe(viewLifecycleOwner, ::observeSliderValueError)
        viewModel.productName.observe(viewLifecycleOwner, ::observeProductName)
    }

    private fun observeProductName(name: String?) = with(binding) {
        tvDebitFrom.showOrHide(!name.isNullOrBlank())
        tvDebitFrom.text = getString(R.string.debit_will_from_card, name)
    }

    private fun observeSliderValues(values: Resource<out SparseArray<SliderValue>>) {
        // The loader is shown only while loading and is hidden for both success and error.
        loader.showOrHide(values is Resource.Loading)
        when (values) {
            is Resource.Error -> {
                showError(values.exception)
                handleBackPress()
            }
            is Resource.Success -> {
                // The data is read by key: keys 0 and size-1 are taken as the ends, and the slider
                // range 0..size-1 maps each step to one key. For example, three periods keyed 0, 1
                // and 2 give valueTo = 2, with the end labels taken from keys 0 and 2.
                val firstValue = values.data[0]
                val lastIndex = values.data.size() - 1
                val lastValue = values.data[lastIndex]
                with(binding) {
                    slider.valueTo = lastIndex.toFloat()
                    tvFirstMonth.text = getString(
                        R.string.installment_period_suffix,
                        firstValue.monthCount
                    )
                    tvLatestMonth.text = getString(
                        R.string.installment_period_suffix,
                        lastValue.monthCount
                    )
                }
                // The slider's change listener fires only on changes, so the current position is
                // pushed to the view model here to pick a value from the newly loaded data.
                viewModel.setSelectedSliderValue(binding.slider.value)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun observeAvailableAmount(availableAmount: Balance) {
        binding.tvAvailableAmount.text = getString(
            R.string.available_balance_with_value,
            availableAmount.toSpan()
        )
    }

    private fun observeSliderValue(sliderValue: SliderValue) {
        binding.tvSelectedPeriod.text = getString(
            R.string.installment_period_suffix,
            sliderValue.monthCount
        )
        // isDefault is checked first, then isOverpayment. The default branch changes only the text
        // colour and leaves the track tint as it was last set.
        when {
            sliderValue.isDefault -> {
                binding.tvSelectedPeriod.setTextColor(getThemeColor(android.R.attr.colorAccent))
            }
            sliderValue.isOverpayment -> {
                binding.tvSelectedPeriod.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.kit_color_button_purple_light
                    )
                )
                binding.slider.trackActiveTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.kit_color_button_purple_light
                    )
                )
            }
            else -> {
                binding.tvSelectedPeriod.setTextColor(getThemeColor(R.attr.colorAccent))
                binding.slider.trackActiveTintList = ColorStateList.valueOf(
                    getThemeColor(R.attr.colorAccent)
                )
            }
        }
    }

    private fun observeButtonEnabled(isEnabled: Boolean) {
        binding.btnProceed.isEnabled = isEnabled
    }

    // True means the typed amount is valid: the balance text stays secondary-coloured, and turns
    // pink-red otherwise.
    private fun observeTypedAmountError(isValid: Boolean) {
        if (isValid) {
            binding.tvAvailableAmount.setTextColor(
                getThemeColor(android.R.attr.textColorSecondary)
            )
        } else {
            binding.tvAvailableAmount.setTextColor(
                requireContext().getColorCompat(R.color.colorPinkRed)
            )
        }
    }

    private fun observeMonthlyPaymentAmount(amount: Double) {
        // The currency is fixed to KZT here and in the two methods below, whatever currency the
        // available balance carries.
        binding.tvMonthlyPaymentValue.text = Balance(amount, "KZT").toSpan()
    }

    private fun observeOverpaymentAmount(amount: Double) {
        binding.tvOverpaymentValue.text = Balance(amount, "KZT").toSpan()
    }

    private fun observeTotalAmount(amount: Double) {
        binding.tvTotalAmount.text = Balance(amount, "KZT").toSpan()
    }

    // The resolved message is wrapped in an exception so it can go through the same showError path
    // as load failures.
    private fun observeSliderValueError(textResource: TextResource) {
        showError(
            IllegalStateException(
                textResource.getString(requireContext())
            )
        )
    }

    protected open fun setListeners() = with(binding) {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // The raw float position goes to the view model, which resolves it to a slider value.
        slider.addOnChangeListener { _, progress, _ ->
            viewModel.setSelectedSliderValue(progress)
        }
        btnProceed.setSafeOnClickListener { viewModel.tryProceedInstallment() }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp() returns false when there is no destination to go back to. The activity is
        // then finished so that back, or a failed load, still leaves the screen.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

}
