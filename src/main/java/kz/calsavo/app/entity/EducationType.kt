/*
 * Lists education levels, each pairing a string resource for display with a fixed code string.
 */
package kz.calsavo.app.entity

import androidx.annotation.StringRes
import kz.calsavo.app.R

/**
 * title holds a resource id, so it must be resolved through a Context to get text; code does not
 * depend on declaration order, so entries can be reordered without changing any code.
 */
enum class EducationType(@StringRes val title: Int, val code: String) {
    Higher(R.string.education_higher, "308370000"),
    IncompleteHigher(R.string.education_incomplete_higher, "308370001"),
    AcademicDegree(R.string.education_academic_degree, "308370002"),
    Doctorate(R.string.education_doctorate, "308370003"),
    ForeignHigher(R.string.education_foreign_higher, "308370004"),
    MasterDegree(R.string.education_master_degree, "308370005"),
    SecondaryVocational(R.string.education_secondary_vocational, "308370006"),
    Secondary(R.string.education_secondary, "308370007"),
    SecondaryVocationalIncomplete(R.string.education_secondary_vocational_incomplete, "308370008"),
    Elementary(R.string.education_elementary, "308370009"),
}
