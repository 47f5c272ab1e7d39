package app.res;

import tech.branozo.atto.R;

/**
* Resource IDs.
*/
public abstract class AttrRes {

  /**
   * Each value has the form 0xPPTTEEEE: package byte 0x7f, type byte 0x01 for every attribute
   * here, then a 16-bit entry index (0x000c here). The field name repeats the full value in hex,
   * so a renamed field or a changed value must keep the two in step.
   */
  public static int attr_7f01000c=0x7f01000c;
  /**
   * The fields are static but not final, so they are not compile-time constants. They cannot serve
   * as switch case labels, and any code can reassign them at runtime.
   */
  public static int attr_7f01001d=0x7f01001d;

  // Named fields read by the code, taken from R.
  public static final int bounce = R.anim.bounce;
}
