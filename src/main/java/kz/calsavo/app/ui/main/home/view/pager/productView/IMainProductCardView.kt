/*
 * Joins three interfaces into one type and adds no members.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

interface IMainProductCardView :
    MainProductBindable,
    MainProductStateObserver,
    CardSensitiveDataHolder
