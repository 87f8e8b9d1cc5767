/*
 * Shows the details of one credit offer, card or cash, chosen by the arguments bundle. A caller
 * builds that bundle with bundleForCardCredit or bundleForCashCredit, which store a type string
 * and the matching parcelable data under shared keys. When the view is created, the type picks a
 * fill method. That method sets the icon and title, fills a multi-line resource string with the
 * data, and turns each line of it, and of an advantages string, into a bullet.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.databinding.FragmentCreditInformationBinding
import kz.calsavo.app.entity.Balance

class CreditInformationFragment : Fragment(R.layout.fragment_credit_information) {
  
  
  //region Delegated
  private val binding by viewBindingFragmentWithCallbacks(
    { fragment -> FragmentCreditInformationBinding.bind(fragment.requireView()) },
    emptyVbCallback()
  )
  //endregion
  
  //region Fragment Life-Cycle
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbarLayout.setNavigationOnClickListener { findNavController().popBackStack() }
    // The type string decides which data class is read back from ARG_CREDIT_INFO. A missing or
    // unknown type throws, with the null or unexpected value as the message.
    when (val creditType = requireArguments().getString(ARG_CREDIT_TYPE)) {
      CARD_CREDIT_TYPE -> fillCardCreditData()
      
      CASH_CREDIT_TYPE -> fillCashCreditData()
      
      // Should not happen
      else -> throw IllegalArgumentException(creditType)
    }
  }
  //endregion
  
  //region Mutations
  private fun fillCardCreditData() {
    binding.imageCreditType.setImageResource(R.drawable.ic_loan_credit_by_card)
    binding.textViewCreditType.setText(R.string.credit_lending_limit)
    // The !! makes a missing parcelable throw, so the arguments must come from
    // bundleForCardCredit.
    val data = requireArguments().getParcelable<CardCreditInformation>(ARG_CREDIT_INFO)!!
    // Each newline in the formatted resource becomes a separate bullet. The amounts go through
    // formatAmount, while the other integers are inserted as they are.
    getString(
      R.string.credit_information_card_credit_info,
      formatAmount(data.amountMin),
      formatAmount(data.amountMax),
      data.rate, // Nothing to format here, as it have simple integer format
      data.term, // Same as rate. Just integers
      data.period // Same as rate and term. Just integers
    )
      .split('\n')
      .run(::createBulletList)
      .also(binding.textViewInformation::setText)
    
    getString(R.string.credit_information_card_credit_advantages)
      .split('\n')
      .run(::createBulletList)
      .also(binding.textViewAdvantages::setText)
  }
  
  private fun fillCashCreditData() {
    binding.imageCreditType.setImageResource(R.drawable.ic_credit_by_cash)
    binding.textViewCreditType.setText(R.string.credit_by_cash)
    val data = requireArguments().getParcelable<CashCreditInformation>(ARG_CREDIT_INFO)!!
    // The arguments go in this order, with hit between the rate and term values. The resource's
    // placeholders must follow this order, not the field order of CashCreditInformation.
    getString(
      R.string.credit_information_cash_credit_info,
      formatAmount(data.amountMin),
      formatAmount(data.amountMax),
      data.rateMin, // Nothing to format here, as it have simple integer format
      data.rateMax, // Same as rateMin. Just integer
      data.hit,
      data.termMin, // Same as rateMin. Just integer
      data.termMax // Same as rateMin. Just integer
    )
      .split('\n')
      .run(::createBulletList)
      .also(binding.textViewInformation::setText)
    
    getString(R.string.credit_information_cash_credit_advantages)
      .split('\n')
      .run(::createBulletList)
      .also(binding.textViewAdvantages::setText)
  }
  
  /**
   * Builds a bullet list where every entry of [items] becomes its own bulleted line.
   */
  private fun createBulletList(items: List<String>): CharSequence {
    // Each line gets its own BulletSpan, using BULLET_GAP through dp and a gray color, and is then
    // appended with a newline. For the items a and b, the text is a, newline, b, newline, so it
    // ends with a newline.
    return SpannableStringBuilder().apply {
      items.forEach { line ->
        BulletSpan(
          BULLET_GAP.dp, ContextCompat.getColor(
            requireContext(), R.color.kit_color_text_gray
          )
        ).let { bulletSpan ->
          val span = SpannableString(line)
          span.setSpan(
            /* what = */ bulletSpan,
            /* start = */ 0,
            /* end = */ line.lastIndex,
            /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
          this.append(span).append('\n')
        }
      }
    }
  }
  
  /**
   * Widens the Int to a Double for Balance, so 150000 becomes 150000.0, then formats it with all
   * three flags false.
   */
  private fun formatAmount(amount: Int): String =
    Balance(amount.toDouble(), "").format(
      false,
      false,
      false
    )
  //endregion
  
  companion object {
    
    // These keys are shared by the bundle builders and onViewCreated, so changing one side alone
    // breaks reading the arguments.
    private const val ARG_CREDIT_TYPE = "arg_credit_type"
    
    private const val ARG_CREDIT_INFO = "arg_credit_info"
    
    private const val BULLET_GAP = 8
    
    // These values are stored under ARG_CREDIT_TYPE and matched in the when of onViewCreated.
    private const val CARD_CREDIT_TYPE = "card_credit_type"
    
    private const val CASH_CREDIT_TYPE = "cash_credit_type"
    
    fun bundleForCardCredit(info: CardCreditInformation): Bundle = bundleOf(
      ARG_CREDIT_TYPE to CARD_CREDIT_TYPE,
      ARG_CREDIT_INFO to info
    )
    
    fun bundleForCashCredit(info: CashCreditInformation): Bundle = bundleOf(
      ARG_CREDIT_TYPE to CASH_CREDIT_TYPE,
      ARG_CREDIT_INFO to info
    )
  }
  
  /**
   * Parcelable so that bundleForCardCredit can put it into the arguments bundle. Every field is a
   * format argument of the card info text.
   */
  @Parcelize
  data class CardCreditInformation(
    val amountMin: Int,
    val amountMax: Int,
    val rate: Int,
    val term: Int,
    val period: Int
  ) : Parcelable
  
  /**
   * Read back by fillCashCreditData, where every field becomes a format argument of the cash info
   * text.
   */
  @Parcelize
  data class CashCreditInformation(
    val amountMin: Int,
    val amountMax: Int,
    val rateMin: Int,
    val rateMax: Int,
    val termMin: Int,
    val termMax: Int,
    val hit: Double
  ) : Parcelable
}
