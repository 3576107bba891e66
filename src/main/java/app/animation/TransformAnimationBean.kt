package app.animation

import android.util.Property
import android.view.View

/**
 * The steps of a transform animation; each step is a transform with its origin, resolved for a
 * box size.
 */
class TransformAnimationBean {
    private val steps = ArrayList<TransformStep>()

    class TransformStep {
        var values: Map<Property<View, Float>, Float> = emptyMap()
            private set
        var origin: Pair<Float, Float>? = null
            private set

        fun init(transformOrigin: String?, transform: String, width: Int, height: Int) {
            values = TransformParser.parseTransform(transform, width, height)
            origin = TransformParser.parseTransformOrigin(transformOrigin, width, height)
        }
    }

    fun addStep(step: TransformStep) {
        steps.add(step)
    }

    fun getLastStep(): TransformStep? = steps.lastOrNull()

    fun getSteps(): List<TransformStep> = steps
}
