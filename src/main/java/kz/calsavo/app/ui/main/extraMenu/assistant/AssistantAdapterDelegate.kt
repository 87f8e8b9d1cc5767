/*
 * Shows a mixed list of assistant entries in a RecyclerView, choosing each row's layout from the
 * runtime class of its item and passing taps to an AssistantClickListener. getItemViewType maps an
 * item class to a HolderTypes constant, and onCreateViewHolder inflates the matching binding
 * inside a dedicated holder class. onBindViewHolder then picks a bind method from the holder's
 * class, and that method casts items[position] back to the expected item type. The only shared
 * state is the items list, which update replaces as a whole. Several holder classes reuse the same
 * binding layout, so the holder class, not the layout, decides how a row is bound.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.ItemAssistantAssignmentBinding
import kz.calsavo.app.databinding.ItemMessengerBinding
import kz.calsavo.app.databinding.ItemPersonalManagerBinding
import kz.calsavo.app.databinding.ItemSelectedMessengerBinding

/**
 * The list passed in is the same instance that update clears and refills, so any other holder of
 * that list sees the same changes.
 */
class AssistantAdapterDelegate(
    private val items: MutableList<Any>,
    private val listener: AssistantClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces all contents and redraws every row through notifyDataSetChanged, with no per-item
     * diff or change animation.
     */
    fun update(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only the seven AssistantItem subtypes listed here are accepted, and any other object throws.
     * For example, a SelectedMessenger at position 2 yields 1, DEFAULT_MESSENGER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AssistantItem.MessengerItem -> HolderTypes.MESSENGER
            is AssistantItem.Assignment -> HolderTypes.ASSIGNMENT
            is AssistantItem.SelectedMessenger -> HolderTypes.DEFAULT_MESSENGER
            is AssistantItem.NoMessenger -> HolderTypes.NO_MESSENGER
            is AssistantItem.Item -> HolderTypes.HELP_ITEM
            is AssistantItem.ActionAdapterItem -> HolderTypes.ACTION_ITEM
            is AssistantItem.SoloItem -> HolderTypes.SOLO_CLIENT
            else -> throw IllegalArgumentException("illegal Item type")
        }
    }

    /**
     * Each view type gets its own holder class, even where layouts repeat. HELP_ITEM, ACTION_ITEM
     * and MESSENGER all inflate ItemMessengerBinding, and NO_MESSENGER reuses
     * ItemSelectedMessengerBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HolderTypes.MESSENGER -> {
                ItemMessengerViewHolder(
                    ItemMessengerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.DEFAULT_MESSENGER -> {
                ItemSelectedMessengerViewHolder(
                    ItemSelectedMessengerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.SOLO_CLIENT -> {
                ItemPersonalManagerViewHolder(
                    ItemPersonalManagerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.HELP_ITEM -> {
                HelpItemViewHolder(
                    ItemMessengerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.NO_MESSENGER -> {
                ItemNoMessengerViewHolder(
                    ItemSelectedMessengerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.ACTION_ITEM -> {
                ActionItemViewHolder(
                    ItemMessengerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            HolderTypes.ASSIGNMENT -> {
                AssignmentViewHolder(
                    ItemAssistantAssignmentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Reached only for a view type outside the seven HolderTypes constants.
                throw IllegalArgumentException("illegal view holder")
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatch relies on the holder having been created for the same view type as the item now at
     * this position. If they do not match, the cast inside the bind method throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemMessengerViewHolder -> bindItemMessenger(holder, position)
            is ItemPersonalManagerViewHolder -> bindPersonalManager(holder, position)
            is ItemSelectedMessengerViewHolder -> bindItemSelectedMessenger(holder, position)
            is HelpItemViewHolder -> bindHelpItem(holder, position)
            is ActionItemViewHolder -> bindActionItem(holder, position)
            is ItemNoMessengerViewHolder -> bindItemNoMessenger(holder)
            is AssignmentViewHolder -> bindItemAssignment(holder)
        }
    }

    /**
     * This when is used as an expression over the enum with no else, so adding a SupportMessenger
     * constant fails to compile until a branch is added here.
     */
    private fun getMessengerImageRes(messenger: SupportMessenger): Int {
        return when (messenger) {
            SupportMessenger.WHATSAPP -> R.drawable.ic_communication_channel_whatsapp_new
            SupportMessenger.TELEGRAM -> R.drawable.ic_communication_channel_telegram_new
            SupportMessenger.FACEBOOK_MESSENGER -> R.drawable.ic_communication_channel_facebookmessenger
        }
    }

    /**
     * The messenger supplies both the icon and the title resource, and a tap anywhere on the row
     * reports that messenger.
     */
    private fun bindItemMessenger(holder: ItemMessengerViewHolder, position: Int) {
        val item = items[position] as AssistantItem.MessengerItem
        val messengerImageRes = getMessengerImageRes(item.messenger)
        holder.viewBinding.ivMessengerIcon.setImageResource(messengerImageRes)
        holder.viewBinding.tvMessengerTitle.text =
            holder.viewBinding.root.context.getString(item.messenger.titleRes)
        holder.viewBinding.root.setSafeOnClickListener {
            listener.onMessengerClicked(item.messenger)
        }
    }
    /**
     * Only the messenger icon is tappable, and it passes both the messenger type and the phone to
     * the listener.
     */
    private fun bindPersonalManager(holder: ItemPersonalManagerViewHolder, position: Int) {
        val item = items[position] as AssistantItem.SoloItem
        val personalManagerBanner = item.data.personalManagerBanner
        // The banner image is loaded only when a banner value is present.
        personalManagerBanner?.let {
            holder.viewBinding.ivPicture.load(it)
        }
        val messengerImageRes = getMessengerImageRes(item.data.messengerType)
        holder.viewBinding.ivMessenger.setImageResource(messengerImageRes)
        holder.viewBinding.tvSubtitle.text = item.data.name
        holder.viewBinding.tvWorkHours.text = item.data.workTime
        holder.viewBinding.ivMessenger.setSafeOnClickListener {
            listener.onMessengerSoloClicked(item.data.messengerType, item.data.phone)

        }
    }

    private fun bindItemSelectedMessenger(
        holder: ItemSelectedMessengerViewHolder,
        position: Int
    ) {
        val item = items[position] as AssistantItem.SelectedMessenger
        val messengerImageRes = getMessengerImageRes(item.messenger)
        holder.viewBinding.ivIcon.setImageResource(messengerImageRes)
        // The bar is shown only on the last row. With 5 items, position 4 shows it and positions 0
        // to 3 hide it. The hide branch is needed because holders are recycled and would otherwise
        // keep a bar shown earlier.
        if (position == itemCount - 1) {
            holder.viewBinding.barView.show()
        } else {
            holder.viewBinding.barView.hide()
        }
        // The messenger's own title string is formatted into the goto_messenger_def template.
        holder.viewBinding.tvTitle.text =
            holder.viewBinding.root.context.getString(
                R.string.goto_messenger_def,
                holder.viewBinding.root.context.getString(item.messenger.titleRes)
            )
        // The row has two tap targets: the change link asks to pick another messenger, while the
        // rest of the layout opens the current one.
        holder.viewBinding.tvChangeMessenger.setSafeOnClickListener {
            listener.onChangeClicked()
        }
        holder.viewBinding.messengerLayout.setSafeOnClickListener {
            listener.onMessengerClicked(item.messenger)
        }
    }

    /**
     * Icon and title come straight from resource ids on the item, and a tap reports only the
     * item's id.
     */
    private fun bindHelpItem(holder: HelpItemViewHolder, position: Int) {
        val item = items[position] as AssistantItem.Item
        holder.viewBinding.ivMessengerIcon.setImageResource(item.imgRes)
        holder.viewBinding.tvMessengerTitle.text =
            holder.viewBinding.root.context.getString(item.titleRes)
        holder.viewBinding.root.setSafeOnClickListener {
            listener.onClicked(item.id)
        }
    }

    private fun bindActionItem(holder: ActionItemViewHolder, position: Int) {
        val item = items[position] as AssistantItem.ActionAdapterItem
        // The logo is optional. With none, the icon view is cleared.
        val logo = item.action.logo
        if (logo != null) {
            holder.viewBinding.ivMessengerIcon.load(logo)
        } else {
            // Clearing through Glide also cancels any pending load, so a recycled row cannot show
            // a logo requested for a different action.
            Glide.with(holder.viewBinding.ivMessengerIcon).clear(holder.viewBinding.ivMessengerIcon)
        }
        // The action's name is set as plain text, not as a resource id.
        holder.viewBinding.tvMessengerTitle.text = item.action.name
        holder.viewBinding.root.setSafeOnClickListener {
            listener.onActionClicked(item.action)
        }
    }

    /**
     * No item data is read. The change link is hidden, and the whole messenger layout becomes the
     * trigger for changing the messenger.
     */
    private fun bindItemNoMessenger(holder: ItemNoMessengerViewHolder) {
        holder.viewBinding.tvChangeMessenger.hide()
        holder.viewBinding.messengerLayout.setSafeOnClickListener {
            listener.onChangeClicked()
        }
    }

    /**
     * Only a tap handler is bound; the row's content comes from its layout.
     */
    private fun bindItemAssignment(holder: AssignmentViewHolder) {
            holder.viewBinding.layout.setSafeOnClickListener { listener.onAssignmentClicked() }
    }

    /**
     * These values are the RecyclerView view types, so they must stay distinct for
     * onCreateViewHolder to pick the right holder.
     */
    object HolderTypes {
        const val MESSENGER = 0
        const val DEFAULT_MESSENGER = 1
        const val SOLO_CLIENT = 2
        const val HELP_ITEM = 3
        const val NO_MESSENGER = 4
        const val ACTION_ITEM = 5
        const val ASSIGNMENT = 6
    }

    inner class ItemMessengerViewHolder(
        val viewBinding: ItemMessengerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)


    inner class ItemPersonalManagerViewHolder(
        val viewBinding: ItemPersonalManagerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)


    inner class ItemSelectedMessengerViewHolder(
        val viewBinding: ItemSelectedMessengerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Shares its layout with ItemSelectedMessengerViewHolder but is a separate class, so
     * onBindViewHolder routes it to bindItemNoMessenger.
     */
    inner class ItemNoMessengerViewHolder(
        val viewBinding: ItemSelectedMessengerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Has the same binding as ItemMessengerViewHolder and ActionItemViewHolder; only the class
     * tells the three bind paths apart.
     */
    inner class HelpItemViewHolder(
        val viewBinding: ItemMessengerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    inner class ActionItemViewHolder(
        val viewBinding: ItemMessengerBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    inner class AssignmentViewHolder(
        val viewBinding: ItemAssistantAssignmentBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

}
