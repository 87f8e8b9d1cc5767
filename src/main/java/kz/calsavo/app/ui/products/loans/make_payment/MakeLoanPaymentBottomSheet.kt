/*
 * Shows a bottom sheet that lists source products for paying toward a destination product and
 * reports the one the user picks. The companion factory stores an optional result tag and
 * destination in the arguments. onCreate reads them, and onViewCreated then builds the list from
 * TransferStorage for that destination. MakeLoanPaymentDelegate binds the rows and calls back into
 * this sheet through onProductClicked. The sheet then passes the product and tag to its
 * BottomSheetListener and dismisses itself.
 */
package kz.calsavo.app.ui.products.loans.make_payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.core.view.TransferSourceDTO
import kz.calsavo.app.databinding.BottomSheetMakeLoanPaymentBinding
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.forte_ui_kit.ForteBottomSheet

/**
 * Выбор продукта-источника для погашения кредита
 */
class MakeLoanPaymentBottomSheet : ForteBottomSheet(), MakeLoanPaymentDelegate.BottomSheetClickListener {

    private val binding by viewBindingFragment(BottomSheetMakeLoanPaymentBinding::bind)

    private val adapter = CompositeAdapter(MakeLoanPaymentDelegate(this))
    private var resultTag: String? = null
    private var destinationProduct: TransferProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the factory got no tag, because the key is then never written.
        resultTag = arguments?.getString(ARG_TAG)

        // Stays null when the argument is absent, and that null is then passed to TransferStorage
        // as the destination.
        arguments?.getParcelable<TransferProduct>(DESTINATION_PRODUCT)?.run {
            destinationProduct = this
        }
    }

    private val items = mutableListOf<TransferSourceDTO>()
    private var listener: BottomSheetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the sheet to be shown by a parent fragment that implements BottomSheetListener;
        // otherwise this cast throws.
        listener = parentFragment as BottomSheetListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_make_loan_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        updateRecycler()
    }

    private fun initRecycler() {
        binding.bottomSheetRecycler.adapter = adapter
    }

    private fun updateRecycler() {
        items.clear()
        // Keeps only TransferSourceDTO entries, the one type the delegate binds.
        val filteredItems = TransferStorage.getSourceProductsCategory(requireContext(), destinationProduct)
            .filterIsInstance<TransferSourceDTO>()
        items.addAll(filteredItems)
        adapter.submitList(items)
    }

    /**
     * onAttach overwrites the listener, so a value set here takes effect only if it is set after
     * the sheet is attached.
     */
    fun setBottomSheetListener(listener: BottomSheetListener) {
        this.listener = listener
    }

    override fun onProductClicked(product: TransferDTO) {
        // The tag lets the listener tell which request this result belongs to; the sheet closes
        // after every accepted selection.
        listener?.onResultBottomSheet(product, resultTag)
        dismiss()
    }

    companion object {

        private const val ARG_TAG = "arg_tag"
        private const val DESTINATION_PRODUCT = "recipient_product"

        private fun bundle(tag: String?) = Bundle().apply {
            if (tag != null) putString(ARG_TAG, tag)
        }

        fun instanceForTransferSourceProducts(tag: String?, destinationProduct: TransferProduct? = null) =
            MakeLoanPaymentBottomSheet().apply {
                // The tag key is written only for a non-null tag and the destination only for a
                // non-null product, so missing values read back as null.
                val args = bundle(tag)
                if (destinationProduct != null) args.putParcelable(DESTINATION_PRODUCT, destinationProduct)
                arguments = args
            }
    }
}
