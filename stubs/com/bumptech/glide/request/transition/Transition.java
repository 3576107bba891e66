// Stand-in for Glide's Transition: the animation from a placeholder to the resource. Resources are
// handed over without one (the transition argument is null).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
