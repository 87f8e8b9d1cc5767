/*
 * Shows one product's transactions for a date period. onCreate reads the product, the period
 * bounds and the transactions from arguments built by bundle(). onViewCreated then sets the
 * toolbar and feeds the adapter a list with the period pair first, followed by the transactions.
 * Row clicks come back through onTransactionClicked, which opens the details screen with the
 * product and the chosen transaction.
 */
package kz.calsavo.app.ui.products.transaction.period.transactions

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentTransactionsBinding
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.transactions.Transaction
import kz.calsavo.app.ui.products.transaction.details.TransactionDetailsFragment
import timber.log.Timber

class TransactionsFragment: BaseFragment(R.layout.fragment_transactions), TransactionsAdapter.TransactionsListener {

    private val binding by viewBinding(FragmentTransactionsBinding::bind)

    private lateinit var adapter: TransactionsAdapter
    private lateinit var fromDate: Date
    private lateinit var toDate: Date
    private val transactions: MutableList<Transaction> = mutableListOf()
    private lateinit var product: Product

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so an absent date becomes the epoch rather
        // than staying uninitialized.
        arguments?.getLong(ARG_FROM_DATE)?.let {
            fromDate = Date(it)
        }
        arguments?.getLong(ARG_TO_DATE)?.let {
            toDate = Date(it)
        }
        // If no product was passed, product stays uninitialized and reading it in onViewCreated
        // throws.
        arguments?.getParcelable<Product>(ARG_PRODUCT)?.let {
            product = it
        }
        // A missing list leaves transactions empty, so only the header row is shown.
        arguments?.getParcelableArrayList<Transaction>(ARG_TRANSACTIONS)
            ?.let {
                transactions.addAll(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbarLayout.title = product.productTitle
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
        }

        initRecycler()
    }

    private fun initRecycler() {
        val items = mutableListOf<Any>()
        // The period pair must be at position 0, because the adapter turns a Pair into the header
        // row. It also counts in the adapter's size when that decides which row is last.
        items.add(0, fromDate to toDate)
        items.addAll(transactions)

        with(binding) {
            transactionsRecycler.layoutManager = LinearLayoutManager(context)
            // A new adapter is built each time the view is created, over the data kept since
            // onCreate.
            adapter = TransactionsAdapter(items, this@TransactionsFragment)
            transactionsRecycler.adapter = adapter
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().navigateUp()
    }

    override fun onTransactionClicked(transaction: Transaction) {
        // If navigate throws, for example because the action is unknown from the current
        // destination, the error is logged instead of crashing the app.
        runCatching {
            findNavController().navigate(
                R.id.open_transaction_details_action,
                TransactionDetailsFragment.bundle(product, transaction),
            )
        }.onFailure {
            Timber.e(it, "Fail navigate to TransactionDetailsFragment")
        }
    }

    companion object {
        private const val ARG_TRANSACTIONS = "arg_transactions"
        private const val ARG_FROM_DATE = "arg_from_date"
        private const val ARG_TO_DATE = "arg_to_date"
        private const val ARG_PRODUCT = "arg_product"

        fun bundle(
            product: Product,
            fromDate: Date,
            toDate: Date,
            transactions: List<Transaction>,
        ): Bundle {
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            bundle.putParcelableArrayList(ARG_TRANSACTIONS, ArrayList(transactions))
            // Dates are stored as epoch milliseconds and rebuilt with Date(long) in onCreate.
            bundle.putLong(ARG_FROM_DATE, fromDate.time)
            bundle.putLong(ARG_TO_DATE, toDate.time)
            bundle.putParcelable(ARG_PRODUCT, product)
            return bundle
        }
    }
}
