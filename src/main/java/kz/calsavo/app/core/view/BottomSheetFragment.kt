/*
 * Shows a bottom-sheet list from which the user picks a card, account, payment category or
 * transfer source or destination, and reports the choice to a BottomSheetListener. Companion
 * factories pack a BottomSheetType, a result tag and any needed data into the arguments, and
 * onCreate reads them back into fields. onViewCreated sets the header and search field per type,
 * builds the adapter and fills the list. The list comes either directly from arguments or from
 * PaymentStorage or TransferStorage, or else from the view model's products LiveData. Search
 * filters a saved copy of the full list. A click hands the item and tag to the listener and closes
 * the sheet.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.searchPaymentProduct
import kz.calsavo.app.core.extension.searchProduct
import kz.calsavo.app.core.extension.searchTransferDTO
import kz.calsavo.app.core.extension.searchTransferSourceDTO
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SearchTextChangedListener
import kz.calsavo.app.core.platform.SearchTextWatcher
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.databinding.BottomSheetFragmentBinding
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyAccount
import kz.calsavo.app.ui.main.home.model.DeleteForeignCardDialogParams

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class BottomSheetFragment : BottomSheetDialogFragment(),
    BottomSheetAdapter.BottomSheetClickListener,
    SearchTextChangedListener {

    /**
     * Set in onAttach from the parent fragment, replaceable through setBottomSheetListener, and
     * cleared in onDestroyView so the sheet keeps no reference to the parent after its view is
     * gone.
     */
    private var listener: BottomSheetListener? = null
    /**
     * Passed back unchanged with every result and add request. It also picks titles and list
     * content: "default_account", "tag_source" and the currency tags such as "tag_eur" are
     * compared against it.
     */
    private var resultTag: String? = null
    private var currency: String? = null
    /**
     * Starts empty and is replaced by the ARG_PRODUCTS argument or by view model data. A blank
     * search query rebuilds the list from it.
     */
    private var products: Products = Products(emptyList(), emptyList())
    /**
     * Stays null when no type argument was given. Both type switches then fall to their else
     * branch, so the sheet shows no title and no items.
     */
    private var type: BottomSheetType? = null
    private var adapter: BottomSheetAdapter? = null
    private var searchTextWatcher: SearchTextWatcher? = null
    private var card: CardEntity? = null
    private var actualAccounts: List<ActualCurrencyAccount>? = null
    /**
     * Items for REPAYMENT_SOURCE, taken as they are from the factory argument.
     */
    private var transferProducts: List<TransferDTO>? = null
    private val viewModel: BottomSheetViewModel by lifecycleScope.viewModel(this)
    /**
     * Built on first use by a delete-card event. It needs an attached context because of
     * requireContext.
     */
    private val forteLoader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * items holds the list last built by updateRecycler. mainItems is a copy of it that search
     * filters against, so each query is matched against the full list, not the previous result.
     */
    private val items = mutableListOf<Any>()
    private val mainItems = mutableListOf<Any>()
    /**
     * Bound to the root view returned by onCreateView, so it can only be read between
     * onViewCreated and onDestroyView.
     */
    private val binding: BottomSheetFragmentBinding by viewBindingFragment(BottomSheetFragmentBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The sheet must be shown as a child of a fragment that implements BottomSheetListener.
        // Any other parent, or none, makes this cast throw. This also overwrites a listener set
        // earlier through setBottomSheetListener.
        listener = parentFragment as BottomSheetListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is copied only when its key is present, so fields keep their defaults for
        // arguments a factory did not write.
        resultTag = arguments?.getString(ARG_TAG)
        arguments?.getString(ARG_CURRENCY)?.let { currency = it }
        // valueOf throws for a name that is not a constant of BottomSheetType. The factories
        // always store type.name.
        arguments?.getString(ARG_TYPE)?.let { type = BottomSheetType.valueOf(it) }
        arguments?.getParcelable<CardEntity>(ARG_CARD)?.let { card = it }
        arguments?.getParcelable<TransferProduct>(DESTINATION_PRODUCT)
            ?.let { destinationProduct = it }
        arguments?.getParcelable<TransferProduct>(SOURCE_PRODUCT)?.let { sourceProduct = it }
        arguments?.getParcelableArrayList<ActualCurrencyAccount>(ARG_ACTUAL_ACCOUNTS)
            ?.let { actualAccounts = it }
        arguments?.getParcelableArrayList<TransferDTO>(ARG_TRANSFER_PRODUCT_ITEMS)
            ?.let { transferProducts = it }
        arguments?.getParcelable<Products>(ARG_PRODUCTS)
            ?.let { products = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container. The binding delegate later binds to this root.
        return BottomSheetFragmentBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened fully, so the list lies within the window and scrolls there to its last item.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // initRecycler must run before updateRecycler. Otherwise adapter is still null and
        // adapter?.update drops the list without any error. The adapter also reads the source,
        // destination and selected product that onCreate stored.
        initViews()
        initSearch()
        initRecycler()
        handleAlertListeners()
        // Delete results reach handleDeleteForeignCardEvent only while the view is alive.
        viewModel.deleteForeignCardEvent.observe(
            viewLifecycleOwner,
            ::handleDeleteForeignCardEvent
        )
        // Types that carry their data build the list at once. For example, PRODUCTS with tag
        // "default_account" uses the argument products, while PRODUCTS with any other tag waits
        // for the view model.
        if (hasProductsInArguments()) {
            updateRecycler(products)
        } else {
            viewModel.productsStateLiveData.observe(viewLifecycleOwner, ::handleProductsState)
        }
    }

    /**
     * Decides whether the list can be built without the view model. It is true for the listed
     * types, whose items come from arguments or TransferStorage, and for any sheet whose tag is
     * "default_account".
     */
    private fun hasProductsInArguments(): Boolean {
        val typesWithProducts = listOf(
            BottomSheetType.CURRENT_ACCOUNTS_EXCHANGE,
            BottomSheetType.REPAYMENT_SOURCE,
            BottomSheetType.EMERGENCY_CASH_SOURCE,
            BottomSheetType.TRANSFER_DESTINATION_CARDS,
            BottomSheetType.TRANSFER_DESTINATION_ACCOUNTS,
            BottomSheetType.TRANSFER_SOURCE_PRODUCTS,
            BottomSheetType.VISA_ALIAS,
        )
        return "default_account" == resultTag || typesWithProducts.contains(type)
    }

    /**
     * Only a Data state rebuilds the list, and its products are kept so a blank search can restore
     * them. Other states leave the current list unchanged.
     */
    private fun handleProductsState(stateResource: StatefulResource<Products>) {
        if (stateResource is StatefulResource.Data) {
            products = stateResource.data
            updateRecycler(stateResource.data)
        }
    }

    private fun handleDeleteForeignCardEvent(resource: Resource<Unit>) {
        // The loader is visible only while the state is Loading. Every other state hides it before
        // being handled below.
        forteLoader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> {
                // Skipped when the fragment is no longer attached, so no toast is shown then.
                context?.let { it.showToast(it.getErrorMessage(resource.exception)) }
            }
            is Resource.Success -> {
                // The listener is told before dismiss, because dismissing leads to onDestroyView,
                // which clears it.
                listener?.deleteForeignSource()
                dismiss()
            }
            is Resource.Loading, is Resource.Empty -> Unit
        }
    }

    private fun initRecycler() {
        binding.bottomSheetRecycler.layoutManager = LinearLayoutManager(context)
        // Starts empty and is filled by updateRecycler. The last argument lets a row ask for
        // deletion through showDeleteForeignCardDialog.
        adapter = BottomSheetAdapter(
            mutableListOf(),
            sourceProduct,
            destinationProduct,
            this,
            selectedProductId,
            ::showDeleteForeignCardDialog
        )
        binding.bottomSheetRecycler.adapter = adapter
    }

    /**
     * The product id travels inside the dialog's custom params. handleAlertListeners reads it back
     * under the same request code, so both must use the same constant and fragment manager.
     */
    private fun showDeleteForeignCardDialog(productId: String, productTitle: String) {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_DELETE_FOREIGN_CARD_DIALOG)
                .setTitle(R.string.transfers_delete_source_title)
                .setDescription(getString(R.string.transfers_delete_source_message_fmt, productTitle))
                .setPositiveButton(R.string.delete)
                .setNegativeButton(R.string.cancel)
                .setCustomParams(DeleteForeignCardDialogParams(productId))
                .show()
        }
    }

    /**
     * Registered on the parent fragment manager under the delete request code. When the dialog
     * returns params, their product id is sent to the view model, and the outcome arrives later
     * through deleteForeignCardEvent. Null params do nothing.
     */
    private fun handleAlertListeners() {
        ForteAlertDialog.subscribeListeners(parentFragmentManager,
            this,
            REQUEST_CODE_DELETE_FOREIGN_CARD_DIALOG,
            { params: DeleteForeignCardDialogParams? ->
                params?.let { viewModel.onDeleteForeignCard(it.productId) }
            })
    }

    /**
     * Rebuilds the whole list for the current type, then copies it to mainItems and pushes it to
     * the adapter. TransferAdd rows are always added before data rows. products defaults to null,
     * and the mapper branches then add nothing.
     */
    private fun updateRecycler(products: Products? = null) {
        items.clear()
        when (type) {
            BottomSheetType.PAYMENTS -> {
                items.addAll(PaymentStorage.getProductsCategory(requireContext()))
            }
            BottomSheetType.PRODUCTS -> {
                // The default-account picker has no "add new source" row.
                if ("default_account" != resultTag)
                    items.add(TransferAdd(getString(R.string.text_add_new_source)))
                products?.let { with(BottomSheetProductsMapper) { it.getGroupedCardsAndAccounts(requireContext(), currency) } }
                    ?.let { items.addAll(it) }
            }
            BottomSheetType.CARDS -> {
                items.add(TransferAdd(getString(R.string.text_add_new_card)))
                products?.let { with(BottomSheetProductsMapper) { it.getCardCategories(requireContext()) } }
                    ?.let { items.addAll(it) }
            }
            BottomSheetType.ACCOUNTS -> {
                items.add(TransferAdd(getString(R.string.text_add_new_account)))
                products?.let { with(BottomSheetProductsMapper) { it.getAccountCategories(requireContext()) } }
                    ?.let { items.addAll(it) }
            }
            BottomSheetType.STATEMENT_ALLOWED_PRODUCTS -> {
                products?.let { with(BottomSheetProductsMapper) { it.getProductsForStatement(requireContext()) } }
                    ?.let { items.addAll(it) }
            }
            BottomSheetType.MULTI_CARD_ACCOUNTS -> {
                card?.accounts?.let { items.addAll(it) }
            }
            BottomSheetType.CURRENT_ACCOUNTS -> {
                products?.let { with(BottomSheetProductsMapper) { it.getCurrentAccountCategory(requireContext(), currency) } }
                    ?.let { items.addAll(it) }
            }
            BottomSheetType.CURRENT_ACCOUNTS_EXCHANGE -> {
                items.add(TransferAdd(getString(R.string.open_new_account)))
                actualAccounts?.let { items.addAll(it) }
            }
            BottomSheetType.TRANSFER_SOURCE_PRODUCTS -> {
                // Read only for this type, and its factory always writes the flag, so the non-null
                // cast below has a value.
                if (!hideAddSourceButton) {
                    items.add(TransferAdd(getString(R.string.from_other_bank_card)))
                }
                items.addAll(TransferStorage.getSourceProductsCategory(
                    requireContext(),
                    destinationProduct
                ))
            }
            BottomSheetType.TRANSFER_DESTINATION_ACCOUNTS -> {
                items.add(TransferAdd(getString(R.string.text_add_new_card)))
                // The result is fetched first but added after the "other accounts" text. The list
                // is then: add row, that string as its own item, then the accounts.
                val destinationItem = TransferStorage.getDestinationAccountsCategory(sourceProduct, currency)
                items.add(getString(R.string.other_accounts))
                items.addAll(destinationItem)
            }
            BottomSheetType.TRANSFER_DESTINATION_CARDS -> {
                items.add(TransferAdd(getString(R.string.text_add_new_card)))
                items.addAll(TransferStorage.getDestinationCardsCategory(sourceProduct))
            }
            BottomSheetType.TRANSFER_DESTINATION_CARDS_AND_ACCOUNTS -> {
                items.addAll(TransferStorage.getDestinationCardsAndAccountsCategory(sourceProduct))
            }
            BottomSheetType.EMERGENCY_CASH_SOURCE -> {
                // Uses the same source list as transfers but without a destination product.
                items.addAll(TransferStorage.getSourceProductsCategory(requireContext(), null))
            }
            BottomSheetType.REPAYMENT_SOURCE -> {
                transferProducts?.let { items.addAll(it) }
            }
            BottomSheetType.VISA_ALIAS -> {
                products?.let { with(BottomSheetProductsMapper) { it.getCardCategories(requireContext()) } }
                    ?.let { items.addAll(it) }
            }
            else -> {
                // do nothing
            }
        }
        // Refreshed on every rebuild so search always filters the latest full list.
        mainItems.clear()
        mainItems.addAll(items)
        adapter?.update(items)
    }

    /**
     * The cast needs the key to be present. Only instanceForTransferSourceProducts writes it, and
     * only that type reads it.
     */
    private val hideAddSourceButton by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_HIDE_ADD_SOURCE_BUTTON) as Boolean
    }

    /**
     * Same rule as hideAddSourceButton: written only by instanceForTransferSourceProducts and read
     * only for that type.
     */
    private val hideSearchEditText by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_HIDE_SEARCH_EDIT_TEXT) as Boolean
    }

    /**
     * Read for every type in initRecycler. A missing key gives null through the nullable cast.
     */
    private val selectedProductId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_SELECTED_PRODUCT_ID) as String?
    }

    /**
     * Sets the header title and, for some types, hides the search field. The close icon is set for
     * every type.
     */
    private fun initViews() {
        when (type) {
            BottomSheetType.PAYMENTS -> {
                binding.bottomHeader.setTitle(getString(R.string.single_account_text))
            }
            BottomSheetType.PRODUCTS -> {
                binding.searchEditText.hide()
                binding.bottomHeader.setTitle(
                    if ("default_account" == resultTag) getString(R.string.default_account)
                    else getString(R.string.text_choose_source)
                )
            }
            BottomSheetType.CARDS -> {
                binding.bottomHeader.setTitle(getString(R.string.text_choose_recipient))
            }
            BottomSheetType.ACCOUNTS -> {
                binding.bottomHeader.setTitle(getString(R.string.text_choose_recipient))
            }
            BottomSheetType.STATEMENT_ALLOWED_PRODUCTS -> {
                binding.bottomHeader.setTitle(getString(R.string.text_choose_source))
                binding.searchEditText.hide()
            }
            BottomSheetType.MULTI_CARD_ACCOUNTS -> {
                binding.bottomHeader.setTitle(
                    if ("tag_source" == resultTag) getString(R.string.text_choose_source)
                    else getString(R.string.text_choose_recipient)
                )
                binding.searchEditText.hide()
            }
            BottomSheetType.CURRENT_ACCOUNTS -> {
                binding.bottomHeader.setTitle(getString(R.string.account))
                binding.searchEditText.hide()
            }
            BottomSheetType.CURRENT_ACCOUNTS_EXCHANGE -> {
                // Maps the tag to a currency code for the title. For example, "tag_eur" gives
                // "EUR", and any unlisted or null tag gives "USD".
                val title = when (resultTag) {
                    "tag_kzt" -> "KZT"
                    "tag_rub" -> "RUB"
                    "tag_eur" -> "EUR"
                    "tag_gbp" -> "GBP"
                    "tag_cad" -> "CAD"
                    "tag_cny" -> "CNY"
                    else -> "USD"
                }
                binding.bottomHeader.setTitle(getString(R.string.account_format, title))
                binding.searchEditText.hide()
            }
            BottomSheetType.TRANSFER_SOURCE_PRODUCTS -> {
                binding.bottomHeader.setTitle(getString(R.string.single_account_text))
                // Shown unless the factory was asked to hide it. The default flag is false, so it
                // is visible.
                binding.searchEditText.isVisible = !hideSearchEditText
            }
            BottomSheetType.TRANSFER_DESTINATION_ACCOUNTS -> {
                binding.bottomHeader.setTitle(getString(R.string.text_choose_recipient))
            }
            BottomSheetType.TRANSFER_DESTINATION_CARDS -> {
                binding.bottomHeader.setTitle(getString(R.string.text_choose_recipient))
            }
            BottomSheetType.TRANSFER_DESTINATION_CARDS_AND_ACCOUNTS -> {
                binding.bottomHeader.setTitle(getString(R.string.text_choose_recipient))
            }
            BottomSheetType.EMERGENCY_CASH_SOURCE -> {
                binding.bottomHeader.setTitle(getString(R.string.single_account_text))
            }
            BottomSheetType.REPAYMENT_SOURCE -> {
                binding.bottomHeader.setTitle(getString(R.string.single_account_text))
            }
            BottomSheetType.VISA_ALIAS -> {
                binding.bottomHeader.setTitle(getString(R.string.cashback_select_card_to_withdraw))
            }
            else -> {
                // do nothing
            }
        }
        binding.bottomHeader.setStartIcon(R.drawable.ic_close_filled)
        // Closing returns no result to the listener.
        binding.bottomHeader.setStartIconClick { dismiss() }
    }

    /**
     * Only effective after onAttach, since onAttach replaces the listener with the parent
     * fragment.
     */
    fun setBottomSheetListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    private fun initSearch() {
        searchTextWatcher = SearchTextWatcher()
        searchTextWatcher?.setSearchListener(this)
        // The watcher forwards text changes to onSearchTextChanged on this fragment. It is removed
        // again in onDestroyView.
        searchTextWatcher?.let { binding.searchEditText.addTextChangedListener(it) }
    }

    /**
     * A blank query rebuilds the unfiltered list. Otherwise the class of the first element in
     * mainItems selects which search extension filters all elements of that class. An element of
     * any other class yields an empty result, to which the TransferAdd rows are then added.
     */
    override fun onSearchTextChanged(query: String) {
        if (query.isBlank()) {
            updateRecycler(products)
        } else {
            // An empty list, for example before view model data has arrived, is rebuilt instead of
            // filtered.
            if (items.isNotEmpty()) {
                val result = when (mainItems.first()) {
                    is Product -> {
                        mainItems.filterIsInstance(Product::class.java).searchProduct(query)
                    }
                    is PaymentProduct -> {
                        mainItems.filterIsInstance(PaymentProduct::class.java)
                            .searchPaymentProduct(query)
                    }
                    is TransferDTO -> {
                        mainItems.filterIsInstance(TransferDTO::class.java)
                            .searchTransferDTO(query)
                    }
                    is TransferSourceDTO -> {
                        mainItems.filterIsInstance(TransferSourceDTO::class.java)
                            .searchTransferSourceDTO(query)
                    }
                    else -> mutableListOf<Any>()
                }.toMutableList()
                // "add" entries always stay on top of the filtered list
                val transferAdd: MutableList<Any> = mutableListOf()
                mainItems.filterIsInstanceTo<TransferAdd, MutableList<Any>>(transferAdd)
                // Inserted at index 0 in their original order, ahead of the matches.
                result.addAll(0, transferAdd)
                // Only the adapter receives the filtered result. items and mainItems keep the full
                // list for the next query.
                adapter?.update(result)
            } else {
                updateRecycler(products)
            }
        }
    }

    override fun onProductClicked(product: Any) {
        // The caller tells apart several sheets by resultTag. The item is passed as its own type,
        // so the listener must check it.
        listener?.onResultBottomSheet(product, resultTag)
        dismiss()
    }

    override fun onAddProductClicked() {
        listener?.addProduct(resultTag)
        dismiss()
    }

    override fun onDestroyView() {
        // binding can only be reached while a view exists, hence the check before removing the
        // watcher.
        if (view != null) binding.searchEditText.removeTextChangedListener(searchTextWatcher)
        listener = null
        super.onDestroyView()
    }

    /**
     * Constants are stored in arguments by name and restored with valueOf. Renaming one makes
     * arguments saved under the old name fail to restore.
     */
    private enum class BottomSheetType {
        PAYMENTS,
        PRODUCTS,
        ACCOUNTS,
        CARDS,
        STATEMENT_ALLOWED_PRODUCTS,
        MULTI_CARD_ACCOUNTS,
        CURRENT_ACCOUNTS,
        CURRENT_ACCOUNTS_EXCHANGE,
        TRANSFER_DESTINATION_CARDS,
        TRANSFER_DESTINATION_ACCOUNTS,
        TRANSFER_DESTINATION_CARDS_AND_ACCOUNTS,
        TRANSFER_SOURCE_PRODUCTS,
        EMERGENCY_CASH_SOURCE,
        REPAYMENT_SOURCE,
        VISA_ALIAS;
    }

    /**
     * Set from the "recipient_product" argument. It is passed to the adapter and to
     * TransferStorage when building source lists.
     */
    private var destinationProduct: TransferProduct? = null

    /**
     * Set from the "source_product" argument. It is used by the adapter and by the destination
     * lists in TransferStorage.
     */
    private var sourceProduct: TransferProduct? = null

    /**
     * Argument keys shared by the factories and onCreate. Changing one side alone makes the value
     * read as absent.
     */
    companion object {

        private const val ARG_TAG = "arg_tag"
        private const val ARG_CURRENCY = "arg_currency"
        private const val ARG_TYPE = "arg_type"
        private const val ARG_CARD = "arg_card"
        private const val ARG_ACTUAL_ACCOUNTS = "arg_actual_accounts"
        private const val ARG_TRANSFER_PRODUCT_ITEMS = "arg_transfer_product_items"
        private const val DESTINATION_PRODUCT = "recipient_product"
        private const val SOURCE_PRODUCT = "source_product"
        private const val ARG_HIDE_ADD_SOURCE_BUTTON = "arg_hide_add_source_button"
        private const val ARG_HIDE_SEARCH_EDIT_TEXT = "arg_hide_search_edit_text"
        private const val ARG_SELECTED_PRODUCT_ID = "selected_product_id"
        private const val ARG_PRODUCTS = "arg_products"

        private const val REQUEST_CODE_DELETE_FOREIGN_CARD_DIALOG =
            "REQUEST_CODE_DELETE_FOREIGN_CARD_DIALOG"

        /**
         * Common arguments for every factory: the tag is written only when non-null, and the type
         * name is always written.
         */
        private fun bundle(type: BottomSheetType, tag: String?) = Bundle().apply {
            tag?.let { putString(ARG_TAG, it) }
            putString(ARG_TYPE, type.name)
        }

        /**
         * Builds a payments sheet. Its categories come from PaymentStorage once the view model
         * reports data.
         */
        fun instanceForPayments(
            tag: String?,
            productId: String? = null
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.PAYMENTS, tag).apply {
                    productId?.let {
                        putString(ARG_SELECTED_PRODUCT_ID, it)
                    }
                }
            }
        }

        /**
         * The products are always stored, empty by default. Whether they are used at once depends
         * on the tag, as hasProductsInArguments shows.
         */
        fun instanceForProducts(
            tag: String?,
            currency: String? = null,
            products: Products = Products.empty()
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.PRODUCTS, tag).apply {
                    // A null currency is stored as null and read back as null, leaving the field
                    // unchanged.
                    putString(ARG_CURRENCY, currency)
                    putParcelable(ARG_PRODUCTS, products)
                }
            }
        }

        fun instanceForStatementAllowedProducts(tag: String?): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.STATEMENT_ALLOWED_PRODUCTS, tag)
            }
        }

        /**
         * The list is copied into an ArrayList because Bundle stores parcelable lists only in that
         * form.
         */
        fun instantsForCurrentAccountsExchange(
            tag: String?,
            actualAccounts: List<ActualCurrencyAccount>
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.CURRENT_ACCOUNTS_EXCHANGE, tag).apply {
                    putParcelableArrayList(ARG_ACTUAL_ACCOUNTS, ArrayList(actualAccounts))
                }
            }
        }

        /**
         * The source product lets TransferStorage build destination cards relative to it.
         */
        fun instanceForTransferDestinationCards(
            tag: String?,
            sourceProduct: TransferProduct?,
            productId: String? = null
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.TRANSFER_DESTINATION_CARDS, tag).apply {
                    sourceProduct?.let { putParcelable(SOURCE_PRODUCT, it) }
                    if (productId != null) {
                        putString(ARG_SELECTED_PRODUCT_ID, productId)
                    }
                }
            }
        }

        /**
         * selectedProductId and productId go to the same key. When both are non-null, productId is
         * written last and wins.
         */
        fun instanceForTransferDestinationAccounts(
            tag: String?,
            sourceProduct: TransferProduct? = null,
            currency: String? = null,
            selectedProductId: String? = null,
            productId: String? = null,
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.TRANSFER_DESTINATION_ACCOUNTS, tag).apply {
                    putString(ARG_CURRENCY, currency)
                    sourceProduct?.let { putParcelable(SOURCE_PRODUCT, it) }
                    if (selectedProductId != null) {
                        putString(ARG_SELECTED_PRODUCT_ID, selectedProductId)
                    }
                    if (productId != null) {
                        putString(ARG_SELECTED_PRODUCT_ID, productId)
                    }
                }
            }
        }

        /**
         * Unlike the other factories, the tag here cannot be null.
         */
        fun instanceForTransferDestinationCardsAndAccounts(
            tag: String,
            sourceProduct: TransferProduct?,
            productId: String? = null
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.TRANSFER_DESTINATION_CARDS_AND_ACCOUNTS, tag).apply {
                    sourceProduct?.let { putParcelable(SOURCE_PRODUCT, it) }
                    if (productId != null) {
                        putString(ARG_SELECTED_PRODUCT_ID, productId)
                    }
                }
            }
        }

        /**
         * Both flags are always written, even with their false defaults, which the non-null lazy
         * reads rely on.
         */
        fun instanceForTransferSourceProducts(
            tag: String?,
            destinationProduct: TransferProduct? = null,
            hideAddSourceButton: Boolean = false,
            hideSearchEditText: Boolean = false,
            productId: String? = null
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.TRANSFER_SOURCE_PRODUCTS, tag).apply {
                    destinationProduct?.let { putParcelable(DESTINATION_PRODUCT, it) }
                    putBoolean(ARG_HIDE_ADD_SOURCE_BUTTON, hideAddSourceButton)
                    putBoolean(ARG_HIDE_SEARCH_EDIT_TEXT, hideSearchEditText)
                    if (productId != null) {
                        putString(ARG_SELECTED_PRODUCT_ID, productId)
                    }
                }
            }
        }

        /**
         * Builds a source list from TransferStorage with no destination product. Only the selected
         * id is optional.
         */
        fun instanceForEmergencyCashSources(
            tag: String?,
            productId: String? = null,
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.EMERGENCY_CASH_SOURCE, tag).apply {
                    if (productId != null) {
                        putString(ARG_SELECTED_PRODUCT_ID, productId)
                    }
                }
            }
        }

        /**
         * The items are shown in the given order. Search matches them as TransferDTO.
         */
        fun instanceForRepaymentSources(
            tag: String?,
            items: List<TransferDTO>
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.REPAYMENT_SOURCE, tag).apply {
                    putParcelableArrayList(ARG_TRANSFER_PRODUCT_ITEMS, ArrayList(items))
                }
            }
        }

        /**
         * Shows card categories from the given products right away, with no "add" row.
         */
        fun instanceForVisaAlias(
            tag: String?,
            currency: String? = null,
            products: Products = Products.empty(),
        ): BottomSheetFragment {
            return BottomSheetFragment().apply {
                arguments = bundle(BottomSheetType.VISA_ALIAS, tag).apply {
                    putString(ARG_CURRENCY, currency)
                    putParcelable(ARG_PRODUCTS, products)
                }
            }
        }

    }
}
