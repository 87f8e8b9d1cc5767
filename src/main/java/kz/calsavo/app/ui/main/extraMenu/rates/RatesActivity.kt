package kz.calsavo.app.ui.main.extraMenu.rates

private const val DASH = "-"
