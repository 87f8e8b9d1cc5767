/*
 * Converts the single navigation argument, openFav, to and from a Bundle under the key "open_fav".
 * An absent key reads as false, matching the constructor default.
 */
package kz.calsavo.app.ui.assignment.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class AssignmentListParentFragmentArgs(
  val openFav: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("open_fav", this.openFav)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AssignmentListParentFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(AssignmentListParentFragmentArgs::class.java.classLoader)
      val __openFav : Boolean
      if (bundle.containsKey("open_fav")) {
        __openFav = bundle.getBoolean("open_fav")
      } else {
        __openFav = false
      }
      return AssignmentListParentFragmentArgs(__openFav)
    }
  }
}
