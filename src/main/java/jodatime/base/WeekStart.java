package jodatime.base;

import I6.g_2;

import org.joda.time.a_2;
import org.joda.time.d_2;
import org.joda.time.m_2;

/**
 * WeekStart is the base implementation of a partial date-time.
 * <p>
 * This class should generally not be used directly by API users.
 * The {@link m_2} interface should be used when different 
 * implementations of partial dates are to be referenced.
 * <p>
 * Subclasses supply the fields through {@link #getChronologyField}.
 * This class provides comparison methods and implementations of
 * equals and hashCode.
 */
public abstract class WeekStart
        implements m_2, Comparable {

    /**
     * Constructor.
     */
    protected WeekStart() {
        super();
    }

    /**
     * Compares this partial with the specified partial for order.
     * Calculations are based on a comparison of the field values.
     *
     * @param partial  a partial to check against
     * @return 0 if equal, 1 if this is greater, -1 if this is less
     * @throws ClassCastException if the partials do not have matching field types
     */
    public int comparePartial(m_2 partial) {
        // Field types must match index by index before any value is compared; otherwise
        // ClassCastException. A null argument throws NullPointerException at size(), not
        // IllegalArgumentException.
        if (this == partial) {
            return 0;
        }
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (v(i) != partial.v(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        // Values compare in index order, so the field at index 0 is most significant; the first
        // difference decides.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (C(i) > partial.C(i)) {
                return 1;
            }
            if (C(i) < partial.C(i)) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Compares this {@link m_2} with another returning true if the chronology,
     * fields and values are equal.
     *
     * @param partial  an object to check against
     * @return true if fields and values are equal
     */
    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        // Unlike comparePartial, mismatched sizes or field types give false here instead of
        // throwing.
        if (partial instanceof m_2 == false) {
            return false;
        }
        m_2 otherPartial = (m_2) partial;
        if (size() != otherPartial.size()) {
            return false;
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (C(i) != otherPartial.C(i) ||
                v(i) != otherPartial.v(i)) {
                return false;
            }
        }
        // Chronology is checked last, after all values and types agree.
        return g_2.a(i(), otherPartial.i());
    }

    /**
     * Is this partial later than the specified partial.
     * <p>
     * This method uses {@link #comparePartial(m_2)}.
     *
     * @param partial  a partial to check against
     * @return true if this partial is later than the partial passed in
     * @throws IllegalArgumentException if the partial is null
     */
    public boolean isAfter(m_2 partial) {
        // The three is* methods reject null explicitly because comparePartial would throw
        // NullPointerException instead.
        if (partial == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        return (comparePartial(partial) > 0);
    }

    /**
     * Gets a hash code built from the field values, the field types and the chronology.
     *
     * @return a hash code for this partial
     */
    @Override
    public int hashCode() {
        // Seed 157, multiplier 23, overflow wraps silently; e.g. one field of value 5 gives
        // 23*157+5 = 3616 before its type hash is mixed in.
        int total = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            total = 23 * total + C(i);
            total = 23 * total + v(i).hashCode();
        }
        return total + i().hashCode();
    }

    /**
     * Is this partial earlier than the specified partial.
     * <p>
     * This method uses {@link #comparePartial(m_2)}.
     *
     * @param partial  a partial to check against
     * @return true if this partial is earlier than the partial passed in
     * @throws IllegalArgumentException if the partial is null
     */
    public boolean isBefore(m_2 partial) {
        if (partial == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        return comparePartial(partial) < 0;
    }

    /**
     * Is this partial equal to the specified partial.
     * <p>
     * This method uses {@link #comparePartial(m_2)}.
     *
     * @param partial  a partial to check against
     * @return true if the field values are equal
     * @throws IllegalArgumentException if the partial is null
     */
    public boolean isEqualTo(m_2 partial) {
        if (partial == null) {
            throw new IllegalArgumentException("Partial cannot be null");
        }
        return comparePartial(partial) == 0;
    }

    /**
     * Gets the field type at the specified index.
     *
     * @param index  the index
     * @return the field type at the index
     */
    @Override
    public d_2 v(int index) {
        // The type comes from the chronology field at the same index, so subclasses only supply
        // getChronologyField.
        return getChronologyField(index, i()).p();
    }

    /**
     * Gets the field at the specified index using the given chronology.
     * <p>
     * This method must be implemented by subclasses.
     *
     * @param index  the index to retrieve
     * @param chrono  the chronology to use
     * @return the field
     */
    protected abstract org.joda.time.c_2 getChronologyField(int index, a_2 chrono);

}
