/*
 * Opens the record page and passes this page's showTab prop in the query string, so the record
 * page gets the same value.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

internal class GenPagesHomeHomeCompanionSetupOpenRecordClosure1x1(val props: GenPagesHomeHome) : () -> Unit {
    override fun invoke() {
         uni_navigateTo(NavigateToOptions(url = "/pages/record/record?showTab=" + props.showTab))
    }
}
