/*
 * Creates a view binding for the pay-complex-service layout over the fragment's existing view.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.pay

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kz.calsavo.app.databinding.FragmentPayComplexServiceBinding

/**
 * Поставщик привязки представления для фрагмента.
 *
 */
internal class PayComplexServiceBinder
    : (@ParameterName(name = "fragment") Fragment) -> ViewBinding {

        override fun invoke(fragment: Fragment): ViewBinding {
            // requireView throws if it is called before the view exists or after the view is
            // destroyed.
            return FragmentPayComplexServiceBinding.bind(fragment.requireView())
        }

    }
