/*
 * Holds one notice card: its type, a header string resource id and up to three text resource ids.
 */
package kz.calsavo.app.ui.main.profile.codeword

data class NoticeItem(
    val itemType: NoticeItemType,
    val noticeHeader: Int,
    val noticeList: List<Int>
)
