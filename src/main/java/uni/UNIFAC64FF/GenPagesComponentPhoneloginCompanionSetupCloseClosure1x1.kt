/*
 * Stateless singleton callback that calls uni navigateBack with null options whenever it is
 * invoked.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack

internal object GenPagesComponentPhoneloginCompanionSetupCloseClosure1x1 : () -> Unit {
  override operator fun invoke() {
    uni_navigateBack(null)
  }
}
