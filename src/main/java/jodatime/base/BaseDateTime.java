package jodatime.base;

import H6.q_2;

import java.io.Serializable;

import org.joda.time.a_2;
import org.joda.time.f_2;
import org.joda.time.l_2;

/**
 * BaseDateTime is an abstract implementation of the
 * {@link l_2} interface that stores a datetime as milliseconds.
 * <p>
 * This class should generally not be used directly by API users.
 * The {@link l_2} interface should be used when different 
 * kinds of date/time objects are to be referenced.
 */
public abstract class BaseDateTime
        extends AbstractInstantFields
        implements l_2, Serializable {

    /** The chronology to use. */
    private volatile a_2 chronology;
    /** The milliseconds from 1970-01-01T00:00:00Z. */
    private volatile long millis;

    /**
     * Constructs an instance set to the current millisecond time
     * using the chronology from {@link q_2#R()}.
     * 
     * @see org.joda.time.e_2
     */
    public BaseDateTime() {
        // Delegates to the (long, a_2) constructor with the value of e_2.b() and the chronology
        // from q_2.R().
        this(org.joda.time.e_2.b(), q_2.R());
    }

    /**
     * Replaces the chronology with the one from {@code H()} when the
     * millis are at {@link Long#MIN_VALUE} or {@link Long#MAX_VALUE}.
     */
    private void fixInfinity() {
        // Only the constructor calls this, so setMillis to Long.MIN_VALUE or Long.MAX_VALUE keeps
        // the current chronology.
        if (millis == Long.MIN_VALUE || millis == Long.MAX_VALUE) {
            chronology = chronology.H();
        }
    }

    /**
     * Gets the milliseconds of the datetime instant from the Java epoch
     * of 1970-01-01T00:00:00Z.
     *
     * @return the number of milliseconds since 1970-01-01T00:00:00Z
     */
    @Override
    public long h() {
        // Both fields are volatile, so each read sees the latest write, but millis and chronology
        // are not updated as one pair.
        return millis;
    }

    /**
     * Gets the chronology of the datetime.
     * 
     * @return the chronology
     */
    @Override
    public a_2 i() {
        return chronology;
    }

    /**
     * Sets the millisecond instant of this instant.
     *
     * @param instant  the number of milliseconds since 1970-01-01T00:00:00Z
     */
    protected void setMillis(long instant) {
        // Validated against the chronology already stored; fixInfinity is not applied here.
        millis = checkMillis(instant, chronology);
    }

    /**
     * Allows subclasses to control the chronology that is stored.
     * <p>
     * This implementation uses {@link org.joda.time.e_2#c(org.joda.time.a_2)}.
     * 
     * @param chronology  the input chronology
     * @return the output chronology
     */
    protected a_2 assignChronology(a_2 chronology) {
        // Called from the constructor before millis is set, so overrides must not read this
        // object's fields.
        return org.joda.time.e_2.c(chronology);
    }

    /**
     * Validates the given millisecond instant.
     * <p>
     * This implementation returns the instant unchanged.
     * 
     * @param instant  the milliseconds from 1970-01-01T00:00:00Z to check
     * @param chronology  the chronology to use
     * @return the validated milliseconds from 1970-01-01T00:00:00Z
     */
    protected long checkMillis(long instant, a_2 chronology) {
        return instant;
    }

    public BaseDateTime(long instant, f_2 zone) {
        // The zone is turned into a chronology by q_2.S before the main constructor runs.
        this(instant, q_2.S(zone));
    }

    public BaseDateTime(long instant, a_2 chrono) {
        // Chronology first because checkMillis receives it; fixInfinity last because it tests the
        // stored millis.
        this.chronology = assignChronology(chrono);
        this.millis = checkMillis(instant, chronology);
        fixInfinity();
    }

}
