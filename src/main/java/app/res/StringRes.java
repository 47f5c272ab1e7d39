package app.res;

/**
* Resource IDs.
*/
public abstract class StringRes {

  /**
   * Every string ID here shares the prefix 0x7f06: package 0x7f, type byte 0x06. Only the low 16
   * bits differ between entries. For example, 0x7f06001e is entry 0x001e, which is 30.
   */
  public static int string_7f06001e=0x7f06001e;
  /**
   * Each field name ends with the exact hex value it holds. Code that looks IDs up by name relies
   * on that match, so change name and value together.
   */
  public static int string_7f060025=0x7f060025;
  public static int string_7f06002e=0x7f06002e;
  public static int string_7f06002f=0x7f06002f;
  public static int string_7f060047=0x7f060047;
  public static int string_7f060080=0x7f060080;
  public static int string_7f060085=0x7f060085;
  public static int string_7f06008a=0x7f06008a;
  public static int string_7f06008e=0x7f06008e;
  public static int string_7f060090=0x7f060090;
  public static int string_7f060096=0x7f060096;
  public static int string_7f060099=0x7f060099;
  /**
   * The entry indices are not contiguous (0x0099, then 0x01d8). Gaps are normal, and no code here
   * may assume neighbouring indices are neighbouring strings.
   */
  public static int string_7f0601d8=0x7f0601d8;
  public static int string_7f060277=0x7f060277;
  public static int string_7f060279=0x7f060279;
  public static int string_7f060280=0x7f060280;
  public static int string_7f060295=0x7f060295;
  public static int string_7f060297=0x7f060297;
  public static int string_7f0602a2=0x7f0602a2;
  public static int string_7f0602cd=0x7f0602cd;
  public static int string_7f0602cf=0x7f0602cf;

}
