package app.res;

/**
* Resource IDs.
*/
public abstract class DrawableRes {

  /**
   * Every drawable ID starts with 0x7f08, type byte 0x08. The low 16 bits hold the entry index,
   * for example 0x011e, which is 286.
   */
  public static int drawable_7f08011e=0x7f08011e;
  /**
   * The fields are not in numeric order; they cycle through three interleaved runs. Nothing
   * depends on declaration order, because each field is read only by name.
   */
  public static int drawable_7f0801b8=0x7f0801b8;
  /**
   * The field name repeats the hex value. A lookup that builds the name from the ID, for example
   * "drawable_" plus the lowercase hex, only works while they match.
   */
  public static int drawable_7f080294=0x7f080294;
  public static int drawable_7f08011f=0x7f08011f;
  public static int drawable_7f0801ba=0x7f0801ba;
  public static int drawable_7f080295=0x7f080295;
  public static int drawable_7f080121=0x7f080121;
  public static int drawable_7f0801bc=0x7f0801bc;
  public static int drawable_7f08029f=0x7f08029f;
  public static int drawable_7f08012e=0x7f08012e;
  public static int drawable_7f0801bf=0x7f0801bf;
  public static int drawable_7f0802a0=0x7f0802a0;
  public static int drawable_7f08012f=0x7f08012f;
  public static int drawable_7f0801c9=0x7f0801c9;
  public static int drawable_7f0802ab=0x7f0802ab;
  public static int drawable_7f080133=0x7f080133;
  public static int drawable_7f0801cc=0x7f0801cc;
  public static int drawable_7f0802ac=0x7f0802ac;
  public static int drawable_7f080138=0x7f080138;
  public static int drawable_7f0801cd=0x7f0801cd;
  public static int drawable_7f0802ba=0x7f0802ba;
  public static int drawable_7f08013a=0x7f08013a;
  public static int drawable_7f0801d5=0x7f0801d5;
  public static int drawable_7f0802c0=0x7f0802c0;
  public static int drawable_7f080148=0x7f080148;
  public static int drawable_7f0801d6=0x7f0801d6;
  public static int drawable_7f0802c1=0x7f0802c1;
  public static int drawable_7f08014c=0x7f08014c;
  public static int drawable_7f0801d7=0x7f0801d7;
  public static int drawable_7f0802c2=0x7f0802c2;
  public static int drawable_7f08014d=0x7f08014d;
  public static int drawable_7f0801da=0x7f0801da;
  public static int drawable_7f0802c3=0x7f0802c3;
  public static int drawable_7f080153=0x7f080153;
  public static int drawable_7f0801e1=0x7f0801e1;
  public static int drawable_7f0802c6=0x7f0802c6;
  public static int drawable_7f080156=0x7f080156;
  public static int drawable_7f0801e2=0x7f0801e2;
  public static int drawable_7f0802c7=0x7f0802c7;
  public static int drawable_7f080157=0x7f080157;
  public static int drawable_7f0801e3=0x7f0801e3;
  public static int drawable_7f0802cd=0x7f0802cd;
  public static int drawable_7f08015a=0x7f08015a;
  public static int drawable_7f0801e5=0x7f0801e5;
  public static int drawable_7f0802e3=0x7f0802e3;
  public static int drawable_7f08015c=0x7f08015c;
  public static int drawable_7f0801e6=0x7f0801e6;
  public static int drawable_7f0802ed=0x7f0802ed;
  public static int drawable_7f080164=0x7f080164;
  public static int drawable_7f0801e7=0x7f0801e7;
  public static int drawable_7f0802ee=0x7f0802ee;
  public static int drawable_7f080165=0x7f080165;
  public static int drawable_7f0801e9=0x7f0801e9;
  public static int drawable_7f080166=0x7f080166;
  public static int drawable_7f0801eb=0x7f0801eb;
  public static int drawable_7f080167=0x7f080167;
  public static int drawable_7f0801ec=0x7f0801ec;
  public static int drawable_7f080168=0x7f080168;
  public static int drawable_7f0801ed=0x7f0801ed;
  public static int drawable_7f080169=0x7f080169;
  public static int drawable_7f0801f1=0x7f0801f1;
  public static int drawable_7f08016a=0x7f08016a;
  public static int drawable_7f0801f2=0x7f0801f2;
  public static int drawable_7f08016b=0x7f08016b;
  public static int drawable_7f0801f3=0x7f0801f3;
  public static int drawable_7f080171=0x7f080171;
  public static int drawable_7f0801f4=0x7f0801f4;
  public static int drawable_7f080174=0x7f080174;
  public static int drawable_7f0801f5=0x7f0801f5;
  /**
   * Lower indices such as 0x0056 appear partway down the list. Entries are unique by value, and
   * placement carries no meaning.
   */
  public static int drawable_7f080056=0x7f080056;
  public static int drawable_7f080175=0x7f080175;
  public static int drawable_7f0801f6=0x7f0801f6;
  public static int drawable_7f080057=0x7f080057;
  public static int drawable_7f080176=0x7f080176;
  public static int drawable_7f0801f8=0x7f0801f8;
  public static int drawable_7f08005b=0x7f08005b;
  public static int drawable_7f080177=0x7f080177;
  public static int drawable_7f0801fa=0x7f0801fa;
  public static int drawable_7f080061=0x7f080061;
  public static int drawable_7f080178=0x7f080178;
  public static int drawable_7f0801fb=0x7f0801fb;
  public static int drawable_7f08006d=0x7f08006d;
  public static int drawable_7f080179=0x7f080179;
  public static int drawable_7f0801fd=0x7f0801fd;
  public static int drawable_7f08006e=0x7f08006e;
  public static int drawable_7f08017a=0x7f08017a;
  public static int drawable_7f080200=0x7f080200;
  public static int drawable_7f080075=0x7f080075;
  public static int drawable_7f08017b=0x7f08017b;
  public static int drawable_7f080204=0x7f080204;
  public static int drawable_7f080077=0x7f080077;
  public static int drawable_7f08017c=0x7f08017c;
  public static int drawable_7f080206=0x7f080206;
  public static int drawable_7f080082=0x7f080082;
  public static int drawable_7f08017d=0x7f08017d;
  public static int drawable_7f08020a=0x7f08020a;
  public static int drawable_7f080095=0x7f080095;
  public static int drawable_7f08017e=0x7f08017e;
  public static int drawable_7f08020e=0x7f08020e;
  public static int drawable_7f080096=0x7f080096;
  public static int drawable_7f080181=0x7f080181;
  public static int drawable_7f080210=0x7f080210;
  public static int drawable_7f080097=0x7f080097;
  public static int drawable_7f080188=0x7f080188;
  public static int drawable_7f080212=0x7f080212;
  public static int drawable_7f0800a7=0x7f0800a7;
  public static int drawable_7f08018e=0x7f08018e;
  public static int drawable_7f080213=0x7f080213;
  public static int drawable_7f0800b4=0x7f0800b4;
  public static int drawable_7f080191=0x7f080191;
  public static int drawable_7f080214=0x7f080214;
  public static int drawable_7f0800b5=0x7f0800b5;
  public static int drawable_7f080194=0x7f080194;
  public static int drawable_7f080218=0x7f080218;
  public static int drawable_7f0800c1=0x7f0800c1;
  public static int drawable_7f080195=0x7f080195;
  public static int drawable_7f08021b=0x7f08021b;
  public static int drawable_7f0800c3=0x7f0800c3;
  public static int drawable_7f080196=0x7f080196;
  public static int drawable_7f08021e=0x7f08021e;
  public static int drawable_7f0800c4=0x7f0800c4;
  public static int drawable_7f080197=0x7f080197;
  public static int drawable_7f080229=0x7f080229;
  public static int drawable_7f0800cc=0x7f0800cc;
  public static int drawable_7f0801a1=0x7f0801a1;
  public static int drawable_7f08022f=0x7f08022f;
  public static int drawable_7f0800cd=0x7f0800cd;
  public static int drawable_7f0801a3=0x7f0801a3;
  public static int drawable_7f080240=0x7f080240;
  public static int drawable_7f0800f5=0x7f0800f5;
  public static int drawable_7f0801ab=0x7f0801ab;
  public static int drawable_7f08026f=0x7f08026f;
  public static int drawable_7f080102=0x7f080102;
  public static int drawable_7f0801ac=0x7f0801ac;
  public static int drawable_7f080275=0x7f080275;
  public static int drawable_7f08010a=0x7f08010a;
  public static int drawable_7f0801ae=0x7f0801ae;
  public static int drawable_7f080276=0x7f080276;
  public static int drawable_7f08010e=0x7f08010e;
  public static int drawable_7f0801b3=0x7f0801b3;
  public static int drawable_7f08027a=0x7f08027a;
  public static int drawable_7f08011a=0x7f08011a;
  public static int drawable_7f0801b4=0x7f0801b4;
  public static int drawable_7f08027b=0x7f08027b;
  public static int drawable_7f08011c=0x7f08011c;
  public static int drawable_7f0801b5=0x7f0801b5;
  /**
   * Because none of these ints are final, they cannot serve as case labels in a switch statement.
   * Comparisons must use if and else chains or a map.
   */
  public static int drawable_7f080285=0x7f080285;

}
