/*
 * Passed to the smart push request as the page size in MainUseCase.
 */
@file:JvmName("MainUseCaseKt")

package kz.calsavo.app.ui.main

const val SMART_PUSH_PAGE_SIZE = 200
