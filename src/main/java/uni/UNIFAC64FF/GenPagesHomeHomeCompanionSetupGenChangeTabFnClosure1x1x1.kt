package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import java.util.concurrent.atomic.AtomicReference

// Appends each loaded entry to the shared list as a navigation item
internal class GenPagesHomeHomeCompanionSetupGenChangeTabFnClosure1x1x1(val arr: AtomicReference<UTSArray<UXNavItem>?>) : (HomeDataRes, Number) -> Unit {
    /**
     * The navigation item id is the entry's position in the loaded list. It is not a value from
     * the entry itself.
     */
    override fun invoke(v: HomeDataRes, index: Number) {
        // Throws if the reference is still null, so the list must be set before iteration.
        arr.get()!!.push(UXNavItem(index, v.product, 0))
    }
}
