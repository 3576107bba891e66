// Stand-in for the framework's IUniNativePageManager (the framework is not served), in the smallest
// form that the DOM and render side needs: a page by its id.
package io.dcloud.uniapp.appframe

interface IUniNativePageManager {
    fun findPageById(pageId: String): IUniNativePage?
}
