/*
 * Binds a descriptor to one call's target, argument and array of extra arguments, and prints as
 * the descriptor's text. The nested a_2 pairs a name with its owning signature and renders both
 * through a formatter.
 */
package F52;

/**
 * Binds a descriptor to the objects of one invocation.
 **/
class c_2 implements C6.a_2 {

    C6.a_2.a_3 d;
    Object a;
    Object b;
    Object[] c;

    public c_2(C6.a_2.a_3 descriptor, Object target, Object argument, Object[] arguments) {
        this.d = descriptor;
        this.a = target;
        this.b = argument;
        this.c = arguments;
    }

    @Override
    public Object a() {
        // Returns the single argument, not the target and not the extra array.
        return b;
    }

    @Override
    public final String toString() {
        return d.toString();
    }
    
    /**
     * Holds the name, signature and source location of a descriptor.
     **/
    static class a_2 implements C6.a_2.a_3 {
        String a;
        C6.b_2 b;
    	D6.b_2 c;
        private int d;

        public a_2(int index, String name, C6.b_2 owner, D6.b_2 reference) {
            this.a = name;
            this.b = owner;
            this.c = reference;
            this.d = index;
        }

    	public String a() {
    	    return a;
    	}

    	public C6.b_2 b() {
    	    return b;
    	}

    	String c(h_2 f) {
    	    // Keeps only the text after the name's last '-', so "call-run" becomes "run(...)" with
    	    // the owner's rendering between the parentheses; the owner must be an f_2 in this
    	    // package, or the cast throws ClassCastException.
    	    return f.d(a()) + '(' + ((f_2) b()).k(f) + ')';
    	}

        @Override
        public final String toString() {
    	    // Renders with the shared k formatter, the same one that the owner signature's own
    	    // toString uses.
    	    return c(h_2.k);
    	}
    }

}
