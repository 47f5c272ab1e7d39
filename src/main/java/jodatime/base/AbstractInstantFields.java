package jodatime.base;

import org.joda.time.l_2;

/**
 * AbstractInstantFields extends AbstractInstant, and adds field get methods.
 * <p>
 * This class should generally not be used directly by API users.
 * The {@link org.joda.time.l_2} interface should be used when
 * different kinds of date/time objects are to be referenced.
 */
public abstract class AbstractInstantFields extends AbstractInstant implements l_2 {

    protected AbstractInstantFields() {}

    /**
     * Both getters read a field of the chronology from i() at the millis from h(), so results
     * follow this instant's chronology.
     */
    public int getDayOfMonth() {
        return i().E().b(h());
    }

    public int getDayOfYear() {
        return i().J().b(h());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
