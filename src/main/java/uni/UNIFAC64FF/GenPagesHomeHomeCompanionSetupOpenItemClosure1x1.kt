/*
 * Opens the select page for a tapped item, passing the item as JSON and the showTab prop in the
 * query string. It then calls eventDot with 1 and an ItemEventData built from the item, without
 * waiting for the navigation.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.console

internal class GenPagesHomeHomeCompanionSetupOpenItemClosure1x1(val props: GenPagesHomeHome) : (ItemData) -> Unit {
    override fun invoke(item: ItemData) {
        console.log("openItem")
        uni_navigateTo(NavigateToOptions(url = "/pages/select/select?param=" + JSON.stringify(item) + "&showTab=" + props.showTab))
        eventDot(1, ItemEventData(item))
    }
}
