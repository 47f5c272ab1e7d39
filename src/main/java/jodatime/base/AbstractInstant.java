package jodatime.base;

import I6.g_2;

import J6.j_2;

import org.joda.time.l_2;

/**
 * AbstractInstant provides the common behaviour for instant classes.
 * <p>
 * This class should generally not be used directly by API users.
 * The {@link l_2} interface should be used when referring to this class.
 */
public abstract class AbstractInstant implements l_2 {

    protected AbstractInstant() {}

    /**
     * Compares this instant with the specified instant by their milliseconds.
     *
     * @param readableInstant an instant to be compared with this object.
     * @return <code>0</code> if the milliseconds are equal, <code>-1</code> if this
     *     instant is earlier than the argument and <code>1</code> if it is later.
     * @throws NullPointerException if <code>readableInstant</code> is <code>null</code>
     */
    public int compareInstant(l_2 readableInstant) {
        // Same object is equal without reading millis; a null argument throws NullPointerException
        // at its h() call.
        if (this == readableInstant) {
            return 0;
        }
        // thisMillis holds the argument's millis and otherMillis holds this instance's, so -1
        // means this instance is earlier.
        long thisMillis = readableInstant.h();
        long otherMillis = h();
        if (otherMillis == thisMillis) {
            return 0;
        }
        return (otherMillis < thisMillis ? -1 : 1);
    }

    /**
     * Compares this instant with the specified object for order.
     *
     * @param readableInstant an instant to be compared with this object.
     * @return the result of {@link #compareInstant(l_2)}
     * @throws ClassCastException if the argument is not an {@link l_2}
     */
    @Override
    public int compareTo(Object readableInstant) {
        // A non-l_2 argument fails the cast; chronology is ignored, so this can return 0 where
        // equals is false.
        return compareInstant((l_2) readableInstant);
    }

    /**
     * Is the instant equal to the instant passed in with the same chronology.
     * <p>
     * The comparison is instant and chronology based.
     *
     * @param readableInstant an object to be compared with this object.
     * @return true if the instant millis are equal and the chronology is the same
     */
    @Override
    public boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        if (readableInstant instanceof l_2 == false) {
            return false;
        }
        l_2 otherInstant = (l_2) readableInstant;
        // Both millis and chronology must match; a different chronology at the same millis is not
        // equal.
        return (this.h() == otherInstant.h() &&
            g_2.a(this.i(), otherInstant.i()));
    }

    /**
     * Hashcode is based on value and chronology.
     * 
     * @return hashcode
     */
    @Override
    public int hashCode() {
        // Folds the long into an int by XORing its halves, e.g. millis 2^32+5 gives 1^5 = 4, then
        // adds the chronology hash.
        return (int) (h() ^ (h() >>> 32)) + i().hashCode();
    }

    /**
     * Outputs the instant using the formatter returned by {@link j_2#b()}.
     * 
     * @return the formatted string.
     */
    @Override
    public String toString() {
        return j_2.b().f(this);
    }

}
