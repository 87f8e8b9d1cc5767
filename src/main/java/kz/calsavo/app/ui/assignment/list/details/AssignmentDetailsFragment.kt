/*
 * Shows one order received through navigation arguments: a colored status label, recipient, amount
 * with currency symbol, creation date and a list of label/value rows. onViewCreated sets the
 * status bar color, fills the views from args.order, subscribes to the view model's update result
 * and then fills the recycler view. Tapping add-to-favourites sends an AssignmentUpdate with
 * isFavorite set to true. The observed result drives a loader, shows errors, and on success
 * returns to the list. Repeat opens the service screen with the same order.
 */
package kz.calsavo.app.ui.assignment.list.details

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.text.SimpleDateFormat
import java.util.Locale
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAssignmentDetailsBinding
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.ui.assignment.list.all.OrderStatus
import kz.calsavo.app.ui.assignment.list.all.UserFile
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ConfirmAdapterDelegate
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ValueItem
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssignmentDetailsFragment : BaseFragment(R.layout.fragment_assignment_details) {

    private val viewModel: AssignmentDetailsViewModel by viewModel()
    private val args: AssignmentDetailsFragmentArgs by navArgs()

    private val binding: FragmentAssignmentDetailsBinding by viewBindingFragment(
        bindingBlock = FragmentAssignmentDetailsBinding::bind,
    )

    /**
     * Held by the fragment rather than the view, so the same adapter is reattached if the view is
     * recreated; initRecyclerView submits a fresh list each time.
     */
    private val adapter: CompositeAdapter<ValueItem> = CompositeAdapter(ConfirmAdapterDelegate(true))

    /**
     * Lazy because requireActivity throws until the fragment is attached; first use is in
     * onViewCreated.
     */
    private val statusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    /**
     * Built on first use, which is the first result delivered to handleUpdateAssignment, when the
     * context is available.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColorDelegate.updateColorRes(R.color.blue_500)
        initViews()
        observeViewModel()
        initRecyclerView()
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Four known codes map to symbols; any other code is shown as is, for example "GBP", and a
        // null currency gives an empty symbol, leaving a trailing space after the amount.
        val symbol = when (args.order.currency) {
            "USD" -> "$"
            "EUR" -> "€"
            "RUB" -> "₽"
            "KZT" -> "₸"
            else -> args.order.currency.orEmpty()
        }

        // Any status other than the three listed falls to the else branch and is shown as in
        // progress in orange.
        when (args.order.status) {
            OrderStatus.SUCCESS -> {
                binding.tvState.text = binding.root.context.getString(R.string.assignment_success)
                binding.tvState.setTextColor(
                    ColorStateList.valueOf(
                        binding.root.resources.getColor(
                            R.color.additional_green_500,
                        ),
                    ),
                )
            }

            OrderStatus.CANCELED -> {
                binding.tvState.text = binding.root.context.getString(R.string.assignment_canceled)
                binding.tvState.setTextColor(
                    ColorStateList.valueOf(
                        binding.root.resources.getColor(
                            R.color.additional_red_500,
                        ),
                    ),
                )
            }

            OrderStatus.ON_CONFIRMATION -> {
                binding.tvState.text = binding.root.context.getString(R.string.assignment_on_confirmation)
                binding.tvState.setTextColor(
                    ColorStateList.valueOf(
                        binding.root.resources.getColor(
                            R.color.gray_50,
                        ),
                    ),
                )
            }

            else -> {
                binding.tvState.text = binding.root.context.getString(R.string.assignment_in_progress)
                binding.tvState.setTextColor(
                    ColorStateList.valueOf(
                        binding.root.resources.getColor(
                            R.color.additional_orange_500,
                        ),
                    ),
                )
            }
        }

        binding.tvName.text = args.order.destination.orEmpty()
        // A missing amount is formatted as 0.0 rather than left blank.
        binding.tvAmount.text = "${DecimalUtils.formatAmount(args.order.amount ?: 0.0)} $symbol"
        // formattedDate returns null for a null createdAt, which becomes empty text here.
        binding.tvDate.text = formattedDate(args.order.createdAt).orEmpty()

        binding.buttonAddToFavourites.setSafeOnClickListener {
            viewModel.updateAssignment(
                update = AssignmentUpdate(
                    id = args.order.id.orEmpty(),
                    isFavorite = true,
                )
            )
        }

        binding.buttonRepeatAssignment.setSafeOnClickListener {
            val action =
                AssignmentDetailsFragmentDirections.actionAssignmentDetailsFragmentToAssignmentServiceFragment(
                    args.order
                )
            findNavController().navigate(action)
        }

        // The favourite button is hidden for orders already marked favourite, so the update is
        // only sent for orders that are not.
        if (args.order.isFavorite) {
            binding.buttonAddToFavourites.visibility = View.GONE
        } else {
            binding.buttonAddToFavourites.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val DIVIDER_MARGIN_DP = 16f
    }

    private fun initRecyclerView() {
        binding.recyclerView.addItemDecoration(
            DividerItemDecorator(
                context = requireContext(),
                drawableRes = R.drawable.divider_transfers_create_item,
                marginStartDp = DIVIDER_MARGIN_DP,
                marginEndDp = DIVIDER_MARGIN_DP,
            ),
        )

        binding.recyclerView.adapter = adapter

        val list = buildValuesList()

        adapter.submitList(list)
    }

    private fun buildValuesList(): List<ValueItem> {

        // File names are joined with a comma and line break; an order with no files yields an
        // empty string, so the requisites row still appears with no value.
        val files = args.order.userFiles.joinToString(",\n") { userFile ->
            getFileName(userFile)
        }

        val list = mutableListOf<ValueItem>()

        list.add(ValueItem(getString(R.string.card_number), args.order.sourceAccount.orEmpty()))
        list.add(ValueItem(getString(R.string.recipient), args.order.destination.orEmpty()))
        list.add(ValueItem(getString(R.string.invoice_payment_purpose), args.order.namePayments.orEmpty()))
        list.add(ValueItem(getString(R.string.requisites), files))
        list.add(ValueItem(getString(R.string.comments), args.order.message.orEmpty()))
        return list
    }

    private fun getFileName(userFile: UserFile): String {
        // Stored names carry the file id and one separator character in front of the real name
        val realName = userFile.name?.removePrefix(userFile.id.orEmpty())?.drop(1)
        // Falls back to the id when name is null or nothing but blank text remains after the
        // prefix and separator are cut.
        if (realName.isNullOrBlank()) {
            return userFile.id.orEmpty()
        } else {
            return realName
        }
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed, while
        // the fragment and its view model may live on.
        viewModel.updateAssignment.observe(viewLifecycleOwner, ::handleUpdateAssignment)
    }

    private fun handleUpdateAssignment(response: Resource<Unit>) {

        // Shown only while Loading; Success and Error hide it before they are handled.
        loader.showOrHide(response is Resource.Loading)

        when (response) {
            is Resource.Error -> {
                showError(response.exception)
            }

            is Resource.Success -> {
                // updated = true tells the list screen that an order changed after the favourite
                // update succeeded.
                val action =
                    AssignmentDetailsFragmentDirections.assignmentDetailsFragmentToAssignmentListFragment(
                        updated = true,
                    )
                findNavController().navigate(action)
            }

            else -> Unit
        }

    }

    private fun formattedDate(originalDateString: String?): String? {
        // The Z pattern takes a numeric offset such as +0600; parse throws ParseException when the
        // start of the text does not match this pattern, and that exception is not caught here.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        // The month is spelled out in the device's default locale, and the time is rendered in the
        // default time zone.
        val outputFormat = SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault())

        // A null input gives null here and from the function, without any parsing.
        val date = originalDateString?.let { inputFormat.parse(it) }
        return date?.let { outputFormat.format(it) }
    }
}
