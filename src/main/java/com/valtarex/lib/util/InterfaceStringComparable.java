/*
 * Declares one instance method, so each value answers for itself rather than per type.
 */
package com.valtarex.lib.util;

/** A value that a sort may compare by its string form. */
public interface InterfaceStringComparable
{
    boolean isStringComparable();
}
