/*
 * Hosts a catalogue of UI kit samples. onCreate wires each control in the bound layout to either
 * start a sample activity through its companion intent factory or show a sample dialog, loader,
 * bottom sheet, date range picker or progress bar in place. The loader dialog is created lazily on
 * first use. It is shared between the loader button's coroutine and onDestroy, which hides it only
 * if it was ever created.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.core.view.ActionDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.ActivityUiKitBinding

class UIKitActivity : BaseActivity(R.layout.activity_ui_kit) {

    private val binding: ActivityUiKitBinding by viewBinding(ActivityUiKitBinding::bind, R.id.container)

    /**
     * The Lazy object is kept apart from the delegated property so onDestroy can call
     * isInitialized() instead of building a dialog just to hide it.
     */
    private val forteLoaderDialogLazy = lazy { ForteLoaderDialog(this) }
    private val forteLoaderDialog: ForteLoaderDialog by forteLoaderDialogLazy

    companion object {
        /**
         * The extras bundle is empty, so this screen reads no launch arguments.
         */
        fun intent(context: Context): Intent = Intent(context, UIKitActivity::class.java).apply {
            putExtras(bundleOf())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            // Inside binding.run the receiver is the binding, so the activity has to be named as
            // this@UIKitActivity wherever a Context is needed.
            icons.setSafeOnClickListener { startActivity(IconActivity.intent(this@UIKitActivity)) }
            font.setSafeOnClickListener { startActivity(TypographyActivity.intent(this@UIKitActivity)) }
            colors.setSafeOnClickListener { startActivity(ColorActivity.intent(this@UIKitActivity)) }
            buttonsDefaultDisabled.setSafeOnClickListener { startActivity(ButtonDefaultDisabledActivity.intent(this@UIKitActivity)) }
            buttonsMagentaBackground.setSafeOnClickListener { startActivity(ButtonMagentaBackgroundActivity.intent(this@UIKitActivity)) }
            // All three button handlers are empty, so any of them only closes the dialog.
            alertdialog.setSafeOnClickListener {
                // The fully qualified R picks the style from the ui_kit package, because the
                // imported R points at kz.calsavo.app.
                MaterialAlertDialogBuilder(this@UIKitActivity, kz.calsavo.app.ui.forte_ui_kit.R.style.Forte_MaterialAlertDialog)
                    .setTitle("Внимание!\nНа вашей карте 800 тенге")
                    .setMessage("Вы уможете все равно закрыть карту или сначала перевести остаток на другую карту/счет")
                    .setPositiveButton("Перевести деньги") { _, _ ->
                    }
                    .setNeutralButton("Все равно закрыть") { _, _ ->
                    }
                    .setNegativeButton("Отмена") { _, _ ->
                    }
                    .show()
            }
            statuses.setSafeOnClickListener { startActivity(StatusActivity.intent(this@UIKitActivity)) }
            chips.setSafeOnClickListener { startActivity(ChipsActivity.intent(this@UIKitActivity)) }
            inputs.setSafeOnClickListener { startActivity(InputActivity.intent(this@UIKitActivity)) }
            dataTable.setSafeOnClickListener { startActivity(DataTableActivity.intent(this@UIKitActivity)) }
            tabs.setSafeOnClickListener { startActivity(TabsActivity.intent(this@UIKitActivity)) }
            whiteTabs.setSafeOnClickListener { startActivity(WhiteTabsActivity.intent(this@UIKitActivity)) }
            link.setSafeOnClickListener { startActivity(LinkActivity.intent(this@UIKitActivity)) }
            bankCards.setSafeOnClickListener { startActivity(BankCardsActivity.intent(this@UIKitActivity)) }
            counter.setSafeOnClickListener { startActivity(CounterActivity.intent(this@UIKitActivity)) }
            cards.setSafeOnClickListener { startActivity(CardsActivity.intent(this@UIKitActivity)) }
            lists.setSafeOnClickListener { startActivity(ListsActivity.intent(this@UIKitActivity)) }
            // Each tap starts its own 5000 ms timer: taps at 0 s and 3 s hide the loader at 5 s
            // and again at 8 s. The coroutine runs in lifecycleScope, so it is cancelled on
            // destroy before hide() can run.
            loader.setSafeOnClickListener {
                forteLoaderDialog.show()
                lifecycleScope.launch {
                    delay(5000)
                    forteLoaderDialog.hide()
                }
            }
            bottomDialog.setSafeOnClickListener {
                openCommunicationChannelSelectionDialog()
            }

            dialog.setSafeOnClickListener {
                showDialog()
            }

            alertDialog.setSafeOnClickListener {
                startActivity(AlertDialogExampleActivity.intent(this@UIKitActivity))
            }

            // The selection callback is empty, so the picked range is not used here.
            datePicker.setSafeOnClickListener {
                showForteDateRangePicker(
                    supportFragmentManager,
                    R.string.period_shouldnt_exceed_30_days
                ) {
                }
            }
            slider.setSafeOnClickListener {
                startActivity(SlidersActivity.intent(this@UIKitActivity))
            }
            // The toolbar's navigation icon closes the screen with finish() and adds no other back
            // handling.
            toolbar.setNavigationOnClickListener { handleBackPress() }

            startProgress.setSafeOnClickListener {
                startProgress()
            }
        }
    }

    /**
     * Only visibility and the maximum are set; the current progress value is left as it is.
     */
    private fun startProgress() {
        binding.progress.show()
        binding.progress.max = 100
    }

    private fun openCommunicationChannelSelectionDialog() {
        // The sheet is shown with a null tag, so nothing can look it up later, and each tap adds a
        // new instance.
        BottomSheetExample().show(supportFragmentManager, null)
    }

    /**
     * The single purple button closes its dialog on click.
     */
    private fun showDialog() {
        val buttons = mutableListOf(ActionDialog.ActionButton(
            getString(R.string.continue_cap), ActionDialog.ButtonStyle.PURPLE, object: ActionDialog.OnActionButtonClickListener {
                override fun onClick(dialog: ActionDialog) {
                    dialog.dismiss()
                }

            }
        ))
        // The qualified call with named arguments resolves to the showDialog that takes title,
        // message, icon, buttons and tag, not to this no-argument method, so it does not recurse.
        this@UIKitActivity.showDialog(title = "Заголовок диалога", message = "текст сообщения текст сообщения текст сообщения", icon = R.drawable.ic_check, buttons = buttons, tag = "DIALOG_TAG")
    }

    private fun handleBackPress() {
        finish()
    }

    override fun onDestroy() {
        // This hides a loader that is still showing when the activity is destroyed, since the
        // delayed hide is cancelled with the lifecycle.
        if (forteLoaderDialogLazy.isInitialized()) forteLoaderDialog.hide()
        super.onDestroy()
    }
}
