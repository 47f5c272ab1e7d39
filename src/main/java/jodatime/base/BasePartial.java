package jodatime.base;

/**
 * BasePartial is the base implementation of a partial date-time.
 * <p>
 * This class should generally not be used directly by API users.
 * The {@link org.joda.time.m_2} interface should be used when different 
 * kinds of date/time objects are to be referenced.
 */
public abstract class BasePartial extends WeekStart {

    /**
     * Constructor.
     */
    protected BasePartial() {
        // Adds nothing; subclasses still implement getChronologyField and the accessors WeekStart
        // calls.
        super();
    }

}
