package uni.UNIFAC64FF

import io.dcloud.uts.Map

open class GenPagesMeMe : io.dcloud.uniapp.vue.VueComponent {

    companion object {
        private val setup: (__props: GenPagesMeMe) -> Any? = GenPagesMeMeCompanionSetupClosure
        /**
         * Built on first access from styles0 and then reused, so the normalized style table is
         * computed once per process.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesMeMeCompanionStylesClosure2)
    }
}
