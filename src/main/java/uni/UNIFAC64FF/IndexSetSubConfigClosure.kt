/*
 * Copies the four fields of an incoming SubConfig into the shared subConfig object, updating it in
 * place rather than replacing it.
 */
package uni.UNIFAC64FF

object IndexSetSubConfigClosure : (SubConfig) -> Unit {
    override fun invoke(conf: SubConfig) {
        subConfig.is_show = conf.is_show
        subConfig.index_avg = conf.index_avg
        subConfig.free_avg = conf.free_avg
        subConfig.coupon = conf.coupon
    }
}
