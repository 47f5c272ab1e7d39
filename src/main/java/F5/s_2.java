/*
 * Static factory that builds a new m_2 from a first and a second object.
 */
package F5;

public abstract class s_2 {

   public static final m_2 a(Object first, Object second) {
      return new m_2(first, second);
   }
}
