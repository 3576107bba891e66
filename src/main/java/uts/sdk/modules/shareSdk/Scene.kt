/*
 * Lists share scenes, each carrying a fixed integer type code.
 */
package uts.sdk.modules.shareSdk

enum class Scene(val type: Int) {
	Session(0),
	Timeline(1),
	Favorite(2),
	SpecifiedContact(3)
}
