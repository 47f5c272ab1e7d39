/*
 * Holds two raw-resource IDs as non-final static ints whose literals match their names.
 */
package app.res;

/**
* Resource IDs.
*/
public abstract class RawRes {

  public static int raw_7f0e0000=0x7f0e0000;
  public static int raw_7f0e0001=0x7f0e0001;

}
