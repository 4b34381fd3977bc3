/*
 * Placed on a dispatcher subclass to list the delegate classes it instantiates; @Inherited lets
 * further subclasses reuse the list.
 */
package com.alsadex.libs.delegateadapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The delegates of a dispatcher. The first one also draws every type that none declares.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DelegateAdaptersClasses {

    /**
     * Order matters: index 0 is the fallback, and later entries win type strings that are listed
     * twice. Each class needs an accessible no-argument constructor.
     */
    Class<? extends DelegateAdapter>[] delegateAdapters();
}
