/*
 * Stand-in for the maker's localization library: a bundle of texts. GWT.create of a sub-interface
 * gives an implementation, made by rebind.StringBundleGenerator, whose methods return their
 * @Default text.
 */
package com.landetia.wx.localization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface StringBundle {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Default {
        String value();
    }
}
