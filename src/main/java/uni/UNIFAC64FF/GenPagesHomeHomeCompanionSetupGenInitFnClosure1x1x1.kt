package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import java.util.concurrent.atomic.AtomicReference

// Appends each loaded entry to the shared list as a navigation item
internal class GenPagesHomeHomeCompanionSetupGenInitFnClosure1x1x1(val arr: AtomicReference<UTSArray<UXNavItem>?>) : (HomeDataRes, Number) -> Unit {
    /**
     * The id is the list position, so reordering the source reorders the ids.
     */
    override fun invoke(v: HomeDataRes, index: Number) {
          // The reference must hold a list before this runs, or the !! throws.
          arr.get()!!.push(UXNavItem(index, v.product, 0))
    }
}
