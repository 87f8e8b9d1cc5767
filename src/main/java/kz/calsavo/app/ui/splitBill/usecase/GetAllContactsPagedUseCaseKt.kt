package kz.calsavo.app.ui.splitBill.usecase
