/*
 * Fragment that only shows the fragment_blank layout through BaseFragment and adds no behaviour.
 */
package kz.calsavo.app.ui.forte_ui_kit

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseFragment

class BlankFragment : BaseFragment(R.layout.fragment_blank) {


}
