/*
 * Shows a scrolling list of labelled drawables, one row per icon resource. The companion's
 * intent() builds the launch Intent. Once started, onCreate runs the base class setup, fills the
 * adapter with every entry through populateWithIcons, and only then attaches that adapter to the
 * recycler view reached through the view binding. The adapter field is the state the two methods
 * share: populateWithIcons writes the list into it, and onCreate hands it to the view. The binding
 * is read only after super.onCreate, because its lookup of the container view throws if that view
 * is not yet in the activity.
 */
package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingActivityWithCallbacks
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.databinding.ActivityIconUiKitBinding

/**
 * Passes the layout resource to BaseActivity. That layout must contain both the view with id
 * container, which the binding below binds to, and the recyclerView that receives the adapter.
 * Nothing in the class reads intent extras or saved state, so what is shown depends only on the
 * list built in populateWithIcons.
 */
class IconActivity : BaseActivity(kz.calsavo.app.R.layout.activity_icon_ui_kit) {

    // Binds to the view with id "container" once the activity's content is set
    private val binding: ActivityIconUiKitBinding by viewBindingActivityWithCallbacks(emptyVbCallback()) { activity: ComponentActivity ->
        ActivityIconUiKitBinding.bind(ActivityCompat.requireViewById(activity, kz.calsavo.app.R.id.container))
    }

    /**
     * Created when the activity object is constructed, so it already exists when onCreate fills
     * it, before any view is touched. The CompositeAdapter gets exactly one delegate,
     * IconAdapterDelegate, and is typed on IconItem, so every element submitted to it must be an
     * IconItem. The instance lives exactly as long as this activity object, and a recreated
     * activity gets a fresh one.
     */
    private val adapter = CompositeAdapter<IconItem>(IconAdapterDelegate())

