/*
 * Holds one shared ShareSdk and maps each Scene to enums.Scene.
 */
package uts.sdk.modules.shareSdk

val shareSdk = ShareSdk()

fun Scene.toScene(): enums.Scene {
	// Exhaustive: adding a Scene constant requires a new branch here.
	return when(this) {
		Scene.Timeline -> enums.Scene.Timeline
		Scene.Session -> enums.Scene.Session
		Scene.Favorite -> enums.Scene.Favorite
		Scene.SpecifiedContact -> enums.Scene.SpecifiedContact
	}
}
