/*
 * Wraps a comparator and swaps the two arguments it gets, which reverses the order without
 * negating a result, so a result of Integer.MIN_VALUE cannot overflow.
 */
package com.valtarex.lib.util;

import java.util.Comparator;

/** Compares in the opposite order of the comparator it wraps. */
public class ReverseComparator implements Comparator
{
    private final Comparator m_compForward;

    public ReverseComparator(Comparator comparator)
    {
        m_compForward = comparator;
    }

    public int compare(Object o1, Object o2)
    {
        return m_compForward.compare(o2, o1);
    }
}
