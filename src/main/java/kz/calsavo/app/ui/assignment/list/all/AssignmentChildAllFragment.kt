/*
 * Shows the user's assignment list and sends taps and the create button to other screens. The view
 * model's assignmentList LiveData drives handleAssignmentList, which turns Loading, Error and
 * Success into the shimmer, error display, adapter contents and empty-state text. Pull-to-refresh
 * calls viewModel.getList(), which posts Loading again, so the spinner and shimmer follow each new
 * request.
 */
package kz.calsavo.app.ui.assignment.list.all

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentAssignmentChildAllBinding
import kz.calsavo.app.ui.assignment.list.AssignmentListParentFragmentDirections
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Список своих заданий
 */
class AssignmentChildAllFragment : BaseFragment(R.layout.fragment_assignment_child_all),
	AssignmentChildAllAdapter.OnAssignmentClickListener {

	private val viewModel by lifecycleScope.viewModel<AssignmentChildAllViewModel>(this) // создание экземпляра вью модели
	private val binding by viewBindingFragment(FragmentAssignmentChildAllBinding::bind) // создание экземпляра биндинга

	/**
	 * Created once per fragment with this fragment as its click listener, so taps reach
	 * onAssignmentClick; it outlives the view and is attached to rv again on each Success.
	 */
	private val adapter = AssignmentChildAllAdapter(this)

	/**
	 * Lazy because requireActivity() throws before the fragment is attached; it is first used in
	 * onViewCreated.
	 */
	private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
		StatusBarColorDelegate(requireActivity())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		statusBarColorDelegate.updateColorRes(R.color.magenta_500)
		observeViewModel()
		initViews()
	}

	override fun onAssignmentClick(clientAssignment: Order) {
		// Only orders awaiting confirmation open the confirmation screen; every other status opens
		// the details screen.
		if (clientAssignment.status == OrderStatus.ON_CONFIRMATION) {
			findNavController().navigate(
				AssignmentListParentFragmentDirections.actionAssignmentListFragmentToAssignmentConfirmationFragment(
					clientAssignment = clientAssignment
				)
			)
		} else {
			findNavController().navigate(
				AssignmentListParentFragmentDirections.actionAssignmentListFragmentToAssignmentDetailsFragment(
					clientAssignment
				)
			)
		}
	}

	/**
	 * Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and the last value
	 * is delivered again to a new view.
	 */
	private fun observeViewModel() = with(viewModel) {
		assignmentList.observe(viewLifecycleOwner, ::handleAssignmentList)
	}

	// Обновление значений вью на основе данных из ViewModel
	private fun handleAssignmentList(resource: Resource<Assignment>) = with(binding) {
		// The refresh spinner shows only during Loading; Error and Success both clear it.
		swipeRefreshLayout.isRefreshing = resource is Resource.Loading
		when (resource) {
			is Resource.Loading -> {
				showOrHideShimmer(true)
			}
			is Resource.Error -> {
				showError(resource.exception)
				showOrHideShimmer(false)
			}
			is Resource.Success -> {
				showOrHideShimmer(false)

				val list = resource.data.orders
				val assignmentOnConfirmationText =
					getString(R.string.assignment_on_confirmation)
				// The on-confirmation label is resolved here and passed to the adapter along with
				// the list.
				adapter.submitList(list, assignmentOnConfirmationText)

				rv.adapter = adapter

				// showOrHideShimmer(false) has just made rv visible, so an empty list must hide it
				// again in favour of the empty-state text.
				if (list.isEmpty()) {
					rv.visibility = View.GONE
					textEmptyState.visibility = View.VISIBLE
				} else {
					rv.visibility = View.VISIBLE
					textEmptyState.visibility = View.GONE
				}
			}
		}
	}

	/**
	 * While loading, swipe and the create button are disabled, which blocks a second refresh or
	 * navigation until a result arrives.
	 */
	private fun showOrHideShimmer(isShimmerEnabled: Boolean) = with(binding) {
		if (isShimmerEnabled) {
			rv.hide()
			shimmer.shimmerLayout.showAndStartShimmer()
			shimmer.root.show()
			swipeRefreshLayout.disable()
			buttonCreateAssignment.disable()
		} else {
			rv.show()
			shimmer.shimmerLayout.hideAndStopShimmer()
			shimmer.root.hide()
			swipeRefreshLayout.enable()
			buttonCreateAssignment.enable()
		}
	}

	private fun initViews() = with(binding) {
		swipeRefreshLayout.setOnRefreshListener {
			viewModel.getList()
		}

		buttonCreateAssignment.setSafeOnClickListener {
			// Null is passed as the service screen's argument.
			findNavController().navigate(AssignmentListParentFragmentDirections.actionAssignmentListFragmentToAssignmentServiceFragment(null))
		}
	}
}
