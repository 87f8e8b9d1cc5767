/*
 * Screen for the QR scan layout; its only behavior is routing the toolbar's navigation button to
 * the base class's back handling.
 */
package kz.calsavo.app.ui.ashyq.qr

import android.os.Bundle
import android.view.View
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentAshyqQrscanBinding

class AshyqQrScanFragment : BaseFragment(R.layout.fragment_ashyq_qrscan) {

    private val binding by viewBindingFragment(FragmentAshyqQrscanBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wired in onViewCreated, after super, because the binding needs the view that has just
        // been created.
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
    }
}
