/*
 * Renders a mixed list for a bottom sheet picker. Each element of items is mapped by its runtime
 * class to a view type, a matching binding and holder are created, and a bind method fills the
 * holder's CustomCard: title, description, logo, disabled state, a blue stroke for the selected
 * product and an optional multicard sub-list. Holders keep the bound object and, on tap, re-check
 * blocking, balance and currency rules before forwarding it to BottomSheetClickListener.
 * selectedProductId drives highlighting, and sourceProduct and destinationProduct drive the
 * currency guard. update replaces the whole list and redraws every row.
 */
package kz.calsavo.app.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.getAlias
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getCardAccountIban
import kz.calsavo.app.core.extension.getCardDescription
import kz.calsavo.app.core.extension.getCardNumber
import kz.calsavo.app.core.extension.getCurrency
import kz.calsavo.app.core.extension.getDescription
import kz.calsavo.app.core.extension.getDescriptionWithProductName
import kz.calsavo.app.core.extension.getDescriptionWithProductNameForMulticard
import kz.calsavo.app.core.extension.getDetailedName
import kz.calsavo.app.core.extension.getIban
import kz.calsavo.app.core.extension.getNameAndBalance
import kz.calsavo.app.core.extension.getProductName
import kz.calsavo.app.core.extension.getState
import kz.calsavo.app.core.extension.hasBalance
import kz.calsavo.app.core.extension.isAccount
import kz.calsavo.app.core.extension.isCard
import kz.calsavo.app.core.extension.isCurrencyConversionNotAllowed
import kz.calsavo.app.core.extension.isForeignAccount
import kz.calsavo.app.core.extension.isForeignCard
import kz.calsavo.app.core.extension.isMultiCard
import kz.calsavo.app.core.extension.isNull
import kz.calsavo.app.core.extension.noBalance
import kz.calsavo.app.databinding.ItemBottomSheetHeaderBinding
import kz.calsavo.app.databinding.ItemBottomSheetProductBinding
import kz.calsavo.app.databinding.ItemDestinationCardAndAccountBinding
import kz.calsavo.app.databinding.ItemTransferLabelBinding
import kz.calsavo.app.entity.Account
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.isBlocked
import kz.calsavo.app.entity.isTemporaryBlocked
import kz.calsavo.app.entity.payment.PaymentAccount
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentCardAccount
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.entity.transfer.TransferProduct
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyAccount
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardStatus
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.forte_ui_kit.CustomCard
import kz.calsavo.app.ui.forte_ui_kit.MulticardData

/**
 * Both conversions copy only product, alias and profileId between the two DTO shapes, so source
 * rows can reuse the TransferDTO binding code.
 */
fun TransferSourceDTO.toDTO() = TransferDTO(product, alias, profileId)
fun TransferDTO.toSourceDTO() = TransferSourceDTO(product, alias, profileId)
/**
 * Builds one entry of a multicard sub-list. The title is the balance formatted without sign.
 * isSelected is true only when selectedProductId is non-null, non-empty and equal to this
 * account's productId.
 */
fun ForteAccount.toMulticardData(context: Context?, selectedProductId: String?) : MulticardData {
    return MulticardData(
        title = balance.formatWithoutSign(),
        description = getDescriptionWithProductNameForMulticard(context),
        isSelected = !selectedProductId.isNullOrEmpty() && productId == selectedProductId,
        product = this
    )
}

/**
 * Same mapping as the ForteAccount version, for card accounts of payment cards.
 */
fun PaymentCardAccount.toMulticardData(context: Context?, selectedProductId: String?) : MulticardData {
    return MulticardData(
        title = balance.formatWithoutSign(),
        description = getDescriptionWithProductNameForMulticard(context),
        isSelected = !selectedProductId.isNullOrEmpty() && productId == selectedProductId,
        product = this
    )
}

