/*
 * Shows a horizontally scrolling carousel of demonstration bank cards, one for each card type,
 * above a text that lists the gestures the cards respond to. onCreate inflates the view binding
 * and sets it as the content view. It then fills the description, and initCards wires the
 * RecyclerView with a horizontal layout manager and the shared adapter. Next it attaches a snap
 * helper and submits the fixed list from bankCardsList. The adapter is created together with the
 * activity object, so initRv and the later submitList call use the same instance. The companion
 * intent builder gives callers a launch Intent that carries no extras.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.databinding.ActivityBankCardsBinding

class BankCardsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before fillDescription and initCards read it; any access before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBankCardsBinding
    /**
     * Built at construction time, before any Context exists, with BankCardsAdapterDelegate as its
     * only delegate, so the items it can render are the ones that delegate accepts in
     * isForViewType, i.e. BankCard instances.
     */
    private val adapter = CompositeAdapter(BankCardsAdapterDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view first, because both following
        // calls write to binding.description and binding.rv.
        binding = ActivityBankCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fillDescription()
        initCards()

    }

    private fun fillDescription() {
        // The gestures listed here are not handled by this activity, so this text has to be kept
        // in step by hand with the card view's behaviour.
        binding.description.text = "-Slide to choose a card" +
                "\n-Tap on CVV button to show or hide a value" +
                "\n-Tap on number to show or hide a number" +
                "\n-Tap on payment image to switch between images" +
                "\n-Tap a top right area to show a different card status"
    }

    private fun initCards() {
        // The layout manager and adapter are installed before the snap helper is attached. A
        // LinearSnapHelper then settles the card nearest the centre of the list after each scroll
        // or fling, which gives the one-card-at-a-time slide.
        initRv()
        LinearSnapHelper().attachToRecyclerView(binding.rv)
        // Copies the demo cards into a new list object on each call. submitList therefore always
        // receives a fresh instance rather than the one returned by bankCardsList.
        val list = ArrayList<BankCard>().apply {
            addAll(bankCardsList())
        }
        // The delegate diffs these items by cardType for identity and by equality for contents, so
        // the eleven entries, one per type, never collide.
        adapter.submitList(list)
    }

    /**
     * Holds one card per BankCardType, since the adapter delegate matches items by cardType alone.
     * Only LOAN carries creditCard, only DEPOSIT carries depositSum, and only CREDIT carries debt.
     * CREDIT has no cardNumber. DEPOSIT and CURRENT use an account-style number in place of a
     * 16-digit card number.
     */
    private fun bankCardsList(): List<BankCard> {
        // Order here is the on-screen order, starting from the left: BLUE first and CURRENT last,
        // eleven cards in all. Every entry is a demonstration card with OK status and VISA payment
        // type, so only type-specific fields differ.
        return listOf(
            BankCard(
                cardType = BankCard.BankCardType.BLUE,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Blue Visa Classic",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.SOLO,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Solo Visa Platinum",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.BLACK,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Black Visa Classic",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.DEBIT,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Visa Classic",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.VIRTUAL,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Virtual Card",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.GOLD,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Gold",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.LOAN,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Credit Card",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = BankCard.CreditCard(
                    usedLimit = "35 000 ₸",
                    interestDebt = "24 000 ₸",
                    installedLimit = "200 000 ₸"
                )
            ),
            BankCard(
                cardType = BankCard.BankCardType.ADDITIONAL,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Classic",
                cardNumber = "3232563635671223",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.DEPOSIT,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Deposit",
                cardNumber = "KZ8734000M9277485633",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = "100 000 ₸",
                debt = null,
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.CREDIT,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Credit",
                cardNumber = null,
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = "180 000 ₸",
                creditCard = null
            ),
            BankCard(
                cardType = BankCard.BankCardType.CURRENT,
                isDemonstration = true,
                cardStatus = BankCard.BankCardStatusType.OK,
                paymentType = BankCard.BankCardPaymentType.VISA,
                cardName = "Текущий счет",
                cardNumber = "KZ8734000M9277485633",
                cardCvv = "032",
                cardExpDate = "06/24",
                depositSum = null,
                debt = null,
                creditCard = null
            )
        )
    }

    /**
     * Horizontal and not reversed, so the first card in the list sits at the start edge and the
     * user swipes toward the end of the list.
     */
    private fun initRv() {
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rv.layoutManager = manager
        binding.rv.adapter = adapter
    }

    companion object {
        /**
         * The args array is empty, so bundleOf(*args) yields an empty Bundle and putExtras adds
         * nothing. Callers get an explicit Intent for this activity with no extras, which matches
         * onCreate reading none.
         */
        fun intent(context: Context): Intent {
            val args: Array<Pair<String, Any?>> = arrayOf()
            return Intent(context, BankCardsActivity::class.java).apply {
                this.putExtras(bundleOf(*args))
            }
        }
    }
}
