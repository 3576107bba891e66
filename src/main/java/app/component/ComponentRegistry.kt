/*
 * Keeps process-wide, type-keyed tables of plugin component holders and optional element
 * factories. registerHolder fills them, and ComponentFactory and element creation read them
 * through the getters.
 */
package app.component

import android.text.TextUtils
import app.dom.ElementFactory
import component.tasks.InvokerComponentHolder

abstract class ComponentRegistry {

    companion object {
        /**
         * Both maps live in the companion, so they are shared state. Registration is synchronized,
         * but the getters read without the lock.
         */
        private var holderMap: MutableMap<String, InvokerComponentHolder> = mutableMapOf()
        private var elementFactories: MutableMap<String, ElementFactory> = mutableMapOf()

        /**
         * Returns the live map, not a copy, so edits made by a caller change the registry directly
         * and bypass the synchronized path.
         */
        fun getElementFactoryMap(): MutableMap<String, ElementFactory> {
            return elementFactories
        }

        fun getHolderMap(): MutableMap<String, InvokerComponentHolder> {
            return holderMap
        }

        fun getHolder(type: String): InvokerComponentHolder? {
            return getHolderMap()[type]
        }

        @Synchronized
        fun registerHolder(type: String, holder: InvokerComponentHolder): Boolean {
            // Registers with no element factory, so any factory already stored for this type stays
            // in place.
            return registerHolder(type, holder, null)
        }

        @Synchronized
        fun registerHolder(
            type: String,
            holder: InvokerComponentHolder,
            elementFactory: ElementFactory?
        ): Boolean {
            // An empty type name is rejected with false, and nothing is stored.
            if (TextUtils.isEmpty(type)) {
                return false
            }

            // Registering a type again replaces the earlier holder. A null factory leaves any
            // earlier factory entry in place.
            holderMap[type] = holder

            if (elementFactory != null) {
                elementFactories[type] = elementFactory
            }

            return true
        }

        fun getElementFactory(type: String): ElementFactory? {
            return getElementFactoryMap()[type]
        }
    }
}
