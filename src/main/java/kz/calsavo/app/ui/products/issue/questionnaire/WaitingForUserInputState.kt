/*
 * Holds the questionnaire form while it waits for the user: nine field states, each a
 * QuestionnaireFieldState with its own error flag. A factory builds a blank form, and a check
 * reports whether any field is flagged. Being a data class, it gets value equality and copy() for
 * derived states.
 */
package kz.calsavo.app.ui.products.issue.questionnaire

import kz.calsavo.app.entity.EducationType

data class WaitingForUserInputState(
    val income: QuestionnaireFieldState<String?>,
    val education: QuestionnaireFieldState<EducationType?>,
    val aspReceiver: QuestionnaireFieldState<Boolean>,
    val firstPersonName: QuestionnaireFieldState<String?>,
    val firstPersonLastName: QuestionnaireFieldState<String?>,
    val firstPersonPhoneNumber: QuestionnaireFieldState<String?>,
    val secondPersonName: QuestionnaireFieldState<String?>,
    val secondPersonLastName: QuestionnaireFieldState<String?>,
    val secondPersonPhoneNumber: QuestionnaireFieldState<String?>
) : QuestionnaireState() {

    companion object {
        /**
         * Every field starts from QuestionnaireFieldState.empty() except aspReceiver, which holds
         * a non-null Boolean and so starts at false.
         */
        fun empty() = WaitingForUserInputState(
            income = QuestionnaireFieldState.empty(),
            education = QuestionnaireFieldState.empty(),
            aspReceiver = QuestionnaireFieldState(false),
            firstPersonName = QuestionnaireFieldState.empty(),
            firstPersonLastName = QuestionnaireFieldState.empty(),
            firstPersonPhoneNumber = QuestionnaireFieldState.empty(),
            secondPersonName = QuestionnaireFieldState.empty(),
            secondPersonLastName = QuestionnaireFieldState.empty(),
            secondPersonPhoneNumber = QuestionnaireFieldState.empty(),
        )
    }

    fun allFieldsValid(): Boolean {
        // Only the isError flags are read, so an empty field that is not flagged counts as valid;
        // this does not check that values are filled in.
        return !income.isError && !education.isError && !aspReceiver.isError &&
                !firstPersonName.isError && !firstPersonLastName.isError &&
                !firstPersonPhoneNumber.isError && !secondPersonName.isError &&
                !secondPersonLastName.isError && !secondPersonPhoneNumber.isError
    }

}
