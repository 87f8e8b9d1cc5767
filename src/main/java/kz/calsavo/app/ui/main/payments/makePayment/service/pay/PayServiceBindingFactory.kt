/*
 * Builds a FragmentPayServiceBinding from a fragment's existing root view.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Lambda
import kz.calsavo.app.databinding.FragmentPayServiceBinding

class PayServiceBindingFactory : Function1<Fragment, ViewBinding>, Lambda<ViewBinding>(1) {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws IllegalStateException when the fragment has no view, for example
        // before onCreateView or after the view is destroyed.
        return FragmentPayServiceBinding.bind(fragment.requireView())
    }
}
