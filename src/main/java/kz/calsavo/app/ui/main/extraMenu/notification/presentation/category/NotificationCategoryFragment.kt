/*
 * Shows the notification categories supplied by NotificationCategoryViewModel in a divided
 * RecyclerView. Taps on an item go to viewModel.onItemClicked, and the resulting
 * CategoryItemClickEvent comes back through itemClickEvent. The fragment then either starts the
 * login screen or navigates to that category's messages. The fetch state drives a loader and an
 * error dialog that offers a retry. Back from the toolbar or the dialog navigates up, or finishes
 * the activity when already at the graph's root.
 */
package kz.calsavo.app.ui.main.extraMenu.notification.presentation.category

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentNotificationCategoryBinding
import kz.calsavo.app.ui.auth.AuthRouter
import kz.calsavo.app.ui.main.extraMenu.notification.presentation.messages.NotificationMessagesFragment
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import timber.log.Timber

class NotificationCategoryFragment : BaseFragment(R.layout.fragment_notification_category) {
    private val binding by viewBindingFragment(FragmentNotificationCategoryBinding::bind)

    /**
     * Lazy so the adapter, and the viewModel reference it captures, are only created once the view
     * exists.
     */
    private val adapter: CompositeAdapter<Any> by lazy {
        CompositeAdapter(NotificationCategoryItemDelegate(viewModel::onItemClicked))
    }

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Resolved from the Koin lifecycle scope tied to this fragment.
     */
    private val viewModel by lifecycleScope.viewModel<NotificationCategoryViewModel>(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up first, so the adapter is already attached when the observers deliver a
        // list.
        initViews()
        initListeners()
        observeViewModel()
    }

    private fun initViews() {
        binding.toolbar.setTitle(R.string.notifications)

        binding.recyclerView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        // If the drawable can't be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_list)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view rather than the
        // fragment.
        viewModel.categories.observeData(viewLifecycleOwner, adapter::submitList)
        viewModel.categoriesFetchState.observeData(viewLifecycleOwner, ::handleState)
        viewModel.itemClickEvent.observeData(viewLifecycleOwner, ::handleItemClickEvent)
    }

    private fun handleState(state: Resource<Unit>) {
        // The loader is hidden for every non-Loading state, including Error, before any dialog
        // appears.
        loader.showOrHide(state is Resource.Loading)

        // Other states need nothing beyond the loader toggle above.
        when (state) {
            is Resource.Error -> {
                showErrorDialog(errorText = requireContext().getErrorMessage(state.exception))
            }
        }
    }

    private fun handleItemClickEvent(event: CategoryItemClickEvent) {
        when (event) {
            is CategoryItemClickEvent.Auth -> {
                startActivity(AuthRouter.intent(requireContext(), AuthRouter.AuthAction.LOGIN))
            }
            is CategoryItemClickEvent.Message -> {
                val bundle = NotificationMessagesFragment.bundle(event.item)
                // navigate throws when the action isn't valid from the current destination, for
                // example on a second quick tap after navigation has already happened. The
                // exception is logged, not propagated.
                try {
                    findNavController().navigate(
                        R.id.open_notification_category_messages,
                        bundle
                    )
                } catch (t: Throwable) {
                    Timber.e(t, "Fail Issue BlackCard ")
                }
            }
        }
    }

    private fun showErrorDialog(errorText: String) {
        showDialog(
            title = getString(R.string.error),
            message = errorText,
            icon = R.drawable.ic_attention,
            buttons = listOf(
                ActionDialog.ActionButton(
                    title = getString(R.string.action_try_again),
                    style = ActionDialog.ButtonStyle.PURPLE,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            // The retry is handed to the view model, and the dialog is closed so a
                            // new state can show fresh UI.
                            viewModel.onRetryButtonClicked()
                            dialog.dismiss()
                        }
                    }
                ),
                ActionDialog.ActionButton(
                    title = getString(R.string.back),
                    style = ActionDialog.ButtonStyle.TRANSPARENT,
                    listener = object : ActionDialog.OnActionButtonClickListener {
                        override fun onClick(dialog: ActionDialog) {
                            handleBackPress()
                        }
                    }
                )
            ),
            tag = tag
        )
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // navigateUp returns false at the start destination, so the activity is finished there.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
