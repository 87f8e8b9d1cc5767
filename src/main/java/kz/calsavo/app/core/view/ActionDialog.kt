/*
 * Shows a full-screen dialog fragment that the user cannot cancel. It holds a title, an optional
 * icon, a description, an optional accent button and styled action buttons. The nested Builder
 * gathers these values, and create copies them into the fragment's private fields. initViews reads
 * those fields only after the view is created. Button listeners receive the dialog itself, and the
 * dismiss listener runs after the framework's own onDismiss.
 */
package kz.calsavo.app.core.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.dp
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.DialogActionBinding

class ActionDialog : DialogFragment(R.layout.dialog_action) {
    private val binding: DialogActionBinding by viewBindingFragment()

    private var title: String? = null
    private var description: CharSequence? = null
    private var icon: Int? = null
    private var buttonsOrientation: Int = LinearLayout.VERTICAL
    private var accentButton: AccentButton? = null
    /**
     * Starts empty and is replaced in create by the Builder's own list object, not a copy of it.
     */
    private var buttons: List<ActionButton> = arrayListOf()
    private var dismissListener: OnDismissListener? = null
    private var isUpdatePage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the framework builds the Dialog, for the
        // full-screen theme to take effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreenAction)
        // The configured fields are never written to a Bundle, so keeping the instance is what
        // preserves them when the activity is recreated.
        retainInstance = true

    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Back presses and outside touches do not close the dialog, so it closes only through
            // code such as the button listeners.
            dialog?.setCancelable(false)
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Clears the dismiss message, so destroying the view of a retained instance does not
        // dismiss the dialog it still owns.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    private fun initViews() = with(binding) {
        dialogTitle.text = title
        // A null icon leaves whatever image the layout declares.
        icon?.let {
            dialogIcon.setImageResource(it)
        }
        dialogDescription.text = description
        layoutButtons.orientation = buttonsOrientation

        // The accent button is set up before the regular buttons, which are then appended to
        // layoutButtons in list order.
        initAccentButton()

        buttons.forEach {
            layoutButtons.addView(createButton(it))
        }
        // The update-page variant also enlarges the title to 20sp, shows the status view and greys
        // the description.
        if(isUpdatePage) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            updatePageStatus.visibility = View.VISIBLE
            dialogTitle.textSize = 20f
            dialogDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_grey))
        }
    }

    private fun initAccentButton() {
        // With no accent button set, dialogExtraButton keeps the visibility the layout gives it.
        accentButton?.let { button ->
            binding.dialogExtraButton.apply {
                text = button.title
                setSafeOnClickListener {
                    button.listener.onClick(this@ActionDialog)
                }
                visibility = View.VISIBLE
            }
        }

    }

    private fun createButton(actionButton: ActionButton): Button {
        // The when is exhaustive over ButtonStyle, so a new enum constant fails to compile until
        // it is mapped to a style here.
        val style = when (actionButton.style) {
            ButtonStyle.WITH_CORNERS -> R.style.Button_FullScreenDialog_Outline
            ButtonStyle.PURPLE -> R.style.Button_FullScreenDialog_Purple
            ButtonStyle.TRANSPARENT -> R.style.Button_FullScreenDialog_Transparent
        }
        // The style resource is applied through a themed context and also passed as the third
        // constructor argument.
        return AppCompatButton(
            ContextThemeWrapper(requireContext(), style),
            null,
            style
        ).apply {
            text = actionButton.title
            // A weight of 1f makes the buttons share the width equally in a horizontal row, for
            // example three buttons each take a third.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
            )
            // The dp extension converts 4 dp to pixels, giving 8 dp of space between neighbouring
            // buttons.
            params.setMargins(4.dp, 4.dp, 4.dp, 4.dp)
            layoutParams = params
            setSafeOnClickListener {
                actionButton.listener.onClick(this@ActionDialog)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the fragment has already completed its own dismissal handling when
        // the listener is called.
        dismissListener?.onDismiss(dialog)
    }

    enum class ButtonStyle {
        TRANSPARENT,
        WITH_CORNERS,
        PURPLE
    }

    class Builder {

        private var title: String? = null
        private var description: CharSequence? = null
        private var icon: Int? = null
        private var buttonsOrientation: Int = LinearLayout.VERTICAL
        private var accentButton: AccentButton? = null
        /**
         * addButton and setButtons both append to this list, so calling them several times
         * accumulates buttons.
         */
        private val buttons = arrayListOf<ActionButton>()
        private var dismissListener: OnDismissListener? = null
        private var isUpdatePage: Boolean = false

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setIcon(icon: Int?) = apply {
            this.icon = icon
        }

        fun setDescription(description: CharSequence?) = apply {
            this.description = description
        }

        fun setButtonOrientation(orientation: Int) = apply {
            this.buttonsOrientation = orientation
        }

        fun setAccentButton(accent: AccentButton?) = apply {
            this.accentButton = accent
        }

        fun addButton(title: String, style: ButtonStyle, listener: OnActionButtonClickListener) =
            apply {
                this.buttons.add(ActionButton(title, style, listener))
            }

        /**
         * Appends to the existing list rather than replacing it.
         */
        fun setButtons(vararg buttons: ActionButton) = apply {
            this.buttons.addAll(buttons)
        }

        fun setOnDismissListener(onDismissListener: OnDismissListener) = apply {
            this.dismissListener = onDismissListener
        }

        fun setIsUpdatePage(isUpdate: Boolean) = apply {
            isUpdatePage = isUpdate
        }

        fun create() = ActionDialog().apply {
            this.title = this@Builder.title
            this.description = this@Builder.description
            this.icon = this@Builder.icon
            this.accentButton = this@Builder.accentButton
            // The list is shared by reference, so the dialog reads whatever the list holds when
            // initViews runs.
            this.buttons = this@Builder.buttons
            this.buttonsOrientation = this@Builder.buttonsOrientation
            this.dismissListener = this@Builder.dismissListener
            this.isUpdatePage = this@Builder.isUpdatePage
        }
    }

    data class ActionButton(
        val title: String,
        val style: ButtonStyle,
        val listener: OnActionButtonClickListener
    )

    data class AccentButton(
        val title: String,
        val listener: OnActionButtonClickListener
    )

    /**
     * As a fun interface it can be passed as a lambda that receives the dialog, for example to
     * call dismiss on it.
     */
    fun interface OnActionButtonClickListener {
        fun onClick(dialog: ActionDialog)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: DialogInterface)
    }
}