    /**
     * Runs on every creation, including recreation after a configuration change.
     * savedInstanceState is only forwarded to the base class, and the whole list is rebuilt from
     * scratch each time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay first. The binding read two statements below looks up the container view
        // through ActivityCompat.requireViewById, which throws IllegalArgumentException if no view
        // with that id is in the activity yet.
        super.onCreate(savedInstanceState)

        // Fills the adapter before it is attached, so the recycler view is handed an adapter that
        // already holds all the entries. This call only touches the adapter field and never the
        // binding.
        populateWithIcons()
        // Reading binding here, after super.onCreate, is what lets the container lookup succeed.
        // The recyclerView from that binding then receives the same adapter instance filled just
        // above. No layout manager is set in this code, so the recycler view must get one from its
        // layout XML or elsewhere before any rows are laid out.
        binding.recyclerView.adapter = adapter
    }

    /**
     * Builds the whole list in one pass and submits it once. Entries appear in the order they are
     * appended. Each append adds one item, with no check for repeated labels or repeated
     * drawables, so a copied line shows up twice. Unqualified R.drawable resolves in this file's
     * own package, not to kz.calsavo.app.R used for the layout and the container id. A drawable
     * missing from that R class stops the build instead of failing at runtime. With all groups
     * below, the list ends with 357 entries.
     */
    private fun populateWithIcons() {
        // Because this is a val holding a MutableList, each `+=` below resolves to plusAssign and
        // adds the item in place. If the list were declared var, the same operator would be
        // ambiguous between plusAssign and plus, and the file would not compile.
        val icons = mutableListOf<IconItem>()

        // Basic icons, fill style: 61 entries at indices 0 to 60 of the submitted list. Each
        // IconItem receives its label string first and its drawable resource id second. The list
        // is flat, with no header or separator items, so group boundaries exist only as blank
        // lines in this source and are not visible as list items.
        icons += IconItem("ic_arrow_left_fill", R.drawable.ic_arrow_left_fill)
        icons += IconItem("ic_arrow_down_fill", R.drawable.ic_arrow_down_fill)
        icons += IconItem("ic_arrow_right_fill", R.drawable.ic_arrow_right_fill)
        icons += IconItem("ic_arrow_up_fill", R.drawable.ic_arrow_up_fill)
        icons += IconItem("ic_back_arrow_fill", R.drawable.ic_back_arrow_fill)
        icons += IconItem("ic_basic_close_fill", R.drawable.ic_basic_close_fill)
        icons += IconItem("ic_basic_plus_fill", R.drawable.ic_basic_plus_fill)
        icons += IconItem("ic_basic_minus_fill", R.drawable.ic_basic_minus_fill)
        icons += IconItem("ic_basic_close_circle_fill", R.drawable.ic_basic_close_circle_fill)
        icons += IconItem("ic_basic_plus_circle_fill", R.drawable.ic_basic_plus_circle_fill)
        icons += IconItem("ic_basic_delete_fill", R.drawable.ic_basic_delete_fill)
        icons += IconItem("ic_basic_copy_fill", R.drawable.ic_basic_copy_fill)
        icons += IconItem("ic_basic_save_fill", R.drawable.ic_basic_save_fill)
        icons += IconItem("ic_basic_share_fill", R.drawable.ic_basic_share_fill)
        icons += IconItem("ic_basic_edit_fill", R.drawable.ic_basic_edit_fill)
        icons += IconItem("ic_basic_edit2_fill", R.drawable.ic_basic_edit2_fill)
        icons += IconItem("ic_basic_transfer_fill", R.drawable.ic_basic_transfer_fill)
        icons += IconItem("ic_basic_transfer_me_fill", R.drawable.ic_basic_transfer_me_fill)
        icons += IconItem("ic_basic_top_up_fill", R.drawable.ic_basic_top_up_fill)
        icons += IconItem("ic_basic_repeat_fill", R.drawable.ic_basic_repeat_fill)
        icons += IconItem("ic_basic_switch_fill", R.drawable.ic_basic_switch_fill)
        icons += IconItem("ic_basic_block_fill", R.drawable.ic_basic_block_fill)
        icons += IconItem("ic_basic_eye_cross_fill", R.drawable.ic_basic_eye_cross_fill)
        icons += IconItem("ic_basic_eye_fill", R.drawable.ic_basic_eye_fill)
        icons += IconItem("ic_basic_search_fill", R.drawable.ic_basic_search_fill)
        icons += IconItem("ic_basic_filter_fill", R.drawable.ic_basic_filter_fill)
        icons += IconItem("ic_basic_calendar_fill", R.drawable.ic_basic_calendar_fill)
        icons += IconItem("ic_basic_sorting_fill", R.drawable.ic_basic_sorting_fill)
        icons += IconItem("ic_basic_limit_fill", R.drawable.ic_basic_limit_fill)
        icons += IconItem("ic_basic_settings_fill", R.drawable.ic_basic_settings_fill)
        icons += IconItem("ic_basic_profile_fill", R.drawable.ic_basic_profile_fill)
        icons += IconItem("ic_basic_friends_fill", R.drawable.ic_basic_friends_fill)
        icons += IconItem("ic_basic_notification_ellipse_fill", R.drawable.ic_basic_notification_ellipse_fill)
        icons += IconItem("ic_basic_notification_fill", R.drawable.ic_basic_notification_fill)
        icons += IconItem("ic_basic_list_fill", R.drawable.ic_basic_list_fill)
        icons += IconItem("ic_basic_dots_fill", R.drawable.ic_basic_dots_fill)
        icons += IconItem("ic_basic_dots2_fill", R.drawable.ic_basic_dots2_fill)
        icons += IconItem("ic_basic_filter_empty_fill", R.drawable.ic_basic_filter_empty_fill)
        icons += IconItem("ic_basic_list2_fill", R.drawable.ic_basic_list2_fill)
        icons += IconItem("ic_basic_check_circle_fill", R.drawable.ic_basic_check_circle_fill)
        icons += IconItem("ic_basic_info_fill", R.drawable.ic_basic_info_fill)
        icons += IconItem("ic_basic_question_fill", R.drawable.ic_basic_question_fill)
        icons += IconItem("ic_basic_alert_fill", R.drawable.ic_basic_alert_fill)
        icons += IconItem("ic_basic_error_fill", R.drawable.ic_basic_error_fill)
        icons += IconItem("ic_basic_flag_fill", R.drawable.ic_basic_flag_fill)
        icons += IconItem("ic_basic_log_out_fill", R.drawable.ic_basic_log_out_fill)
        icons += IconItem("ic_basic_time_fill", R.drawable.ic_basic_time_fill)
        icons += IconItem("ic_basic_log_out_2_fill", R.drawable.ic_basic_log_out_2_fill)
        icons += IconItem("ic_basic_drag_fill", R.drawable.ic_basic_drag_fill)
        icons += IconItem("ic_basic_off_fill", R.drawable.ic_basic_off_fill)
        icons += IconItem("ic_basic_micro_fill", R.drawable.ic_basic_micro_fill)
        icons += IconItem("ic_basic_message_fill", R.drawable.ic_basic_message_fill)
        icons += IconItem("ic_basic_drag_2_fill", R.drawable.ic_basic_drag_2_fill)
        icons += IconItem("ic_basic_near_me_fill", R.drawable.ic_basic_near_me_fill)
        icons += IconItem("ic_basic_nfc_fill", R.drawable.ic_basic_nfc_fill)
        icons += IconItem("ic_basic_cloud_fill", R.drawable.ic_basic_cloud_fill)
        icons += IconItem("ic_basic_lock_open_fill", R.drawable.ic_basic_lock_open_fill)
        icons += IconItem("ic_basic_lock_fill", R.drawable.ic_basic_lock_fill)
        icons += IconItem("ic_basic_time_reverse_fill", R.drawable.ic_basic_time_reverse_fill)
        icons += IconItem("ic_basic_sorting_2_fill", R.drawable.ic_basic_sorting_2_fill)
        icons += IconItem("ic_basic_share_2_fill", R.drawable.ic_basic_share_2_fill)

        // Basic icons, outline style: 62 entries at indices 61 to 122. This group does not mirror
        // the fill group one-to-one. It adds burger and face_id entries, has no sorting_2 entry,
        // and orders the two log-out entries the other way round. As a result, the n-th outline
        // entry is not always the twin of the n-th fill entry.
        icons += IconItem("ic_arrow_left_outline", R.drawable.ic_arrow_left_outline)
        icons += IconItem("ic_arrow_down_outline", R.drawable.ic_arrow_down_outline)
        icons += IconItem("ic_arrow_right_outline", R.drawable.ic_arrow_right_outline)
        icons += IconItem("ic_arrow_up_outline", R.drawable.ic_arrow_up_outline)
        icons += IconItem("ic_back_arrow_outline", R.drawable.ic_back_arrow_outline)
        icons += IconItem("ic_basic_close_outline", R.drawable.ic_basic_close_outline)
        icons += IconItem("ic_basic_plus_outline", R.drawable.ic_basic_plus_outline)
        icons += IconItem("ic_basic_minus_outline", R.drawable.ic_basic_minus_outline)
        icons += IconItem("ic_basic_close_circle_outline", R.drawable.ic_basic_close_circle_outline)
        icons += IconItem("ic_basic_plus_circle_outline", R.drawable.ic_basic_plus_circle_outline)
        icons += IconItem("ic_basic_delete_outline", R.drawable.ic_basic_delete_outline)
        icons += IconItem("ic_basic_copy_outline", R.drawable.ic_basic_copy_outline)
        icons += IconItem("ic_basic_save_outline", R.drawable.ic_basic_save_outline)
        icons += IconItem("ic_basic_share_outline", R.drawable.ic_basic_share_outline)
        icons += IconItem("ic_basic_edit_outline", R.drawable.ic_basic_edit_outline)
        icons += IconItem("ic_basic_edit2_outline", R.drawable.ic_basic_edit2_outline)
        icons += IconItem("ic_basic_transfer_outline", R.drawable.ic_basic_transfer_outline)
        icons += IconItem("ic_basic_transfer_me_outline", R.drawable.ic_basic_transfer_me_outline)
        icons += IconItem("ic_basic_top_up_outline", R.drawable.ic_basic_top_up_outline)
        icons += IconItem("ic_basic_repeat_outline", R.drawable.ic_basic_repeat_outline)
        icons += IconItem("ic_basic_switch_outline", R.drawable.ic_basic_switch_outline)
        icons += IconItem("ic_basic_block_outline", R.drawable.ic_basic_block_outline)
        icons += IconItem("ic_basic_eye_cross_outline", R.drawable.ic_basic_eye_cross_outline)
        icons += IconItem("ic_basic_eye_outline", R.drawable.ic_basic_eye_outline)
        icons += IconItem("ic_basic_search_outline", R.drawable.ic_basic_search_outline)
        icons += IconItem("ic_basic_filter_outline", R.drawable.ic_basic_filter_outline)
        icons += IconItem("ic_basic_calendar_outline", R.drawable.ic_basic_calendar_outline)
        icons += IconItem("ic_basic_sorting_outline", R.drawable.ic_basic_sorting_outline)
        icons += IconItem("ic_basic_limit_outline", R.drawable.ic_basic_limit_outline)
        icons += IconItem("ic_basic_settings_outline", R.drawable.ic_basic_settings_outline)
        icons += IconItem("ic_basic_profile_outline", R.drawable.ic_basic_profile_outline)
        icons += IconItem("ic_basic_friends_outline", R.drawable.ic_basic_friends_outline)
        icons += IconItem("ic_basic_notification_ellipse_outline", R.drawable.ic_basic_notification_ellipse_outline)
        icons += IconItem("ic_basic_notification_outline", R.drawable.ic_basic_notification_outline)
        icons += IconItem("ic_basic_list_outline", R.drawable.ic_basic_list_outline)
        icons += IconItem("ic_basic_dots_outline", R.drawable.ic_basic_dots_outline)
        icons += IconItem("ic_basic_dots2_outline", R.drawable.ic_basic_dots2_outline)
        icons += IconItem("ic_basic_burger_outline", R.drawable.ic_basic_burger_outline)
        icons += IconItem("ic_basic_filter_empty_outline", R.drawable.ic_basic_filter_empty_outline)
        icons += IconItem("ic_basic_list2_outline", R.drawable.ic_basic_list2_outline)
        icons += IconItem("ic_basic_check_circle_outline", R.drawable.ic_basic_check_circle_outline)
        icons += IconItem("ic_basic_info_outline", R.drawable.ic_basic_info_outline)
        icons += IconItem("ic_basic_question_outline", R.drawable.ic_basic_question_outline)
        icons += IconItem("ic_basic_alert_outline", R.drawable.ic_basic_alert_outline)
        icons += IconItem("ic_basic_error_outline", R.drawable.ic_basic_error_outline)
        icons += IconItem("ic_basic_flag_outline", R.drawable.ic_basic_flag_outline)
        icons += IconItem("ic_basic_log_out_2_outline", R.drawable.ic_basic_log_out_2_outline)
        icons += IconItem("ic_basic_time_outline", R.drawable.ic_basic_time_outline)
        icons += IconItem("ic_basic_log_out_outline", R.drawable.ic_basic_log_out_outline)
        icons += IconItem("ic_basic_drag_outline", R.drawable.ic_basic_drag_outline)
        icons += IconItem("ic_basic_face_id_outline", R.drawable.ic_basic_face_id_outline)
        icons += IconItem("ic_basic_off_outline", R.drawable.ic_basic_off_outline)
        icons += IconItem("ic_basic_micro_outline", R.drawable.ic_basic_micro_outline)
        icons += IconItem("ic_basic_message_outline", R.drawable.ic_basic_message_outline)
        icons += IconItem("ic_basic_drag2_outline", R.drawable.ic_basic_drag2_outline)
        icons += IconItem("ic_basic_near_me_outline", R.drawable.ic_basic_near_me_outline)
        icons += IconItem("ic_basic_nfc_outline", R.drawable.ic_basic_nfc_outline)
        icons += IconItem("ic_basic_cloud_outline", R.drawable.ic_basic_cloud_outline)
        icons += IconItem("ic_basic_lock_open_outline", R.drawable.ic_basic_lock_open_outline)
        icons += IconItem("ic_basic_lock_outline", R.drawable.ic_basic_lock_outline)
        icons += IconItem("ic_basic_time_reverse_outline", R.drawable.ic_basic_time_reverse_outline)
        icons += IconItem("ic_basic_share_2_outline", R.drawable.ic_basic_share_2_outline)

        // Finance icons, fill style: 19 entries at indices 123 to 141.
        icons += IconItem("ic_finance_wallet_fill", R.drawable.ic_finance_wallet_fill)
        icons += IconItem("ic_finance_cards_fill", R.drawable.ic_finance_cards_fill)
        icons += IconItem("ic_finance_card_fill", R.drawable.ic_finance_card_fill)
        icons += IconItem("ic_finance_cash_fill", R.drawable.ic_finance_cash_fill)
        icons += IconItem("ic_finance_financial_building_fill", R.drawable.ic_finance_financial_building_fill)
        icons += IconItem("ic_finance_financial_building_2_fill", R.drawable.ic_finance_financial_building_2_fill)
        icons += IconItem("ic_finance_coin2_fill", R.drawable.ic_finance_coin2_fill)
        icons += IconItem("ic_finance_tenge_fill", R.drawable.ic_finance_tenge_fill)
        icons += IconItem("ic_finance_euro_fill", R.drawable.ic_finance_euro_fill)
        icons += IconItem("ic_finance_dollar_fill", R.drawable.ic_finance_dollar_fill)
        icons += IconItem("ic_finance_percent_circle_fill", R.drawable.ic_finance_percent_circle_fill)
        icons += IconItem("ic_finance_credits_fill", R.drawable.ic_finance_credits_fill)
        icons += IconItem("ic_finance_percent_fill", R.drawable.ic_finance_percent_fill)
        icons += IconItem("ic_finance_business_case_fill", R.drawable.ic_finance_business_case_fill)
        icons += IconItem("ic_finance_home_money_fill", R.drawable.ic_finance_home_money_fill)
        icons += IconItem("ic_finance_sort_down_fill", R.drawable.ic_finance_sort_down_fill)
        icons += IconItem("ic_finance_sort_up_fill", R.drawable.ic_finance_sort_up_fill)
        icons += IconItem("ic_finance_safe_fill", R.drawable.ic_finance_safe_fill)
        icons += IconItem("ic_finance_key_fill", R.drawable.ic_finance_key_fill)

        // Finance icons, outline style: 21 entries at indices 142 to 162. The two coin_loan
        // entries at the start have no fill counterpart, so every later outline entry sits two
        // places further into its group than its fill twin. For example, wallet is at position 0
        // among the finance fill entries but at position 2 here.
        icons += IconItem("ic_finance_coin_loan_1_outline", R.drawable.ic_finance_coin_loan_1_outline)
        icons += IconItem("ic_finance_coin_loan_2_outline", R.drawable.ic_finance_coin_loan_2_outline)
        icons += IconItem("ic_finance_wallet_outline", R.drawable.ic_finance_wallet_outline)
        icons += IconItem("ic_finance_cards_outline", R.drawable.ic_finance_cards_outline)
        icons += IconItem("ic_finance_card_outline", R.drawable.ic_finance_card_outline)
        icons += IconItem("ic_finance_cash_outline", R.drawable.ic_finance_cash_outline)
        icons += IconItem("ic_finance_financial_building_outline", R.drawable.ic_finance_financial_building_outline)
        icons += IconItem("ic_finance_financial_building_2_outline", R.drawable.ic_finance_financial_building_2_outline)
        icons += IconItem("ic_finance_coin2_outline", R.drawable.ic_finance_coin2_outline)
        icons += IconItem("ic_finance_tenge_outline", R.drawable.ic_finance_tenge_outline)
        icons += IconItem("ic_finance_euro_outline", R.drawable.ic_finance_euro_outline)
        icons += IconItem("ic_finance_dollar_outline", R.drawable.ic_finance_dollar_outline)
        icons += IconItem("ic_finance_percent_circle_outline", R.drawable.ic_finance_percent_circle_outline)
        icons += IconItem("ic_finance_credits_outline", R.drawable.ic_finance_credits_outline)
        icons += IconItem("ic_finance_percent_outline", R.drawable.ic_finance_percent_outline)
        icons += IconItem("ic_finance_business_case_outline", R.drawable.ic_finance_business_case_outline)
        icons += IconItem("ic_finance_home_money_outline", R.drawable.ic_finance_home_money_outline)
        icons += IconItem("ic_finance_sort_down_outline", R.drawable.ic_finance_sort_down_outline)
        icons += IconItem("ic_finance_sort_up_outline", R.drawable.ic_finance_sort_up_outline)
        icons += IconItem("ic_finance_safe_outline", R.drawable.ic_finance_safe_outline)
        icons += IconItem("ic_finance_key_outline", R.drawable.ic_finance_key_outline)

        // Device icons, fill style: 16 entries at indices 163 to 178, including a business entry.
        icons += IconItem("ic_devices_internet_fill", R.drawable.ic_devices_internet_fill)
        icons += IconItem("ic_devices_phone_fill", R.drawable.ic_devices_phone_fill)
        icons += IconItem("ic_devices_phone_old_fill", R.drawable.ic_devices_phone_old_fill)
        icons += IconItem("ic_devices_support_fill", R.drawable.ic_devices_support_fill)
        icons += IconItem("ic_devices_video_fill", R.drawable.ic_devices_video_fill)
        icons += IconItem("ic_devices_image_fill", R.drawable.ic_devices_image_fill)
        icons += IconItem("ic_devices_camera_fill", R.drawable.ic_devices_camera_fill)
        icons += IconItem("ic_devices_qr_fill", R.drawable.ic_devices_qr_fill)
        icons += IconItem("ic_devices_games_fill", R.drawable.ic_devices_games_fill)
        icons += IconItem("ic_devices_cash_machine_fill", R.drawable.ic_devices_cash_machine_fill)
        icons += IconItem("ic_devices_terminal_fill", R.drawable.ic_devices_terminal_fill)
        icons += IconItem("ic_devices_calc_fill", R.drawable.ic_devices_calc_fill)
        icons += IconItem("ic_devices_calc2_fill", R.drawable.ic_devices_calc2_fill)
        icons += IconItem("ic_devices_business_fill", R.drawable.ic_devices_business_fill)
        icons += IconItem("ic_devices_keyboard_fill", R.drawable.ic_devices_keyboard_fill)
        icons += IconItem("ic_devices_tv_fill", R.drawable.ic_devices_tv_fill)

        // Device icons, outline style: 15 entries at indices 179 to 193. There is no business
        // entry, so from keyboard onward each outline entry sits one place earlier within its
        // group than its fill twin. For example, keyboard is at position 14 in the fill group and
        // at position 13 here.
        icons += IconItem("ic_devices_internet_outline", R.drawable.ic_devices_internet_outline)
        icons += IconItem("ic_devices_phone_outline", R.drawable.ic_devices_phone_outline)
        icons += IconItem("ic_devices_phone_old_outline", R.drawable.ic_devices_phone_old_outline)
        icons += IconItem("ic_devices_support_outline", R.drawable.ic_devices_support_outline)
        icons += IconItem("ic_devices_video_outline", R.drawable.ic_devices_video_outline)
        icons += IconItem("ic_devices_image_outline", R.drawable.ic_devices_image_outline)
        icons += IconItem("ic_devices_camera_outline", R.drawable.ic_devices_camera_outline)
        icons += IconItem("ic_devices_qr_outline", R.drawable.ic_devices_qr_outline)
        icons += IconItem("ic_devices_games_outline", R.drawable.ic_devices_games_outline)
        icons += IconItem("ic_devices_cash_machine_outline", R.drawable.ic_devices_cash_machine_outline)
        icons += IconItem("ic_devices_terminal_outline", R.drawable.ic_devices_terminal_outline)
        icons += IconItem("ic_devices_calc_outline", R.drawable.ic_devices_calc_outline)
        icons += IconItem("ic_devices_calc2_outline", R.drawable.ic_devices_calc2_outline)
        icons += IconItem("ic_devices_keyboard_outline", R.drawable.ic_devices_keyboard_outline)
        icons += IconItem("ic_devices_tv_outline", R.drawable.ic_devices_tv_outline)

        // File icons, fill style: 16 entries at indices 194 to 209.
        icons += IconItem("ic_file_profile_info_fill", R.drawable.ic_file_profile_info_fill)
        icons += IconItem("ic_file_certificate_fill", R.drawable.ic_file_certificate_fill)
        icons += IconItem("ic_file_contacts_fill", R.drawable.ic_file_contacts_fill)
        icons += IconItem("ic_file_dollar_document_fill", R.drawable.ic_file_dollar_document_fill)
        icons += IconItem("ic_file_archive_fill", R.drawable.ic_file_archive_fill)
        icons += IconItem("ic_file_archive2_fill", R.drawable.ic_file_archive2_fill)
        icons += IconItem("ic_file_book_fill", R.drawable.ic_file_book_fill)
        icons += IconItem("ic_file_book2_fill", R.drawable.ic_file_book2_fill)
        icons += IconItem("ic_file_folder_fill", R.drawable.ic_file_folder_fill)
        icons += IconItem("ic_file_mail_fill", R.drawable.ic_file_mail_fill)
        icons += IconItem("ic_file_mail_open_fill", R.drawable.ic_file_mail_open_fill)
        icons += IconItem("ic_file_document_fill", R.drawable.ic_file_document_fill)
        icons += IconItem("ic_file_check_fill", R.drawable.ic_file_check_fill)
        icons += IconItem("ic_file_history_fill", R.drawable.ic_file_history_fill)
        icons += IconItem("ic_file_copy_document_fill", R.drawable.ic_file_copy_document_fill)
        icons += IconItem("ic_file_archive_check_fill", R.drawable.ic_file_archive_check_fill)

        // File icons, outline style: 17 entries at indices 210 to 226. The final entry,
        // attachment, has no fill counterpart, so the two file groups line up position by position
        // up to that entry.
        icons += IconItem("ic_file_profile_info_outline", R.drawable.ic_file_profile_info_outline)
        icons += IconItem("ic_file_certificate_outline", R.drawable.ic_file_certificate_outline)
        icons += IconItem("ic_file_contacts_outline", R.drawable.ic_file_contacts_outline)
        icons += IconItem("ic_file_dollar_document_outline", R.drawable.ic_file_dollar_document_outline)
        icons += IconItem("ic_file_archive_outline", R.drawable.ic_file_archive_outline)
        icons += IconItem("ic_file_archive2_outline", R.drawable.ic_file_archive2_outline)
        icons += IconItem("ic_file_book_outline", R.drawable.ic_file_book_outline)
        icons += IconItem("ic_file_book2_outline", R.drawable.ic_file_book2_outline)
        icons += IconItem("ic_file_folder_outline", R.drawable.ic_file_folder_outline)
        icons += IconItem("ic_file_mail_outline", R.drawable.ic_file_mail_outline)
        icons += IconItem("ic_file_mail_open_outline", R.drawable.ic_file_mail_open_outline)
        icons += IconItem("ic_file_document_outline", R.drawable.ic_file_document_outline)
        icons += IconItem("ic_file_check_outline", R.drawable.ic_file_check_outline)
        icons += IconItem("ic_file_history_outline", R.drawable.ic_file_history_outline)
        icons += IconItem("ic_file_copy_document_outline", R.drawable.ic_file_copy_document_outline)
        icons += IconItem("ic_file_archive_check_outline", R.drawable.ic_file_archive_check_outline)
        icons += IconItem("ic_file_attachment_outline", R.drawable.ic_file_attachment_outline)

        // Logo drawables: 13 entries, each labelled with its own drawable name. The label is
        // passed as plain text.
        icons += IconItem("ic_logo_forte_logo", R.drawable.ic_logo_forte_logo)
        // Together with the entry just above, the logos take indices 227 to 239. They sit between
        // the file outline group and the other fill group, and unlike the other groups they have
        // no fill or outline pair.
        icons += IconItem("ic_logo_forte_logo2", R.drawable.ic_logo_forte_logo2)
        icons += IconItem("ic_logo_bonus", R.drawable.ic_logo_bonus)
        icons += IconItem("ic_logo_mastercard", R.drawable.ic_logo_mastercard)
        icons += IconItem("ic_logo_mastercard_colored", R.drawable.ic_logo_mastercard_colored)
        icons += IconItem("ic_logo_visa", R.drawable.ic_logo_visa)
        icons += IconItem("ic_logo_visa_colored", R.drawable.ic_logo_visa_colored)
        icons += IconItem("ic_logo_youtube", R.drawable.ic_logo_youtube)
        icons += IconItem("ic_logo_instagram_round", R.drawable.ic_logo_instagram_round)
        icons += IconItem("ic_logo_facebook_round", R.drawable.ic_logo_facebook_round)
        icons += IconItem("ic_logo_apple", R.drawable.ic_logo_apple)
        icons += IconItem("ic_logo_swift", R.drawable.ic_logo_swift)
        icons += IconItem("ic_logo_swift2", R.drawable.ic_logo_swift2)

        // Other icons, fill style: 59 entries at indices 240 to 298, the largest single group in
        // the list.
        icons += IconItem("ic_other_location_fill", R.drawable.ic_other_location_fill)
        icons += IconItem("ic_other_map_fill", R.drawable.ic_other_map_fill)
        icons += IconItem("ic_other_map_2_fill", R.drawable.ic_other_map_2_fill)
        icons += IconItem("ic_other_point_fill", R.drawable.ic_other_point_fill)
        icons += IconItem("ic_other_car_2_fill", R.drawable.ic_other_car_2_fill)
        icons += IconItem("ic_other_car_fill", R.drawable.ic_other_car_fill)
        icons += IconItem("ic_other_bus_fill", R.drawable.ic_other_bus_fill)
        icons += IconItem("ic_other_taxi_fill", R.drawable.ic_other_taxi_fill)
        icons += IconItem("ic_other_tram_fill", R.drawable.ic_other_tram_fill)
        icons += IconItem("ic_other_car_dealership_fill", R.drawable.ic_other_car_dealership_fill)
        icons += IconItem("ic_other_gas_pump_fill", R.drawable.ic_other_gas_pump_fill)
        icons += IconItem("ic_other_parking_fill", R.drawable.ic_other_parking_fill)
        icons += IconItem("ic_other_plane_fill", R.drawable.ic_other_plane_fill)
        icons += IconItem("ic_other_bike_fill", R.drawable.ic_other_bike_fill)
        icons += IconItem("ic_other_clothes_fill", R.drawable.ic_other_clothes_fill)
        icons += IconItem("ic_other_cart_arrow_fill", R.drawable.ic_other_cart_arrow_fill)
        icons += IconItem("ic_other_cart_fill", R.drawable.ic_other_cart_fill)
        icons += IconItem("ic_other_tree_fill", R.drawable.ic_other_tree_fill)
        icons += IconItem("ic_other_beach_umbrella_fill", R.drawable.ic_other_beach_umbrella_fill)
        icons += IconItem("ic_other_spa_lotus_fill", R.drawable.ic_other_spa_lotus_fill)
        icons += IconItem("ic_other_beauty_creme_fill", R.drawable.ic_other_beauty_creme_fill)
        icons += IconItem("ic_other_ball_fill", R.drawable.ic_other_ball_fill)
        icons += IconItem("ic_other_gym_fill", R.drawable.ic_other_gym_fill)
        icons += IconItem("ic_other_hotel_fill", R.drawable.ic_other_hotel_fill)
        icons += IconItem("ic_other_prize_fill", R.drawable.ic_other_prize_fill)
        icons += IconItem("ic_other_food_fill", R.drawable.ic_other_food_fill)
        icons += IconItem("ic_other_recipe_fill", R.drawable.ic_other_recipe_fill)
        icons += IconItem("ic_other_backpack_fill", R.drawable.ic_other_backpack_fill)
        icons += IconItem("ic_other_medicine_fill", R.drawable.ic_other_medicine_fill)
        icons += IconItem("ic_other_education_fill", R.drawable.ic_other_education_fill)
        icons += IconItem("ic_other_kids_fill", R.drawable.ic_other_kids_fill)
        icons += IconItem("ic_other_child_face_fill", R.drawable.ic_other_child_face_fill)
        icons += IconItem("ic_other_work_fill", R.drawable.ic_other_work_fill)
        icons += IconItem("ic_other_home_fill", R.drawable.ic_other_home_fill)
        icons += IconItem("ic_other_university_fill", R.drawable.ic_other_university_fill)
        icons += IconItem("ic_other_merchant_fill", R.drawable.ic_other_merchant_fill)
        icons += IconItem("ic_other_home_chair_fill", R.drawable.ic_other_home_chair_fill)
        icons += IconItem("ic_other_order_fill", R.drawable.ic_other_order_fill)
        icons += IconItem("ic_other_gift_plus_fill", R.drawable.ic_other_gift_plus_fill)
        icons += IconItem("ic_other_gift_fill", R.drawable.ic_other_gift_fill)
        icons += IconItem("ic_other_certificate_fill", R.drawable.ic_other_certificate_fill)
        icons += IconItem("ic_other_box_fill", R.drawable.ic_other_box_fill)
        icons += IconItem("ic_other_ticket_2_fill", R.drawable.ic_other_ticket_2_fill)
        icons += IconItem("ic_other_graph_fill", R.drawable.ic_other_graph_fill)
        icons += IconItem("ic_other_pin_code_fill", R.drawable.ic_other_pin_code_fill)
        icons += IconItem("ic_other_newed_fill", R.drawable.ic_other_newed_fill)
        icons += IconItem("ic_other_one_click_fill", R.drawable.ic_other_one_click_fill)
        icons += IconItem("ic_other_shield_2_fill", R.drawable.ic_other_shield_2_fill)
        icons += IconItem("ic_other_shield_fill", R.drawable.ic_other_shield_fill)
        icons += IconItem("ic_other_diamond_fill", R.drawable.ic_other_diamond_fill)
        icons += IconItem("ic_other_lightning_off_fill", R.drawable.ic_other_lightning_off_fill)
        icons += IconItem("ic_other_lightning_fill", R.drawable.ic_other_lightning_fill)
        icons += IconItem("ic_other_electricity_fill", R.drawable.ic_other_electricity_fill)
        icons += IconItem("ic_other_fire_fill", R.drawable.ic_other_fire_fill)
        icons += IconItem("ic_other_water_fill", R.drawable.ic_other_water_fill)
        icons += IconItem("ic_other_heart_medical_fill", R.drawable.ic_other_heart_medical_fill)
        icons += IconItem("ic_other_heart_fill", R.drawable.ic_other_heart_fill)
        icons += IconItem("ic_other_star_fill", R.drawable.ic_other_star_fill)
        icons += IconItem("ic_other_crown_fill", R.drawable.ic_other_crown_fill)

        // Other icons, outline style: 58 entries at indices 299 to 356, closing the list. This
        // group has no certificate entry, so from box onward each outline entry sits one place
        // earlier within its group than its fill twin. For example, box is at position 41 in the
        // fill group and at position 40 here.
        icons += IconItem("ic_other_location_outline", R.drawable.ic_other_location_outline)
        icons += IconItem("ic_other_map_outline", R.drawable.ic_other_map_outline)
        icons += IconItem("ic_other_map_2_outline", R.drawable.ic_other_map_2_outline)
        icons += IconItem("ic_other_point_outline", R.drawable.ic_other_point_outline)
        icons += IconItem("ic_other_car_2_outline", R.drawable.ic_other_car_2_outline)
        icons += IconItem("ic_other_car_outline", R.drawable.ic_other_car_outline)
        icons += IconItem("ic_other_bus_outline", R.drawable.ic_other_bus_outline)
        icons += IconItem("ic_other_taxi_outline", R.drawable.ic_other_taxi_outline)
        icons += IconItem("ic_other_tram_outline", R.drawable.ic_other_tram_outline)
        icons += IconItem("ic_other_car_dealership_fill", R.drawable.ic_other_car_dealership_fill)
        icons += IconItem("ic_other_gas_pump_outline", R.drawable.ic_other_gas_pump_outline)
        icons += IconItem("ic_other_parking_outline", R.drawable.ic_other_parking_outline)
        icons += IconItem("ic_other_plane_outline", R.drawable.ic_other_plane_outline)
        icons += IconItem("ic_other_bike_outline", R.drawable.ic_other_bike_outline)
        icons += IconItem("ic_other_clothes_outline", R.drawable.ic_other_clothes_outline)
        icons += IconItem("ic_other_cart_arrow_outline", R.drawable.ic_other_cart_arrow_outline)
        icons += IconItem("ic_other_cart_outline", R.drawable.ic_other_cart_outline)
        icons += IconItem("ic_other_tree_outline", R.drawable.ic_other_tree_outline)
        icons += IconItem("ic_other_beach_umbrella_outline", R.drawable.ic_other_beach_umbrella_outline)
        icons += IconItem("ic_other_spa_lotus_outline", R.drawable.ic_other_spa_lotus_outline)
        icons += IconItem("ic_other_beauty_creme_outline", R.drawable.ic_other_beauty_creme_outline)
        icons += IconItem("ic_other_ball_outline", R.drawable.ic_other_ball_outline)
        icons += IconItem("ic_other_gym_outline", R.drawable.ic_other_gym_outline)
        icons += IconItem("ic_other_hotel_outline", R.drawable.ic_other_hotel_outline)
        icons += IconItem("ic_other_prize_outline", R.drawable.ic_other_prize_outline)
        icons += IconItem("ic_other_food_outline", R.drawable.ic_other_food_outline)
        icons += IconItem("ic_other_recipe_outline", R.drawable.ic_other_recipe_outline)
        icons += IconItem("ic_other_backpack_outline", R.drawable.ic_other_backpack_outline)
        icons += IconItem("ic_other_medicine_outline", R.drawable.ic_other_medicine_outline)
        icons += IconItem("ic_other_education_outline", R.drawable.ic_other_education_outline)
        icons += IconItem("ic_other_kids_outline", R.drawable.ic_other_kids_outline)
        icons += IconItem("ic_other_child_face_outline", R.drawable.ic_other_child_face_outline)
        icons += IconItem("ic_other_work_outline", R.drawable.ic_other_work_outline)
        icons += IconItem("ic_other_home_outline", R.drawable.ic_other_home_outline)
        icons += IconItem("ic_other_university_outline", R.drawable.ic_other_university_outline)
        icons += IconItem("ic_other_merchant_outline", R.drawable.ic_other_merchant_outline)
        icons += IconItem("ic_other_home_chair_outline", R.drawable.ic_other_home_chair_outline)
        icons += IconItem("ic_other_order_outline", R.drawable.ic_other_order_outline)
        icons += IconItem("ic_other_gift_plus_outline", R.drawable.ic_other_gift_plus_outline)
        icons += IconItem("ic_other_gift_outline", R.drawable.ic_other_gift_outline)
        icons += IconItem("ic_other_box_outline", R.drawable.ic_other_box_outline)
        icons += IconItem("ic_other_ticket_2_outline", R.drawable.ic_other_ticket_2_outline)
        icons += IconItem("ic_other_graph_outline", R.drawable.ic_other_graph_outline)
        icons += IconItem("ic_other_pin_code_outline", R.drawable.ic_other_pin_code_outline)
        icons += IconItem("ic_other_new_outline", R.drawable.ic_other_new_outline)
        icons += IconItem("ic_other_one_click_outline", R.drawable.ic_other_one_click_outline)
        icons += IconItem("ic_other_shield_2_outline", R.drawable.ic_other_shield_2_outline)
        icons += IconItem("ic_other_shield_outline", R.drawable.ic_other_shield_outline)
        icons += IconItem("ic_other_diamond_outline", R.drawable.ic_other_diamond_outline)
        icons += IconItem("ic_other_lightning_off_outline", R.drawable.ic_other_lightning_off_outline)
        icons += IconItem("ic_other_lightning_outline", R.drawable.ic_other_lightning_outline)
        icons += IconItem("ic_other_electricity_outline", R.drawable.ic_other_electricity_outline)
        icons += IconItem("ic_other_fire_outline", R.drawable.ic_other_fire_outline)
        icons += IconItem("ic_other_water_outline", R.drawable.ic_other_water_outline)
        icons += IconItem("ic_other_heart_medical_outline", R.drawable.ic_other_heart_medical_outline)
        icons += IconItem("ic_other_heart_outline", R.drawable.ic_other_heart_outline)
        icons += IconItem("ic_other_star_outline", R.drawable.ic_other_star_outline)
        icons += IconItem("ic_other_crown_outline", R.drawable.ic_other_crown_outline)

        // Hands the finished list to the adapter in a single call, and nothing is added to the
        // list afterwards. Because onCreate calls populateWithIcons on every creation, a recreated
        // activity submits a newly built list to its own new adapter instead of reusing the
        // previous one.
        adapter.submitList(icons)
    }

    /**
     * Holds only the launch helper and no shared state.
     */
    companion object {
        /**
         * Builds an explicit Intent that names IconActivity, so it resolves without any intent
         * filter; the caller still has to start it. No flags are added, so a caller starting it
         * from a Context that is not an Activity must add FLAG_ACTIVITY_NEW_TASK itself.
         */
        fun intent(context: Context): Intent =
            Intent(context, IconActivity::class.java).apply {
                // bundleOf() with no pairs yields an empty Bundle, so the intent carries an extras
                // bundle that has no keys. The activity never reads extras, so adding keys here
                // would change nothing on screen.
                putExtras(bundleOf())
            }
    }
}
