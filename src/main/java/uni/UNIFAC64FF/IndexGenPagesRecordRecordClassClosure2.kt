/*
 * Wraps a framework ComponentInternalInstance in a new GenPagesRecordRecord object on every call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesRecordRecordClassClosure2 : (ComponentInternalInstance) -> GenPagesRecordRecord {
    override fun invoke(instance: ComponentInternalInstance): GenPagesRecordRecord {
        return GenPagesRecordRecord(instance)
    }
}
