/*
 * Shows one bonus category in a bottom sheet built from a parcelable model passed in the fragment
 * arguments. Create it with newInstance, because the model is read from those arguments on first
 * access and the cast fails if the entry is missing. onCreateView only inflates the layout.
 * onViewCreated then fills in the title, description, icon, the optional token row and a
 * scrollable, comma-separated MCC list through the view binding.
 */
package kz.calsavo.app.ui.products.cashback.categories.details

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.databinding.DialogBonusCategoryInfoBinding

class BonusCategoryInfoDialog : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogBonusCategoryInfoBinding::bind)

    /**
     * No synchronization is needed because it is only accessed on the main thread. The cast to a
     * non-null type throws if the arguments are null or lack the model.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CATEGORY_INFO) as BonusCategoryDetailsModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_bonus_category_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            tvTitle.text = getString(R.string.bonuses_category_with_value, model.bonus, model.title)
            tvDescription.text = model.description
            ivIcon.load(model.iconUrl)

            // Both the token text and its image are shown only when the model carries a token.
            if (model.bonusToken != null) {
                tvBonus.text = getString(R.string.bonus_token_using_nfc, model.bonusToken)
                tvBonus.isVisible = true
                ivToken.isVisible = true
            } else {
                tvBonus.isVisible = false
                ivToken.isVisible = false
            }

            // Puts a comma separator after every code except the last, so ["A", "B"] gives "A, B".
            // An empty list leaves the text empty.
            val mcc = StringBuilder()
            model.mccList.forEachIndexed { index, item ->
                mcc.append(item)
                if (index != model.mccList.size - 1) {
                    mcc.append(", ")
                }
            }

            // Lets a long MCC list scroll inside the text view.
            tvMcc.movementMethod = ScrollingMovementMethod.getInstance()
            tvMcc.text = mcc.toString()
        }
    }

    companion object {
        private const val ARG_CATEGORY_INFO = "_categoryInfo"

        fun newInstance(model: BonusCategoryDetailsModel): BonusCategoryInfoDialog {
            val dialog = BonusCategoryInfoDialog()
            dialog.arguments = bundleOf(
                ARG_CATEGORY_INFO to model
            )
            return dialog
        }
    }
}
