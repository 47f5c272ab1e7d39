/*
 * Stores a declaring class, a name and a slot; its text joins the name and the slot with a colon,
 * for example "run:3".
 */
package F52;

class g_2 implements D6.b_2
{
    Class a;
    String b;
    int c;

    g_2(Class declaringClass, String name, int slot) {
        this.a = declaringClass;
        this.b = name;
        this.c = slot;
    }

    public String a() {
        return b;
    }

    public int b() {
        return c;
    }

    @Override
    public String toString() {
        return a() + ":" + b();
    }
    
}
