package F52;

/**
 * An abstract base for executable signatures. Can't be implemented outside this package.
 **/
abstract class a_2 extends d_2 implements C6.b_2
{
    Class[] k;
    String[] l;
    Class[] m;

    /**
     * Any of the arrays may be null. l() and m() then load them from the signature string on first
     * call and keep the result.
     */
    a_2(int modifiers, String name, Class declaringClass,
        Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes)
    {
        super(modifiers, name, declaringClass);
        this.k = parameterTypes;
        this.l = parameterNames;
        this.m = exceptionTypes;
    }

    public Class[] l()
    {
        if (m == null) {
            // Exception types are at segment index 5.
            m = e(5);
        }
        return m;
    }

    public Class[] m()
    {
        if (k == null) {
            // Parameter types are at segment index 3.
            k = e(3);
        }
        return k;
    }

}
