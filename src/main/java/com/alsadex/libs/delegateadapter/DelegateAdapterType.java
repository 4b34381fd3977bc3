/*
 * Read at runtime by DelegateAdapterDispatcher, which maps each type string to the annotated
 * delegate and inflates viewType's layout for it.
 */
package com.alsadex.libs.delegateadapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The type strings a delegate draws, and the view type it draws them into.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DelegateAdapterType {

    /**
     * A string listed by a later delegate in the same dispatcher overrides this one.
     */
    String[] type();

    ViewType viewType();
}
