/*
 * Turns one launch request, passed in this fragment's arguments, into a single navigation step to
 * the screen that handles it. When the fragment is created, it reads the request object and
 * matches its concrete kind. It then builds the arguments bundle with the target screen's own
 * bundle helper and hands it to the navigation controller. Most transfer kinds go through
 * navigateToMakeTransfer, which picks the action from the transfer destination type and falls back
 * to the general transfer screen. Other kinds navigate by their own action ids, and the assignment
 * kind does nothing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.account.MakeTransferToAccountFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create.CreateGoldenCrownTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit.EditGoldenCrownTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.template.TransferTemplatesDetailsFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.topup.TopUpCardFragment

class MakeTransferNavFragment : Fragment() {

    /**
     * This value is read from the "extra_bundle" argument on first access. Because of the non-null
     * cast, the arguments must hold a BundleFactory under that key, or that first read throws.
     * Within this class it is read only from handleBundleFactory, which runs from onCreate, so the
     * lazy value has no locking.
     */
    private val bundleFactory by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get("extra_bundle") as MakeTransferActivity.BundleFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing happens during onCreate and uses only the arguments, so no view of this fragment
        // is needed for it.
        handleBundleFactory()
    }

    private fun handleBundleFactory() {
        // Binding the lazy value to result lets each branch use the fields of its smart-cast
        // subtype. Each branch either navigates once or, for assignments, does nothing.
        when (val result = bundleFactory) {
            is MakeTransferActivity.BundleFactory.ToCreateNewTransfer -> {
                // transferDestination goes both into the bundle and in as the routing key. For
                // example, CONTACT opens the contact transfer screen, while a value with no case
                // of its own opens the general one.
                navigateToMakeTransfer(
                    bundle = MakeTransferFragment.bundle(
                        transferDestination = result.transferDestination,
                        source = result.sourceDTO
                    ),
                    transferDestination = result.transferDestination
                )
            }
            is MakeTransferActivity.BundleFactory.ToCreateTransferToMyCard -> {
                // No routing key is passed, so this always takes the general make-transfer action,
                // whatever transferDestination the bundle carries.
                navigateToMakeTransfer(
                    bundle = MakeTransferFragment.bundle(
                        transferDestination = result.transferDestination,
                        destinationProductId = result.destinationProductId,
                    )
                )
            }
            is MakeTransferActivity.BundleFactory.ToRepeatTransfer -> {
                // Repeating a transfer opens the template details screen, prefilled with the
                // earlier source and destination, instead of a make-transfer screen.
                navigateToTemplateTransfer(
                    bundle = TransferTemplatesDetailsFragment.bundle(
                        source = result.sourceDTO,
                        destination = result.destinationDTO
                    )
                )
            }
            is MakeTransferActivity.BundleFactory.ToRepeatTransferForLegalAccount -> {
                // The bundle is built by the account transfer screen's helper, but the target is
                // still chosen from transferDestination. Only ACCOUNT leads to
                // action_transfer_to_account.
                navigateToMakeTransfer(
                    bundle = MakeTransferToAccountFragment.bundle(
                        source = result.sourceDTO,
                        destination = result.destinationDTO,
                        amount = result.amount,
                        destinationEditable = result.isDestinationEditable
                    ),
                    transferDestination = result.transferDestination
                )
            }
            is MakeTransferActivity.BundleFactory.ToCreateTransferTemplate -> {
                // This uses the same template details action as a repeat, but the bundle carries a
                // whole template instead of a source and destination pair.
                navigateToTemplateTransfer(
                    bundle = TransferTemplatesDetailsFragment.bundle(
                        template = result.template
                    )
                )
            }
            is MakeTransferActivity.BundleFactory.ToTransfersHistory -> {
                // Transfer history opens with no arguments, since nothing from the request is
                // passed on.
                findNavController().navigate(
                    R.id.action_to_TransfersHistory
                )
            }
            is MakeTransferActivity.BundleFactory.ToCreateSplitBill -> {
                // A split bill passes only the destination and no routing key, so it lands on the
                // general transfer screen.
                navigateToMakeTransfer(
                    bundle = MakeTransferFragment.bundle(
                        transferDestination = result.transferDestination,
                        destination = result.destinationDTO,
                    )
                )
            }
            is MakeTransferActivity.BundleFactory.ToTransferFavorites -> {
                findNavController().navigate(
                    R.id.action_to_FavoriteTransfers
                )
            }
            is MakeTransferActivity.BundleFactory.ToCreatePaymentForServiceCommission -> {
                // A commission payment prefills a destination product and an amount. With no
                // routing key, it also uses the general action.
                navigateToMakeTransfer(
                    bundle = MakeTransferFragment.bundle(
                        transferDestination = result.transferDestination,
                        destinationProductId = result.destinationProductId,
                        amount = result.amount
                    )
                )
            }
            is MakeTransferActivity.BundleFactory.ToRequestMoneyTransfer -> {
                // Like a new transfer, a money request routes by destination type. For instance,
                // SMP opens the SMP screen with the iban, amount, phone and parent flag prefilled.
                navigateToMakeTransfer(
                    bundle = MakeTransferFragment.bundle(
                        transferDestination = result.transferDestination,
                        iban = result.iban,
                        amount = result.amount,
                        phone = result.phone,
                        isMadeByParent = result.isMadeByParent
                    ),
                    transferDestination = result.transferDestination
                )
            }
            is MakeTransferActivity.BundleFactory.ToCreateAssignment -> {
                // No navigation for assignments
            }
            is MakeTransferActivity.BundleFactory.ToCreateGoldenCrownTransfer -> {
                // This uses the same action as navigateToCreateGoldenCrownTransfer but passes no
                // bundle, so the create screen gets no currencies or prepared input from here.
                findNavController().navigate(
                    R.id.action_to_createGoldenCrownTransfer
                )
            }
            is MakeTransferActivity.BundleFactory.ToRepeatGoldenCrownTransfer -> {
                // isForNewTransfer picks between the create screen and the edit screen. Both
                // receive the same currencies and prepared input.
                if(result.isForNewTransfer){
                    navigateToCreateGoldenCrownTransfer(
                        CreateGoldenCrownTransferFragment.bundle(
                            currencies = result.currencies,
                            preparedInput = result.preparedInput
                        )
                    )
                } else {
                    navigateToEditGoldenCrownTransfer(
                        EditGoldenCrownTransferFragment.bundle(
                            currencies = result.currencies,
                            preparedInput = result.preparedInput
                        )
                    )
                }

            }
            is MakeTransferActivity.BundleFactory.TopUp ->{
                // Top-up does not go through navigateToMakeTransfer, so its transferDestination
                // goes into the bundle but never changes the target action.
                val bundle = TopUpCardFragment.bundle(
                    transferDestination = result.transferDestination,
                    destinationProductId = result.destinationProductId
                )
                findNavController().navigate(
                    R.id.action_to_top_up_card,
                    bundle
                )
            }
            is MakeTransferActivity.BundleFactory.ToCreateNewTransferByQrCode -> {
                // A QR-code transfer prefills only the card external id. With no routing key, it
                // opens the general transfer screen.
                navigateToMakeTransfer(
                    bundle = MakeTransferFragment.bundle(
                        transferDestination = result.transferDestination,
                        cardExternalId = result.cardExternalId)
                )
            }
        }
    }

    /**
     * The repeat branch and the template-creation branch both use this. They reach the same
     * template details action and differ only in the bundle.
     */
    private fun navigateToTemplateTransfer(bundle: Bundle) {
        findNavController().navigate(R.id.action_makeTransferNavFragment_to_template_transfer_dest, bundle)
    }

    /**
     * transferDestination defaults to null, so callers that omit it fall through to the general
     * action.
     */
    private fun navigateToMakeTransfer(bundle: Bundle, transferDestination: TransferDestination? = null) {
        // Four destination types have screens of their own, and every other value, null included,
        // goes to action_navFragment_to_makeTransfer. For example, ACCOUNT maps to
        // action_transfer_to_account.
        when (transferDestination) {
            TransferDestination.SMP -> {
                findNavController().navigate(R.id.action_navFragment_to_makeSmpTransfer, bundle)
            }
            TransferDestination.CONTACT -> {
                findNavController().navigate(R.id.action_navFragment_to_makeTransferContact, bundle)
            }
            TransferDestination.ACCOUNT -> {
                findNavController().navigate(R.id.action_transfer_to_account, bundle)
            }
            TransferDestination.CARD -> {
                findNavController().navigate(R.id.action_navFragment_to_makeTransferCard, bundle)
            }
            else -> findNavController().navigate(R.id.action_navFragment_to_makeTransfer, bundle)
        }
    }

    /**
     * This is reached only when a repeated golden crown transfer is not for a new transfer.
     */
    private fun navigateToEditGoldenCrownTransfer(bundle: Bundle) {
        findNavController().navigate(
            R.id.action_to_editGoldenCrownTransfer,
            bundle
        )
    }

    /**
     * This is the counterpart, with a bundle, of the no-argument navigation in the
     * ToCreateGoldenCrownTransfer branch.
     */
    private fun navigateToCreateGoldenCrownTransfer(bundle: Bundle) {
        findNavController().navigate(
            R.id.action_to_createGoldenCrownTransfer,
            bundle
        )
    }

}
