// Stand-in for Fresco's ControllerListener (Fresco's AARs do not resolve here): hears a Drawee
// controller's image arrive or fail.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Fresco's interface also has onSubmit, onIntermediateImageFailed and onRelease; this one does
 * not.
 */
public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onIntermediateImageSet(String id, INFO imageInfo);

    void onFailure(String id, Throwable throwable);
}
