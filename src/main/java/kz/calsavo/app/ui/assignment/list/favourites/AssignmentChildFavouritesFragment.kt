/*
 * Shows the user's favourite assignments in a list that is loaded through the view model and
 * rebuilt with a new adapter on each successful load. Tapping an item opens its details only
 * outside edit mode. A settings sheet per item offers rename, removal from favourites, or entering
 * edit mode. In edit mode rows are dragged up and down through an ItemTouchHelper, and the save
 * button sends the new order to the view model. The view model's edit-mode LiveData drives the
 * adapter flag, the save button's visibility and whether pull-to-refresh works.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import android.os.Bundle
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentAssignmentChildFavouriteBinding
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.entity.assignments.FavouriteAssignment
import kz.calsavo.app.entity.assignments.FavouriteAssignmentListReorder
import kz.calsavo.app.ui.assignment.list.AssignmentListParentFragmentDirections
import kz.calsavo.app.ui.assignment.list.all.Order
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

@Suppress("DEPRECATION")
class AssignmentChildFavouritesFragment : BaseFragment(R.layout.fragment_assignment_child_favourite), AssignmentChildFavouriteAdapter.OnItemClickListener {

    override fun onItemClicked(item: Order) {
        val action =
            AssignmentListParentFragmentDirections.actionAssignmentListFragmentToAssignmentDetailsFragment(
                item
            )
        // The check is true both when the adapter is null and when edit mode is on, so a tap
        // navigates only when an adapter exists with edit mode off.
        if (adapter?.isEditModeOn != false)
            return
        findNavController().navigate(action)
    }

    /**
     * The sheet's callbacks capture this item, so each action applies to the row whose settings
     * button was pressed.
     */
    override fun onButtonSettingsClickAction(item: Order) {
        val bottomSheetFragment = AssignmentFavouriteBottomSheetFragment()
        bottomSheetFragment.setListener(object : AssignmentFavouriteBottomSheetFragment.OnClickListener {
            override fun renameItemClick() {
                val action =
                    AssignmentListParentFragmentDirections.actionAssignmentListFragmentToRenameAssignmentFragment(
                        item
                    )
                findNavController().navigate(action)
            }

            override fun deleteItemClick() {
                // The update uses the item's id, or an empty string when the id is null; the
                // result comes back through deleteAssignment, whose handler reloads the list.
                viewModel.deleteAssignmentFromFavouriteList(
                    AssignmentUpdate(
                        item.id ?: "",
                        null,
                        false,
                        null
                    )
                )
            }

            override fun changeItemsOrderClick() {
                viewModel.changeEditMode(true)
                // The adapter flag is also set directly, so dragging works at once, before the
                // edit-mode observer runs.
                adapter?.isEditModeOn = true
            }
        })
        bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume unless a list is shown in edit mode, so changes made
        // on screens opened from here show up when returning.
        if (viewModel.isEditModeOn.value != true || binding.rv.adapter == null) viewModel.getList()
    }

    /**
     * Null until the first successful load, then replaced by a new instance on every successful
     * load.
     */
    private var adapter: AssignmentChildFavouriteAdapter? = null
    private val viewModel: AssignmentChildFavouritesViewModel by lifecycleScope.viewModel(this)
    private val binding: FragmentAssignmentChildFavouriteBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentAssignmentChildFavouriteBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Created lazily on first use, because requireContext is only valid once the fragment is
     * attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColorDelegate.updateColorRes(R.color.magenta_500)
        initViews()
        observeViewModel()
        requireView()
    }

    /**
     * Cleared and refilled on each successful load and passed to each new adapter; the save button
     * and updateItemPositions read it.
     */
    private val currentList = mutableListOf<Order>()

    private fun initViews() {
        binding.apply {

            buttonSave.setSafeOnClickListener {
               // Positions are sent in reversed display order
               val formattedList = currentList.reversed().mapIndexed { index, order ->
                   FavouriteAssignment(
                       order.id ?: "",
                       index
                   )
               }
                viewModel.reorderAssignments(FavouriteAssignmentListReorder(formattedList))
                // Only the adapter flag is cleared here; the view model leaves edit mode only when
                // the reorder succeeds, and on error handleReorderList restores the adapter flag
                // from it.
                adapter?.isEditModeOn = false
                adapter?.clearSelectedPosition()
            }


            swipeRefreshLayout.setOnRefreshListener {
                viewModel.getList()
            }


            // Before the first load the adapter is null, so the button starts hidden until the
            // edit-mode observer or a later load changes it.
            buttonSave.isVisible = adapter?.isEditModeOn == true

            val callback = object : ItemTouchHelper.Callback() {

                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Only vertical drag directions are allowed, and only in edit mode; swipe
                    // flags are always zero, so onSwiped is never reached by a swipe.
                    return if (adapter?.isEditModeOn == true) {
                        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                    } else {
                        makeMovementFlags(0, 0)
                    }
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // onMove is called each time the dragged row passes a neighbour, so a long
                    // drag arrives as a series of one-step swaps.
                    val fromPosition = viewHolder.bindingAdapterPosition
                    val toPosition = target.bindingAdapterPosition
                    adapter?.swapItems(fromPosition, toPosition)
                    updateItemPositions()
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Swiping is not supported
                }

            }

            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(binding.rv)


        }
    }

    /**
     * Renumbers positions in list order starting from 0, so three items get 0, 1 and 2; the
     * non-null assertion holds because the previous item was set in the same pass.
     */
    private fun updateItemPositions() {
        for (i in currentList.indices) {
            if (i == 0){
                currentList[i].position = 0
                continue
            }
            currentList[i].position = currentList[i - 1].position!! + 1
        }
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on recreation.
        viewModel.assignmentList.observe(viewLifecycleOwner, this::handleAssignmentList)
        viewModel.reorderList.observe(viewLifecycleOwner, this::handleReorderList)
        viewModel.deleteAssignment.observe(viewLifecycleOwner, this::handleDeleteAssignmentFromFavouriteList)
        viewModel.isEditModeOn.observe(viewLifecycleOwner){ isEditModeOn ->
            adapter?.isEditModeOn = isEditModeOn
            // Edit mode hides pull-to-refresh, so a reload cannot replace the adapter and
            // currentList while rows are being reordered.
            binding.buttonSave.isVisible = isEditModeOn

            if (isEditModeOn){
                enableRefreshLayout(false)
            } else {
                enableRefreshLayout(true)
            }
        }
    }

    private fun enableRefreshLayout(isEnabled: Boolean){
        binding.swipeRefreshLayout.isClickable = isEnabled
        binding.swipeRefreshLayout.isEnabled = isEnabled
    }

    private fun handleAssignmentList(res: Resource<List<Order>>) {
        // The refresh spinner shows only while the state is Loading and stops on both success and
        // error.
        binding.swipeRefreshLayout.isRefreshing = res is Resource.Loading

        when (res) {
            is Resource.Error -> {
                showOrHideShimmer(false)
                showError(res.exception)
            }

            is Resource.Loading -> {
                showOrHideShimmer(true)
            }

            is Resource.Success -> {
                showOrHideShimmer(false)
                currentList.clear()
                currentList.addAll(res.data)

                // The adapter takes the view model's current edit mode, defaulting to false, so a
                // reload during edit mode keeps dragging enabled.
                adapter = AssignmentChildFavouriteAdapter(
                    currentList,
                    viewModel.isEditModeOn.value ?: false,
                    this
                )

                binding.rv.adapter = adapter
                val isListEmpty = res.data.isEmpty()
                // showOrHideShimmer has just shown the list, so this line hides it again when the
                // data is empty and shows the empty-state text instead.
                binding.rv.isGone = isListEmpty
                binding.textEmptyState.isVisible = isListEmpty
            }
        }

    }

    private fun showOrHideShimmer(show: Boolean) {
        binding.apply {
            if (show) {
                rv.hide()
                // The shimmer replaces the list while loading and refresh is turned off, so a
                // second pull cannot start another load.
                shimmer.shimmerLayout.showAndStartShimmer()
                shimmer.root.show()
                // Refresh is disabled while the shimmer is showing and re-enabled when it hides,
                // unless edit mode is on.
                swipeRefreshLayout.disable()

            } else {
                rv.show()
                shimmer.shimmerLayout.hideAndStopShimmer()
                shimmer.root.hide()
                swipeRefreshLayout.enable()
                // enable would otherwise undo the edit-mode lock, so the lock is applied again
                // when edit mode is still on.
                if (viewModel.isEditModeOn.value == true) enableRefreshLayout(false)
            }
        }
    }

    private fun handleReorderList(res: Resource<Unit>){
        // The loader dialog is shown only during Loading and hidden on both success and error.
        loader.showOrHide(res is Resource.Loading)
        when (res) {
            is Resource.Error -> {
                // The view model is still in edit mode after a failed save, so the adapter flag
                // turns back on and the user can drag again and retry.
                adapter?.isEditModeOn = viewModel.isEditModeOn.value == true
                showError(res.exception)
            }
            is Resource.Success -> {
                // Turning edit mode off through the view model lets the observer hide the save
                // button and turn pull-to-refresh back on.
                viewModel.changeEditMode(false)
            }

            is Resource.Loading -> {
                return
            }
        }
    }

    private fun handleDeleteAssignmentFromFavouriteList(res: Resource<Unit>){
        // The list is reloaded on every emission, including Loading, before the state is checked.
        viewModel.getList()
        loader.showOrHide(res is Resource.Loading)
        when (res) {
            is Resource.Error -> {
                showError(res.exception)
            }
            is Resource.Success -> {

            }

            is Resource.Loading -> {
                return
            }
        }
    }

}
