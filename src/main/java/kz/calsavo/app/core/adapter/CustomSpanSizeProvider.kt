/*
 * Lets a delegate choose how many of the grid's spans its items take.
 */
package kz.calsavo.app.core.adapter

interface CustomSpanSizeProvider {

    fun getSpanSize(spanCount: Int): Int
}
