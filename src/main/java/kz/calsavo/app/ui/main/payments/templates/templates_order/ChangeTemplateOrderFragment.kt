/*
 * Lets the user drag payment templates into a new order and save it. Templates from the view model
 * fill a composite adapter. Each drag goes through the touch helper to the view model, which
 * decides whether the move is accepted. Saving calls reorderTemplate; on success the activity
 * finishes with RESULT_FIRST_USER, and on error the failure is shown.
 */
package kz.calsavo.app.ui.main.payments.templates.templates_order

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.DividerItemDelegate
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentChangeTemplateOrderBinding
import kz.calsavo.app.ui.main.payments.templates.adapter.PaymentTemplateChangeOrderAdapterDelegate
import kz.calsavo.app.ui.main.payments.templates.adapter.TemplateTouchHelperCallback
import kz.calsavo.app.ui.main.payments.templates.usecase.TemplateOrderItem
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class ChangeTemplateOrderFragment :
    BaseFragment(R.layout.fragment_change_template_order) {
    private val binding: FragmentChangeTemplateOrderBinding by viewBinding(FragmentChangeTemplateOrderBinding::bind)
    /**
     * Created on first use because requireContext needs an attached fragment; both observers share
     * this one dialog.
     */
    private val loader by lazy {
        ForteLoaderDialog(requireContext())
    }
    private val viewModel by lifecycleScope.viewModel<ChangeTemplateOrderViewModel>(this)

    private val adapter by lazy {
        CompositeAdapter<Any>(
            PaymentTemplateChangeOrderAdapterDelegate(),
            DividerItemDelegate()
        )
    }

    /**
     * Routes drag moves to onTemplateMoved as from and to positions, and is attached to the list
     * in onViewCreated.
     */
    private val itemTouchHelper by lazy(LazyThreadSafetyMode.NONE) {
        ItemTouchHelper(
            TemplateTouchHelperCallback(::onTemplateMoved)
        )
    }
    private fun onTemplateMoved(fromPos: Int, toPos: Int): Boolean {
        // Save is enabled on every move callback, whatever the view model answers.
        binding.buttonSave.isEnabled = true
        // The view model's Boolean goes back to TemplateTouchHelperCallback.
        return  viewModel.onTemplateMoved(fromPos, toPos)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.run {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            buttonSave.setSafeOnClickListener {
                viewModel.reorderTemplate()
            }
            recyclerView.adapter = adapter
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // Back finishes the hosting activity after the base handling, without setting a result
        // here.
        activity?.finish()
    }

    private fun observeViewModel() = viewModel.run {
        templates.observe(viewLifecycleOwner, ::handleTemplates)
        reorderTemplateEvent.observe(viewLifecycleOwner, ::onReorderEvent)
    }
    private fun onReorderEvent(res: Resource<Unit>) {
        // The loader shows only for Loading, so both Error and Success dismiss it.
        loader.showOrHide(res is Resource.Loading)
        when (res) {
            is Resource.Error ->  showError(res.exception)
            is Resource.Success -> {
                requireActivity().let{
                    // This result is set only after a successful save, so the caller can tell a
                    // save from a back press.
                    it.setResult(Activity.RESULT_FIRST_USER)
                    it.finish()
                }

            }
            else -> {}
        }

    }

    private fun handleTemplates(resource: Resource<List<TemplateOrderItem>>) {
        loader.showOrHide(resource is Resource.Loading)
        // Only Success replaces the list, while Error just hides the loader and keeps the current
        // items.
        if (resource is Resource.Success) showTemplates(resource.data)
    }

    private fun showTemplates(templatesList: List<TemplateOrderItem>) {
        adapter.submitList(templatesList)
    }



}
