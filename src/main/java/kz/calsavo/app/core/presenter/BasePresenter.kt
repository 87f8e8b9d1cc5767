/*
 * Presenter contract: binds a typed view; pause and resume default to no-ops.
 */
package kz.calsavo.app.core.presenter

import kz.calsavo.app.core.view.BaseView

interface BasePresenter <in T : BaseView> {

    fun setView(view: T)

    fun pause() {}
    fun resume() {}
    fun destroy()

}
