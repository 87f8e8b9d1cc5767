/*
 * Collects a source product, a whole-number amount and a city, then opens the account terms screen
 * with them. Taps on the source fields and the city field ask the view model for data. Its
 * LiveData results toggle the loader and open a bottom sheet. Picks come back through
 * onResultBottomSheet and onCitySelected and are kept in fields on the fragment instance, so
 * restoreViews can put them back when the view is recreated. confirm checks the fields in a fixed
 * order, writes them into the fragment's own arguments bundle and navigates.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.replenish

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.mapToCurrencyDrawable
import kz.calsavo.app.core.extension.nameAndBalance
import kz.calsavo.app.core.extension.productName
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.ProductsUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentReplenishAccountBinding
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.auth.sign_up.city.CityItem
import kz.calsavo.app.ui.products.settings.details.issue.add.CityListBottomSheetFragment
import kz.calsavo.app.ui.products.settings.details.issue.add.CitySelectListener
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ReplenishAccountFragment: BaseFragment(R.layout.fragment_replenish_account),
    BottomSheetListener, CitySelectListener {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentReplenishAccountBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val viewModel: ReplenishAccountViewModel by lifecycleScope.viewModel(this)

    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    // state variables
    private var city: CityItemDTO? = null
    /**
     * Null when the text is empty or not a whole number: "12.5" and "abc" give null, "007" gives 7
     * and "-5" gives -5.
     */
    private var amount: Int? = null
    private var sourceProduct: TransferDTO? = null
    /**
     * Read once from the "issue_currency" argument; it stays null when there are no arguments or
     * no such key.
     */
    private val currency: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("issue_currency") as String?
    }

    /**
     * No-op, since showProducts hides the sheet's add-source button.
     */
    override fun addProduct(resultTag: String?) = Unit

    override fun deleteForeignSource() = super.deleteForeignSource()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.next.setSafeOnClickListener {
            confirm()
        }

        binding.fromCard.setSafeOnClickListener {
            viewModel.getProducts()
        }

        binding.fromInput.setSafeOnClickListener {
            viewModel.getProducts()
        }

        binding.cityTextView.setSafeOnClickListener {
            viewModel.loadCities()
        }

        binding.amountInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Updated on every edit, so confirm always sees the latest text.
                amount = s.toString().toIntOrNull()
            }
        })

        // The currency icon is set only when the currency maps to a drawable.
        currency?.let { curr ->
            curr.mapToCurrencyDrawable()?.let { drawable ->
                binding.amountInput.setStartDrawable(requireContext().getDrawableCompat(drawable))
            }
        }

        // Runs after the TextWatcher is attached, so setText fires it again and sets amount to the
        // value it already had.
        restoreViews()
        observeViewModel()
    }

    private fun restoreViews() {
        amount?.let {
            binding.amountInput.setText(it.toString())
        }
        sourceProduct?.let {
            setSource(it)
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observers go away with the view and are added again
        // on the next onViewCreated.
        viewModel.productsLiveData.observe(viewLifecycleOwner, ::handleProductsResult)
        viewModel.citiesLiveData.observe(viewLifecycleOwner, ::onCitiesResponse)
    }

    private fun handleProductsResult(result: Resource<out Unit>) {
        // The loader shows only while Loading, and any other state hides it before the result is
        // handled.
        loader.showOrHide(result is Resource.Loading)
        when(result) {
            is Resource.Error -> {
                showError(result.exception)
            }
            is Resource.Success -> {
                showProducts()
            }
            else -> Unit
        }
    }

    private fun onCitiesResponse(result: Resource<out List<CityItemDTO>>) {
        loader.showOrHide(result is Resource.Loading)
        when(result) {
            is Resource.Success -> {
                openCities(result.data)
            }
            is Resource.Error -> {
                showError(result.exception)
            }
            else -> Unit
        }
    }

    private fun showProducts() {
        // Uses this fragment's own tag, and results come back through onResultBottomSheet once the
        // listener is set.
        val fragment = BottomSheetFragment.instanceForTransferSourceProducts(
            tag = tag,
            hideAddSourceButton = true
        )
        fragment.show(childFragmentManager, tag)
        fragment.setBottomSheetListener(this)
    }

    override fun onResultBottomSheet(product: Any, tag: String?) {
        // A TransferDTO is used as it is. ForteAccount and ForteCard are wrapped in a TransferDTO
        // with their productName. Any other type gives null, and the source is left unchanged.
        val dto =  when(product) {
            is TransferDTO -> {
                product
            }
            is ForteAccount -> {
                val transferProduct = product as TransferProduct
                TransferDTO(transferProduct, transferProduct.productName)
            }
            is ForteCard -> {
                val transferProduct = product as TransferProduct
                TransferDTO(transferProduct, transferProduct.productName)
            }
            else -> null
        }
        val transferDto = dto ?: return
        setSource(transferDto)
    }

    private fun openCities(cities: List<CityItemDTO>) {
        // Every item starts unselected, and items whose city id equals the stored city's id are
        // marked. With no city chosen, that id is null, so only items with a null cityDto or id
        // are marked.
        val items = cities.map { CityItem(it.name, false, it) }

        items.forEach {
            if (it.cityDto?.id == city?.id) {
                it.isSelected = true
            }
        }

        val sheet = CityListBottomSheetFragment.instance(items)
        sheet.show(childFragmentManager, null)
    }

    override fun onCitySelected(item: CityItem) {
        // Only the picked city and its label are kept, and confirm later reads city.id.
        city = item.cityDto
        binding.cityTextView.text = item.name
    }

    private fun setSource(product: TransferDTO) = with(binding) {
        // Stored first so restoreViews can show it again; the empty source input is then swapped
        // for the card view.
        sourceProduct = product
        fromInput.hide()
        fromCard.show()
        // отображение выбранного продукта с балансом
        sourceCardNameAndBalance.text = product.nameAndBalance
        sourceCardNumber.text = ProductsUtils.getTransferProductNumber(product.product, requireContext())
    }

    private fun confirm() {
        // A local copy, so the null check below smart-casts it to Int.
        val amount = amount
        // проверка сумм на минимально допустимые
        val isAmountSet = amount != null
        // amount is an Int, so this requires at least 1: 0 and -5 get the minimum-amount message.
        val isAmountValid = amount != null && amount >= 1.0
        val isCitySet = city != null
        val source = sourceProduct?.product

        // Checks run in order and only the first failure is reported: source, then amount present,
        // amount minimum, city, and finally balance.
        when {
            source == null -> {
                context?.showToast(R.string.text_choose_source)
            }
            !isAmountSet -> {
                context?.showToast(R.string.fill_amount_field)
            }
            !isAmountValid -> {
                context?.showToast(R.string.less_than_min_allowable)
            }
            !isCitySet -> {
                context?.showToast(R.string.choose_city_region_error)
            }
            // validateBalance already showed its error text, so no toast is needed.
            !validateBalance() -> {
                // do nothing
            }
            else -> {
                // The values go into this fragment's own arguments, not a copy, and nothing is
                // written when arguments is null.
                val args = arguments
                args?.apply {
                    putString("create_current_account_city", city?.id)
                    // amount is non-null here because the !isAmountSet branch is checked earlier.
                    putInt("create_current_account_amount", amount!!)
                    putParcelable("create_current_account_source", sourceProduct?.product)
                    putBoolean("create_current_account_with_replenishment", true)
                }
                findNavController().navigate(R.id.open_account_terms_action, args)
            }
        }
    }

    /**
     * With no source product this returns true without a check. In confirm it runs only after a
     * source and amount are set, and each call shows or hides the error text.
     */
    private fun validateBalance(): Boolean = sourceProduct?.product?.let {
        val isValid = ProductsUtils.validateBalance(it, amount!!.toDouble())
        binding.textAmountError.showOrHide(!isValid)
        isValid
    } ?: true

    override fun onDestroyView() {
        // Hides the loader dialog before the view it was shown over is torn down.
        loader.hide()
        super.onDestroyView()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Runs after the base handling and leaves this screen by popping the back stack.
        findNavController().popBackStack()
    }
}
