/*
 * Non-instantiable class whose single shared instance is exposed as a.
 */
package F5;

public final class t_2 {
   public static final t_2 a = new t_2();

   private t_2() {}
}
