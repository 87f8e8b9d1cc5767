/*
 * Shows one notification category's messages, sends every user action to
 * NotificationMessagesViewModel and renders what it publishes. The category comes from the
 * fragment arguments, and its id is the parameter the view model is created with, so the arguments
 * must hold it before the view model is first read. initViews sets up the reversed list, the
 * scroll callbacks and the selection buttons. observeViewModel then ties each view model stream to
 * one part of the layout for the view's lifetime.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentNotificationMessagesBinding
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.category.NotificationCategoryItem
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The messages of one category, newest at the bottom; a long press starts selecting messages to
 * delete.
 */
class NotificationMessagesFragment : BaseFragment(R.layout.fragment_notification_messages) {
    private val binding by viewBindingFragment(FragmentNotificationMessagesBinding::bind)

    private val category: NotificationCategoryItem by lazy {
        // Throws if the fragment has no arguments or no category under the key; build the
        // arguments with bundle() so this holds.
        requireNotNull(requireArguments().getParcelable(ARG_CATEGORY))
    }

    private val viewModel: NotificationMessagesViewModel by lifecycleScope.viewModel(this) {
        parametersOf(category.id)
    }

    /**
     * Created on first use in initViews. Message rows go to MessageItemDelegate, whose click and
     * long-click go straight to the view model, and day headers go to MessageDateItemDelegate.
     */
    private val adapter: CompositeAdapter<Any> by lazy {
        CompositeAdapter(
            MessageItemDelegate(viewModel::onMessageClicked, viewModel::onMessageLongClicked),
            MessageDateItemDelegate()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        binding.toolbar.title = category.title
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // The list is newest first, so it is laid out from the bottom like a chat.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With reverseLayout true, position 0 is at the bottom, so
                // findLastVisibleItemPosition gives the row nearest the top of the screen. It is
                // reported only on real vertical movement, skipping onScrolled calls with dy of
                // zero.
                if (dy != 0) viewModel.onTopItemVisible(layoutManager.findLastVisibleItemPosition())
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reported once each time the list settles; the effect comes back through
                // getScrollState.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) viewModel.onScrollStop()
            }
        })

        binding.selectButton.setOnClickListener { viewModel.onSelectButtonClicked() }
        binding.selectAllButton.setOnClickListener { viewModel.onSelectAllClicked() }
        binding.clearSelectionButton.setOnClickListener { viewModel.onClearSelectionClicked() }
        binding.deleteButton.setOnClickListener { viewModel.onDeleteButtonClicked() }
    }

    private fun observeViewModel() {
        // The adapter diffs the new list with its delegates' areItemsTheSame and
        // areContentsTheSame to decide which rows change.
        viewModel.messages.observeData(viewLifecycleOwner, adapter::submitList)
        viewModel.emptyStateEvent.observeData(viewLifecycleOwner) { isEmpty ->
            binding.errorText.isVisible = isEmpty
        }
        // A failed refresh still leaves the stored messages on screen; the reason shows in place
        // of an empty list.
        viewModel.getMessageFetchEvent().observeData(viewLifecycleOwner) { error ->
            binding.errorText.text = requireContext().getErrorMessage(error)
        }
        viewModel.getDeleteMessagesEvent().observeData(viewLifecycleOwner, ::handleDeleteState)
        viewModel.getScrollState().observeData(viewLifecycleOwner) { state ->
            binding.floatingDateTextView.isVisible = state is ScrollState.FloatingDateText
            // Any other state hides the label and leaves its last text unchanged.
            if (state is ScrollState.FloatingDateText) binding.floatingDateTextView.text = state.text
        }
        // Position 0 is the newest message, the bottom row of the reversed layout.
        viewModel.getScrollToStartEvent().observeData(viewLifecycleOwner) {
            binding.recyclerView.scrollToPosition(0)
        }
        // An empty selection hides both the remove group and the action bar; the count is the set
        // size, for example three selected messages show "3".
        viewModel.getSelectedToDeleteMessages().observeData(viewLifecycleOwner) { selected ->
            binding.removeSelectionGroup.isVisible = selected.isNotEmpty()
            binding.selectionActionLayout.isVisible = selected.isNotEmpty()
            binding.selectedCountTextView.text = selected.size.toString()
        }
        viewModel.getSelectButtonVisibility().observeData(viewLifecycleOwner) { isVisible ->
            binding.selectButton.isVisible = isVisible
        }
    }

    /**
     * Loading shows the progress and any other state hides it. An error also opens a dialog with
     * its message, and success shows nothing more.
     */
    private fun handleDeleteState(state: Resource<Unit>) {
        binding.progress.isVisible = state is Resource.Loading
        if (state is Resource.Error) {
            showErrorDialog(requireContext().getErrorMessage(state.exception))
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Started straight on this screen from a link, there is nothing to go back to.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    companion object {
        private const val ARG_CATEGORY = "ARG_CATEGORY"

        /**
         * Builds the arguments that the category property reads; the key is private, so this is
         * the way to pass a category in.
         */
        fun bundle(category: NotificationCategoryItem) = Bundle().apply {
            putParcelable(ARG_CATEGORY, category)
        }
    }
}
