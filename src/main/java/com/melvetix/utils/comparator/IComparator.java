/*
 * Items order themselves against another T, returning negative, zero or positive.
 */
package com.melvetix.utils.comparator;

/**
 * A list item that orders itself against another item; UniversalComparator sorts by it.
 */
public interface IComparator<T> {
    int compareTo(T another);
}
