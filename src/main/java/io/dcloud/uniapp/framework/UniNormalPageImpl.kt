/*
 * Ordinary page that adds nothing to UniPageImpl beyond its marker interface.
 */
package io.dcloud.uniapp.framework

open class UniNormalPageImpl internal constructor(route: String, options: OnLoadOptions, vm: Page) : UniPageImpl(route, options, vm), UniNormalPage {
}
