package F52;

/**
 * An abstract base for member signatures. Can't be implemented outside this package.
 **/
abstract class d_2 extends f_2 implements C6.b_2
{
    /**
     * Passes all three values unchanged to f_2.
     */
    d_2(int modifiers, String name, Class declaringClass) {
        super(modifiers, name, declaringClass);
    }

}
