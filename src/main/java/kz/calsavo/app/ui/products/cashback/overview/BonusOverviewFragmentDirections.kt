/*
 * Supplies the two navigation actions that lead from the bonus overview screen. One goes to the
 * categories screen with no arguments. The other puts a BonusCategoryDetailsModel into a Bundle
 * under the key "model" for the details screen.
 */
package kz.calsavo.app.ui.products.cashback.overview

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import kz.calsavo.app.R
import kz.calsavo.app.ui.products.cashback.categories.details.BonusCategoryDetailsModel

class BonusOverviewFragmentDirections private constructor() {
  private data class ActionToBonusCategoryDetailsFragment(
    public val model: BonusCategoryDetailsModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_bonusCategoryDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the model's class, not on the instance, so every call takes the same
      // branch. If the class were both Parcelable and Serializable, Parcelable would win.
      if (Parcelable::class.java.isAssignableFrom(BonusCategoryDetailsModel::class.java)) {
        result.putParcelable("model", this.model as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BonusCategoryDetailsModel::class.java)) {
        result.putSerializable("model", this.model as Serializable)
      } else {
        // This branch runs only if the model class is neither Parcelable nor Serializable.
        // Navigation then throws when getArguments is called.
        throw UnsupportedOperationException(BonusCategoryDetailsModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionToBonusCategoriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_bonusCategoriesFragment)

    fun actionToBonusCategoryDetailsFragment(model: BonusCategoryDetailsModel): NavDirections =
        ActionToBonusCategoryDetailsFragment(model)
  }
}
