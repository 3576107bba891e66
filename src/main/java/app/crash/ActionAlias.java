/*
 * Runtime-visible annotation holding an alias, default "_", and a UI-thread flag, default true.
 */
package app.crash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ActionAlias {

    String alias() default "_";

    boolean uiThread() default true;
}
