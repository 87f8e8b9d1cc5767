package kz.calsavo.app.core.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The common superclass of the app's view models.
 */
abstract class BaseViewModel : ViewModel()
