// Stand-in for the framework's checkbox-group change event (not served): the checked values.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.runtime.UniCustomEvent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCheckboxGroupChangeEventDetail(open var value: UTSArray<String>) : UTSObject()
open class UniCheckboxGroupChangeEvent(type: String, detail: UniCheckboxGroupChangeEventDetail) :
    UniCustomEvent<UniCheckboxGroupChangeEventDetail>(type, detail)
