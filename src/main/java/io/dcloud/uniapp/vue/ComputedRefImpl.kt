/*
 * Caches a getter's result behind a ReactiveEffect and recomputes it only on read. Reading value
 * passes the raw ref to trackRefValue, then reruns the effect if the ref is dirty. The effect's
 * scheduler does not recompute: it marks the ref dirty and triggers dependents, so repeated
 * changes before a read notify only once. Writes go straight to the supplied setter.
 */
package io.dcloud.uniapp.vue

open class ComputedRefImpl<T>(getter: () -> T, private val _setter: (value: T) -> Unit, isReadonly: Boolean = false) : Ref<T>, IUTSReactiveReadonly {
    override var __v_isReadonly: Boolean = false
    open var _cacheable: Boolean = false;
    private var _value: T? = null;
    override var dep: TrackedMarkers<ReactiveEffect<T>>? = null

    open val effect: ReactiveEffect<T>;

    override var value: T
        get() {
            val self = toRaw(this) as ComputedRefImpl<T>;
            trackRefValue(self as RefBase<*>);
            // _dirty starts true, so the first read always runs the getter; _cacheable is true
            // after init.
            if (self._dirty || !self._cacheable) {
                self._dirty = false;
                self._value = self.effect.run()
            }
            return self._value as T;
        }
        set(newValue) {
            _setter(newValue)
        }

    open val __v_isRef: Boolean = true
    open var _dirty: Boolean = true;

    init {
        // the scheduler only marks the cached value stale and notifies dependents
        effect = ReactiveEffect(getter, fn@{
            if (!_dirty) {
                _dirty = true;
                triggerRefValue(this as RefBase<*>);
            }
            return@fn
        })
        this.effect.computed = this;
        this._cacheable = true;
        this.effect.active = this._cacheable;
        this.__v_isReadonly = isReadonly;
    }
}
