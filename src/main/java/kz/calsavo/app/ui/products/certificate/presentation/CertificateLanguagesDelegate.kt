/*
 * Returns upper-cased codes for the language checkboxes that are checked in the fragment's
 * languages layout, e.g. Kazakh and English checked gives ["KK", "EN"].
 */
package kz.calsavo.app.ui.products.certificate.presentation

import androidx.fragment.app.Fragment
import kz.calsavo.app.R
import kz.calsavo.app.databinding.ItemCertificateLanguagesBinding

class CertificateLanguagesDelegate {

    fun getSelectedLanguages(fragment: Fragment): List<String> {

        val dialogView =
            ItemCertificateLanguagesBinding.bind(fragment.requireView().findViewById(R.id.languagesLayout))
        val languageMappings = mapOf(
            dialogView.kazakhLanguage to "kk".toUpperCase(),
            dialogView.russianLanguage to "ru".toUpperCase(),
            dialogView.englishLanguage to "en".toUpperCase()
        )

        // Order follows the map's insertion order; no boxes checked gives an empty list.
        return languageMappings.filterKeys { it.isChecked }.values.toList()
    }
}
