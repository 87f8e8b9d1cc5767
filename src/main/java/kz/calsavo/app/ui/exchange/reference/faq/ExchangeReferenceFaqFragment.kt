/*
 * Shows the FAQ page in a web view with JavaScript enabled, and pops back to the previous
 * destination when the toolbar's navigation button is pressed or back handling runs.
 */
package kz.calsavo.app.ui.exchange.reference.faq

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentExchangeFaqBinding

class ExchangeReferenceFaqFragment : BaseFragment(R.layout.fragment_exchange_faq) {

  private val binding by viewBindingFragment(FragmentExchangeFaqBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initWebView()
    binding.toolbarLayout.setNavigationOnClickListener {
      handleBackPress()
    }
  }

  /**
   * Runs the base class handling first, then pops this fragment off the navigation back stack.
   */
  override fun handleBackPress() {
    super.handleBackPress()
    findNavController().popBackStack()
  }

  private fun initWebView() {
    binding.faqWebView.apply {
      loadUrl(KEY_FAQ_URL)
      settings.javaScriptEnabled = true
    }
  }

  private companion object {
    /**
     * Address loaded into the web view each time the view is created.
     */
    const val KEY_FAQ_URL = "https://faq.app.example"
  }
}
