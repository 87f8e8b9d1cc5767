/*
 * Source-only IntDef that restricts annotated Int values to the three BONUS_* constants.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(BONUS_LOADING, BONUS_ERROR, BONUS_VALUE)
annotation class BonusState
