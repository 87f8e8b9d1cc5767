package kz.calsavo.app.ui.main.service
