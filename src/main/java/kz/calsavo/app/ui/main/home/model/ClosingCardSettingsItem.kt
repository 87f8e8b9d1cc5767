package kz.calsavo.app.ui.main.home.model

/**
 * Declares an empty class with no properties or behaviour.
 */
class ClosingCardSettingsItem()
