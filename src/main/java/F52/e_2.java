/*
 * Method signature that adds a return type to the inherited members and builds its text in a fixed
 * order: modifiers, return type, declaring type, ".", name, parameters, and thrown types.
 */
package F52;

class e_2 extends F6.a_2 implements D6.a_2
{
    Class n;

    e_2(int modifiers, String name, Class declaringClass, Class[] parameterTypes,
          String[] parameterNames, Class[] exceptionTypes, Class returnType) {
        super(modifiers, name, declaringClass, parameterTypes, parameterNames,
          exceptionTypes);
        this.n = returnType;
    }

    @Override
    protected String a(final h_2 formatter) {
        StringBuffer buf = new StringBuffer();
        buf.append(formatter.e(i()));
        // The return type and the space after it appear only when the formatter shows types, so a
        // method such as run prints as "Foo.run(..)" when types are hidden.
        if (formatter.b) {
            buf.append(formatter.g(n()));
        }
        if (formatter.b) {
            buf.append(" ");
        }
        buf.append(formatter.f(f(), g()));
        buf.append(".");
        buf.append(j());
        formatter.a(buf, m());
        formatter.b(buf, l());
        return buf.toString();
    }

    public Class n() {
        if (n == null) {
            // The return type is always at segment index 6.
            n = d(6);
        }
        return n;
    }

}
