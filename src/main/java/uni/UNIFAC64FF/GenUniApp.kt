package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.getAppVm

/**
 * Both vm and $vm return the current app instance from getAppVm, cast to GenApp.
 */
open class GenUniApp : UniAppImpl() {
    open val vm: GenApp
        get() = getAppVm() as GenApp
    open val `$vm`: GenApp
        get() = getAppVm() as GenApp
}
