/*
 * Creates a new GenPagesFeedFeed bound to the given runtime component instance on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * No caching, so each invocation yields a distinct object.
 */
internal object IndexGenPagesFeedFeedClassClosure2 : (ComponentInternalInstance) -> GenPagesFeedFeed{
    override fun invoke(instance: ComponentInternalInstance): GenPagesFeedFeed = GenPagesFeedFeed(
        instance
    )
}
