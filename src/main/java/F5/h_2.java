/*
 * Static entry points that forward either a mode plus an initializer, or an initializer alone, to
 * i_2.
 */
package F5;

public abstract class h_2 extends j_2 {

   public static g_2 a(k_2 mode, R5.a_2 initializer) {
      return i_2.a(mode, initializer);
   }

   public static g_2 b(R5.a_2 initializer) {
      return i_2.b(initializer);
   }
}
