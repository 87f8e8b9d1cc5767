package kz.calsavo.app.ui.main.home.adapter
