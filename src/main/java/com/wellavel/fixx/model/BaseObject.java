package com.wellavel.fixx.model;

import java.io.Serializable;

/**
 * Domain class that most others can extend.
 *
 */
public abstract class BaseObject implements Serializable {

    /**
     * Returns a String representation of this object.
     *
     * @return a String representation of this class.
     */
    public abstract String toString();

    /**
     * Compares object equality.
     *
     * @param o object to compare to
     * @return true/false based on equality tests
     */
    public abstract boolean equals(Object o);

    /**
     * When you override equals, you should override hashCode.
     *
     * @return hashCode consistent with equals
     */
    public abstract int hashCode();
}
