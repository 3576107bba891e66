package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

// Forwards to genDeleteImgFn with the page data and the init function
internal class DeleteImgAction(private val vData: RecordData, private val init: KFunction<UTSPromise<Unit>>): (() -> UTSPromise<Unit>) {
  override fun invoke(): UTSPromise<Unit> {
    return genDeleteImgFn(vData, init)
  }
}
