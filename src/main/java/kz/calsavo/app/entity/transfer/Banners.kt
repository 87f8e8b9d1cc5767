/*
 * A typed list of banner items whose overrides all forward to ArrayList unchanged, so it behaves
 * exactly like a plain ArrayList of BannerItem.
 */
package kz.calsavo.app.entity.transfer

class Banners : ArrayList<BannerItem>() {
    override val size: Int
        get() = super.size

    override fun contains(element: BannerItem) = super.contains(element)

    override fun indexOf(element: BannerItem) = super.indexOf(element)

    override fun lastIndexOf(element: BannerItem) = super.lastIndexOf(element)

    override fun remove(element: BannerItem) = super.remove(element)

    override fun removeAt(index: Int): BannerItem = super.removeAt(index)
}
