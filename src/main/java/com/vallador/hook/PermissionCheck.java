/*
 * Marks a method with an array of string identifiers to verify, kept at runtime so reflection can
 * read it.
 */
package com.vallador.hook;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionCheck {

    //验证的字符串标识
    String[] checkString();
}