/**
 * The adapter clears and refills the very list passed to its constructor. Every change redraws all
 * rows, hence the suppressed lint warning.
 */
@SuppressLint("NotifyDataSetChanged")
class BottomSheetAdapter(
    private val items: MutableList<Any>,
    private val sourceProduct: TransferProduct?,
    private val destinationProduct: TransferProduct?,
    val listener: BottomSheetClickListener,
    private var selectedProductId: String?,
    private val onForeignCardLongClickCallback: ((productId: String, transferName: String) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Clears and refills items, then redraws every row; no per-item diff is computed.
     */
    fun update(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Ids shared by getItemViewType and onCreateViewHolder; the two must agree for each type.
     */
    object HolderTypes {
        const val HEADER = 0
        const val PRODUCT = 1
        const val PAYMENT_PRODUCT = 2
        const val CODE_TITLE = 3
        const val TRANSFER_PRODUCT = 5
        const val ACTUAL_ACCOUNTS = 6
        const val TRANSFER_SOURCE_PRODUCT = 7
        const val ADD_PRODUCT = 8
    }

    /**
     * Chooses the type from the item's runtime class, and a String becomes a section header. Any
     * class not listed throws, so update must receive only these types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> HolderTypes.HEADER
            is Product -> HolderTypes.PRODUCT
            is PaymentProduct -> HolderTypes.PAYMENT_PRODUCT
            is TransferDTO -> HolderTypes.TRANSFER_PRODUCT
            is ActualCurrencyAccount -> HolderTypes.ACTUAL_ACCOUNTS
            is TransferSourceDTO -> HolderTypes.TRANSFER_SOURCE_PRODUCT
            is TransferAdd -> HolderTypes.ADD_PRODUCT
            else -> throw IllegalArgumentException("illegal view type")
        }
    }

    /**
     * Five of the types share ItemBottomSheetProductBinding and differ only in holder class, which
     * decides both the bind method and the click rules.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.HEADER -> {
                val viewBinding =
                    ItemBottomSheetHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(viewBinding)
            }

            HolderTypes.PRODUCT -> {
                val viewBinding =
                    ItemBottomSheetProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductViewHolder(viewBinding)
            }

            HolderTypes.PAYMENT_PRODUCT -> {
                val viewBinding =
                    ItemBottomSheetProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PaymentProductViewHolder(viewBinding)
            }

            HolderTypes.CODE_TITLE -> {
                val viewBinding = ItemTransferLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(viewBinding)
            }

            HolderTypes.TRANSFER_PRODUCT -> {
                val viewBinding =
                    ItemBottomSheetProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TransferProductViewHolder(viewBinding)
            }

            HolderTypes.ACTUAL_ACCOUNTS -> {
                val viewBinding =
                    ItemBottomSheetProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ActualAccountsViewHolder(viewBinding)
            }

            HolderTypes.ADD_PRODUCT -> {
                val viewBinding =
                    ItemDestinationCardAndAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TransferAddViewHolder(viewBinding)
            }

            HolderTypes.TRANSFER_SOURCE_PRODUCT -> {
                val viewBinding =
                    ItemBottomSheetProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TransferSourceProductViewHolder(viewBinding)
            }

            else -> throw IllegalArgumentException("illegal view holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on holder class rather than view type. Each bind method casts items[position] to
     * the type its holder was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                bindProductViewHolder(holder, position)
            }

            is HeaderViewHolder -> {
                val header = items[position] as String
                holder.viewBinding.headerTitle.text = header
            }

            is PaymentProductViewHolder -> {
                bindPaymentProductViewHolder(holder, position)
            }

            // Checked before TransferProductViewHolder, which it extends
            is TransferSourceProductViewHolder -> {
                bindTransferSourceProductViewHolder(holder, position)
            }

            is TransferProductViewHolder -> {
                bindTransferProductViewHolder(holder, position)
            }

            is ActualAccountsViewHolder -> {
                bindActualAccountsViewHolder(holder, position)
            }

            is TransferAddViewHolder -> {
                bindAddCard(holder, position)
            }
        }
    }

    /**
     * Source rows go through the transfer binding code with isSourceProduct set, which also
     * disables products without balance. The holder stores the converted TransferDTO.
     */
    private fun bindTransferSourceProductViewHolder(
        holder: TransferSourceProductViewHolder,
        position: Int
    ) {
        val item = items[position] as TransferSourceDTO
        holder.viewBinding.cardView.loadImage(item.product.logo)

        when {
            item.product.isAccount() -> bindTransferAccount(holder, item.toDTO(), true)
            item.product.isCard() -> bindTransferCard(holder, item.toDTO(), true)
        }
    }

    /**
     * Destination rows load the logo, then bind as an account or a card. A product that is neither
     * gets only the logo.
     */
    private fun bindTransferProductViewHolder(
        holder: TransferProductViewHolder,
        position: Int
    ) {
        val item = items[position] as TransferDTO
        holder.viewBinding.cardView.loadImage(item.product.logo)

        when {
            item.product.isAccount() -> bindTransferAccount(holder, item)
            item.product.isCard() -> bindTransferCard(holder, item)
        }
    }

    /**
     * Fills a card row for a transfer product. A multicard ForteCard gets one MulticardData per
     * card account in its sub-list; any other card gets an empty list.
     */
    private fun bindTransferCard(
        holder: TransferProductViewHolder,
        transferDTO: TransferDTO,
        isSourceProduct: Boolean = false
    ) = with(holder.viewBinding) {
        holder.transferDTO = transferDTO
        val multicardList = when {
            transferDTO.product.isMultiCard() && transferDTO.product is ForteCard -> {
                val item = transferDTO.product
                item.productDetails.cardAccounts.map {
                    it.toMulticardData(root.context, selectedProductId)
                }
            }

            else -> emptyList()
        }

        // A card is disabled when its state is blocked or temporarily blocked; a source row is
        // also disabled when noBalance() holds. For example, an active card with no balance is
        // enabled as a destination but disabled as a source.
        val isBlocked =
            transferDTO.product.getState().isBlocked() || transferDTO.product.getState().isTemporaryBlocked()
                    || (transferDTO.product.noBalance() && isSourceProduct)

        // Listeners are set or cleared on every bind because holders are recycled. Without the
        // else branch, a row reused from an enabled card would stay clickable.
        if (!isBlocked) {
            root.setOnClickListener(holder)
            root.setOnLongClickListener(holder)
        } else {
            root.setOnClickListener(null)
            root.setOnLongClickListener(null)
        }

        // Multicards show the product name; other cards show the balance formatted without sign.
        val title =
            if (transferDTO.product.isMultiCard()) transferDTO.product.getProductName() else transferDTO.product.getBalance()
                .formatWithoutSign()
        val description =
            if (transferDTO.product.isMultiCard()) transferDTO.product.getDescription() else transferDTO.product.getDescriptionWithProductName()

        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                enableStatus = if (isBlocked) CardStatus.DISABLED else CardStatus.DEFAULT,
                titleLeft = title,
                descriptionLeft = description,
                imageUrl = transferDTO.product.logo,
                multicardList = multicardList
            )
        )

        // The stroke is blue when a selection exists and either a sub-account matches it by
        // productId or the card's IBAN equals it. For example, selectedProductId "A1" with a
        // sub-account whose productId is "A1" highlights the whole card.
        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                if (!selectedProductId.isNullOrEmpty()) {
                    if (multicardList.any { it.isSelected } || transferDTO.product.getIban() == selectedProductId) {
                        R.color.blue
                    } else {
                        R.color.white
                    }
                } else {
                    R.color.white
                }
            )
        )
        cardView.hideIcons()
        // Selecting a sub-account on an enabled ForteCard reports a copy of the card whose
        // cardAccounts holds only that account; the bound card itself is not modified.
        cardView.multicardSelectListener = object : CustomCard.MulticardSelectListener {
            override fun onMulticardSelected(multicardData: MulticardData) {
                if (!isBlocked && transferDTO.product is ForteCard && multicardData.product is ForteAccount) {
                    val forteCard = transferDTO.product
                    val product = forteCard.copy(
                        productDetails = forteCard.productDetails.copy(
                            cardAccounts = listOf(multicardData.product)
                        )
                    )

                    listener.onProductClicked(product)
                }
            }
        }
        if (!transferDTO.product.isMultiCard()) {
            cardView.hideIcons()
        }
    }

    /**
     * Account rows are disabled only when they are empty source products. Foreign accounts show
     * the alias, falling back to getDetailedName when alias is null; other accounts show the
     * formatted balance.
     */
    private fun bindTransferAccount(
        holder: TransferProductViewHolder,
        account: TransferDTO,
        isSourceProduct: Boolean = false
    ) = with(holder.viewBinding) {
        holder.transferDTO = account

        val isBlocked = account.product.noBalance() && isSourceProduct
        if (!isBlocked) {
            root.setOnClickListener(holder)
        }

        val title =
            if (account.product.isForeignAccount()) account.alias ?: account.product.getDetailedName() else account.product.getBalance().formatWithoutSign()
        val description =
            if (account.product.isForeignAccount()) account.product.getDescription() else account.product.getDescriptionWithProductName()

        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                enableStatus = if (isBlocked) CardStatus.DISABLED else CardStatus.DEFAULT,
                titleLeft = title,
                descriptionLeft = description,
                imageUrl = account.product.logo
            )
        )

        // Transfer accounts are highlighted by IBAN, not by productId.
        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                when {
                    selectedProductId.isNullOrEmpty().not() -> {
                        if (account.product.getIban() == selectedProductId) {
                            R.color.blue
                        } else {
                            R.color.white
                        }
                    }

                    else -> R.color.white
                }
            )
        )
        cardView.hideIcons()
    }

    /**
     * Dispatches on the PaymentProduct subtype after loading its logo; any other subtype gets only
     * the logo.
     */
    private fun bindPaymentProductViewHolder(
        holder: PaymentProductViewHolder,
        position: Int
    ) {
        val product = items[position] as PaymentProduct
        holder.viewBinding.cardView.loadImage(product.logo)
        when (product) {
            is PaymentAccount -> bindPaymentAccount(holder, product)
            is PaymentCard -> bindPaymentCard(holder, product)
            is PaymentForeignCard -> bindPaymentForeignCard(holder, product)
        }
    }

    /**
     * Currency-account rows are always clickable. The title is the account balance and the
     * currency separated by a space, and the description is the account name.
     */
    private fun bindActualAccountsViewHolder(
        holder: ActualAccountsViewHolder,
        position: Int
    ) {
        val account = items[position] as ActualCurrencyAccount
        holder.account = account

        with(holder.viewBinding) {
            root.setOnClickListener(holder)

            cardView.init(
                CardData(
                    type = CardType.TWO_LINES_ICON,
                    titleLeft = "${account.account.accountBalance} ${account.currency}",
                    descriptionLeft = account.account.accountName
                )
            )
            // Opacity is set to full on every bind, so a recycled card view never keeps a
            // different alpha.
            cardView.alpha = 1F
            cardView.hideIcons()
        }
    }

    /**
     * Foreign payment cards are never shown as disabled here, but a tap still needs hasBalance()
     * in PaymentProductViewHolder. Highlighting compares the card-account IBAN.
     */
    private fun bindPaymentForeignCard(
        holder: PaymentProductViewHolder,
        card: PaymentForeignCard
    ) = with(holder.viewBinding) {
        holder.product = card

        root.setOnClickListener(holder)

        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                titleLeft = card.productAlias,
                descriptionLeft = card.getCardDescription(),
                imageUrl = card.logo
            )
        )

        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                when {
                    selectedProductId.isNullOrEmpty().not() -> {
                        if (card.getCardAccountIban() == selectedProductId) R.color.blue else R.color.white
                    }

                    else -> R.color.white
                }
            )
        )

        cardView.hideIcons()
    }

    private fun bindPaymentCard(
        holder: PaymentProductViewHolder,
        card: PaymentCard
    ) = with(holder.viewBinding) {
        holder.product = card

        // cardAccounts may be null; the trailing elvis turns that case into an empty list.
        val multicardList = when {
            card.isMultiCard() -> card.productDetails.cardAccounts?.map {
                it.toMulticardData(
                    root.context,
                    selectedProductId
                )
            }
            else -> emptyList()
        } ?: emptyList()

        // Blocked cards get disabled styling and no click listener. On enabled cards a tap still
        // reaches the listener only if hasBalance() holds, as checked in PaymentProductViewHolder.
        val isBlocked = card.productDetails.state.isBlocked() || card.productDetails.state.isTemporaryBlocked()
        if (!isBlocked) {
            root.setOnClickListener(holder)
        }

        // Non-multicards show the balance, with the product title appended to the card description
        // after a space.
        val title =
            if (card.isMultiCard()) card.productDetails.productTitle else card.getBalance()
                .formatWithoutSign()
        val description =
            if (card.isMultiCard()) card.getCardDescription() else "${card.getCardDescription()} ${card.productDetails.productTitle}"

        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                enableStatus = if (isBlocked) CardStatus.DISABLED else CardStatus.DEFAULT,
                titleLeft = title,
                descriptionLeft = description,
                imageUrl = card.logo,
                multicardList = multicardList
            )
        )

        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                when {
                    selectedProductId.isNullOrEmpty().not() -> {
                        if (card.getCardAccountIban() == selectedProductId) R.color.blue else R.color.white
                    }

                    else -> R.color.white
                }
            )
        )
        // Reports a copy of the card with cardAccount set to the chosen sub-account; blocked cards
        // ignore the selection.
        cardView.multicardSelectListener = object : CustomCard.MulticardSelectListener {
            override fun onMulticardSelected(multicardData: MulticardData) {
                if (!isBlocked && multicardData.product is PaymentCardAccount) {
                    val product = card.copy(
                        productDetails = card.productDetails.copy(
                            cardAccount = multicardData.product
                        )
                    )
                    listener.onProductClicked(product)
                }
            }
        }

        cardView.hideIcons()
    }

    /**
     * Accounts are disabled when the balance amount is at most 0.0 (for example 0.0 or -5.0), yet
     * the click listener is still attached. PaymentProductViewHolder then forwards the tap only if
     * hasBalance() is true.
     */
    private fun bindPaymentAccount(
        holder: PaymentProductViewHolder,
        account: PaymentAccount
    ) = with(holder.viewBinding) {
        holder.product = account
        root.setOnClickListener(holder)

        val isBlocked = account.productDetails.balance.amount <= 0.0
        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                enableStatus = if (isBlocked) CardStatus.DISABLED else CardStatus.DEFAULT,
                titleLeft = "${account.getBalance()} ${account.getAlias()}",
                descriptionLeft = account.getCardDescription(),
                imageUrl = account.logo
            )
        )

        // Payment accounts are highlighted by productId.
        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                when {
                    selectedProductId.isNullOrEmpty().not() -> {
                        if (account.productId == selectedProductId) R.color.blue else R.color.white
                    }

                    else -> R.color.white
                }
            )
        )
        cardView.hideIcons()
    }

    /**
     * Product rows always get the fixed ic_card_ava drawable, loaded after the card is
     * initialised.
     */
    private fun bindProductViewHolder(
        holder: ProductViewHolder,
        position: Int
    ) {
        when (val product = items[position] as Product) {
            is CardEntity -> bindCard(holder, product)
            is Account -> bindAccount(holder, product)
        }
        holder.viewBinding.cardView.loadImage(R.drawable.ic_card_ava)
    }

    /**
     * Accounts are always enabled. The balance is formatted with sign, and the description is the
     * card number followed by the product title.
     */
    private fun bindAccount(
        holder: ProductViewHolder,
        account: Account
    ) = with(holder.viewBinding) {
        holder.product = account
        root.setOnClickListener(holder)

        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                titleLeft = account.getBalance().formatWithSign(),
                descriptionLeft = "${account.getCardNumber()} ${account.productTitle}"
            )
        )

        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                when {
                    selectedProductId.isNullOrEmpty().not() -> {
                        if (account.productId == selectedProductId) R.color.blue else R.color.white
                    }

                    else -> R.color.white
                }
            )
        )
        cardView.alpha = 1F
        cardView.hideIcons()
    }

    /**
     * Cards in a blocked or temporarily blocked state get disabled styling and no click listener.
     * The stroke compares productId.
     */
    private fun bindCard(
        holder: ProductViewHolder,
        card: CardEntity
    ) = with(holder.viewBinding) {
        holder.product = card

        val isBlocked = card.cardState.isTemporaryBlocked() || card.cardState.isBlocked()
        if (!isBlocked) {
            root.setOnClickListener(holder)
        }

        cardView.init(
            CardData(
                type = CardType.TWO_LINES_ICON,
                enableStatus = if (isBlocked) CardStatus.DISABLED else CardStatus.DEFAULT,
                titleLeft = card.getBalance().formatWithSign(),
                descriptionLeft = "${card.getCardNumber()} ${card.productTitle}"
            )
        )

        cardView.setStrokeColor(
            ContextCompat.getColor(
                root.context,
                when {
                    selectedProductId.isNullOrEmpty().not() -> {
                        if (card.productId == selectedProductId) R.color.blue else R.color.white
                    }

                    else -> R.color.white
                }
            )
        )
        cardView.hideIcons()
    }

    /**
     * The safe cast leaves the title null when the item is not a TransferAdd. The row has no
     * description or icons, and a tap calls onAddProductClicked.
     */
    private fun bindAddCard(
        holder: TransferAddViewHolder,
        position: Int
    ) = with(holder.viewBinding) {
        val addProduct = items[position] as? TransferAdd

        card.init(
            CardData(
                type = CardType.ONE_LINE_RIGHT_SIDE_ICON,
                imageId = R.drawable.ic_add_circle_round,
                titleLeft = addProduct?.title
            )
        )
        card.hideDescription()
        card.hideIcons()
        root.setOnClickListener(holder)
    }

    inner class HeaderViewHolder(val viewBinding: ItemBottomSheetHeaderBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    inner class TitleViewHolder(val viewBinding: ItemTransferLabelBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Holds the bound payment product, and onClick re-checks the rules at tap time. Payment cards
     * need a state that is neither blocked nor temporarily blocked plus a balance; every other
     * payment product needs only a balance.
     */
    inner class PaymentProductViewHolder(val viewBinding: ItemBottomSheetProductBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        var product: PaymentProduct? = null
        override fun onClick(v: View?) {
            product?.let { product ->
                when (product) {
                    is PaymentCard -> {
                        val isCardBlocked =
                            product.productDetails.state.isTemporaryBlocked() || product.productDetails.state.isBlocked()
                        if (!isCardBlocked && product.hasBalance()) {
                            listener.onProductClicked(product)
                        }
                    }

                    else -> {
                        if (product.hasBalance()) {
                            listener.onProductClicked(product)
                        }
                    }
                }
            }
        }
    }

    /**
     * On tap, only cards are checked for blocking; accounts and other products always go through.
     */
    inner class ProductViewHolder(val viewBinding: ItemBottomSheetProductBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        var product: Product? = null
        override fun onClick(v: View?) {
            product?.let {
                when (it) {
                    is CardEntity -> {
                        val isCardBlocked =
                            it.cardState.isTemporaryBlocked() || it.cardState.isBlocked()
                        if (!isCardBlocked) {
                            listener.onProductClicked(it)
                        }
                    }

                    else -> {
                        listener.onProductClicked(it)
                    }
                }
            }
        }
    }

    /**
     * Declared open so the source-row holder can reuse the transferDTO field and the long-click
     * handling while overriding onClick.
     */
    open inner class TransferProductViewHolder(val viewBinding: ItemBottomSheetProductBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener, View.OnLongClickListener {
        var transferDTO: TransferDTO? = null

        override fun onClick(v: View?) {
            transferDTO?.let {
                // Currency guard: when a source product is set and either side disallows
                // conversion, the tap is ignored unless both currencies match. For example, a
                // source that disallows conversion ignores destinations in any other currency.
                if (!sourceProduct.isNull() && (it.product.isCurrencyConversionNotAllowed() || sourceProduct.isCurrencyConversionNotAllowed())) {
                    if (sourceProduct.getCurrency() != it.product.getCurrency()) {
                        return
                    }
                }

                when {
                    // Cards must also be neither blocked nor temporarily blocked; accounts pass
                    // straight through.
                    it.product.isCard() -> {
                        val state = it.product.getState()
                        if (!state.isBlocked() && !state.isTemporaryBlocked()) {
                            listener.onProductClicked(it)
                        }
                    }

                    else -> listener.onProductClicked(it)
                }
            }
        }

        /**
         * Only foreign cards trigger the callback, with productId and getNameAndBalance().
         * Returning true consumes the long press on every row, so no click follows it.
         */
        override fun onLongClick(v: View?): Boolean {
            transferDTO?.let {
                when {
                    it.product.isForeignCard() -> {
                        val nameAndBalance = it.getNameAndBalance()
                        onForeignCardLongClickCallback.invoke(it.product.productId, nameAndBalance)
                    }
                }
            }
            return true
        }
    }

   /**
    * Source-row holder. It applies the same currency guard but against destinationProduct, and
    * every product, card or not, must also have a balance.
    */
   inner class TransferSourceProductViewHolder(viewBinding: ItemBottomSheetProductBinding) :
        TransferProductViewHolder(viewBinding), View.OnClickListener, View.OnLongClickListener {

        override fun onClick(v: View?) {
            transferDTO?.let {
                if (!destinationProduct.isNull() && (it.product.isCurrencyConversionNotAllowed() || destinationProduct.isCurrencyConversionNotAllowed())) {
                    if (destinationProduct.getCurrency() != it.product.getCurrency()) {
                        return
                    }
                }

                when {
                    it.product.isCard() -> {
                        val state = it.product.getState()
                        if (!state.isBlocked() && !state.isTemporaryBlocked() && it.product.hasBalance()) {
                            listener.onProductClicked(it)
                        }
                    }

                    else -> {
                        if (it.product.hasBalance()) {
                            listener.onProductClicked(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the row's data and just asks the listener to add a product.
     */
    inner class TransferAddViewHolder(val viewBinding: ItemDestinationCardAndAccountBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onAddProductClicked()
        }
    }

    inner class ActualAccountsViewHolder(val viewBinding: ItemBottomSheetProductBinding) :
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

        var account: ActualCurrencyAccount? = null

        override fun onClick(v: View?) {
            account?.let {
                listener.onProductClicked(it)
            }
        }
    }

    /**
     * onProductClicked receives whatever object the tapped row holds: a TransferDTO, Product,
     * PaymentProduct or ActualCurrencyAccount, or a copied card narrowed to one sub-account.
     */
    interface BottomSheetClickListener {
        fun onProductClicked(product: Any)
        fun onAddProductClicked()
    }
}
