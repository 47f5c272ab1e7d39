package app.res;

import tech.branozo.atto.R;

/**
 * Type byte 0x16. For example, 0x7f160003 = 0x7f160000 (2132148224) + 3 = 2132148227.
 */
public abstract class ResourceIdsTertiary {

  public static int id7f160003 = 2132148227;

  // Named fields read by the code, taken from R.
  public static final int idSingle = R.xml.idSingle;
}
