/*
 * Stores constant integer tables and nothing else. Each array field holds a list of attribute ids,
 * and the int fields after some arrays each hold one position inside that array, so an entry is
 * read as array[indexField]. There are no methods, and all state is static, so it is shared by
 * every reader. It is created once, when the class is first initialized, with the initializers
 * running top to bottom. No field is final, so none is a compile-time constant: readers fetch the
 * current value at run time, and any code with access can reassign an array or an index.
 */
package app.resources;

/**
 * Attribute id arrays, numbered in declaration order. The index fields that follow an array
 * hold the positions of its entries.
 */
public abstract class ResourceIds {
  /**
   * Holds 29 ids in ascending numeric order, from 2130968652 to 2130969840. No index fields follow
   * it, so this class names none of its positions. The id 2130968995 sits here at position 12 and
   * also appears in attrSet11, attrSet21, attrSet43, attrSet44 and other sets at different
   * positions. One id can therefore belong to many sets, and its position has to be looked up per
   * set, never assumed.
   */
  public static int attrSet1[] = {
    2130968652, 2130968659, 2130968660, 2130968883, 2130968884, 2130968885, 2130968886,
    2130968887, 2130968888, 2130968926, 2130968955, 2130968956, 2130968995, 2130969115, 2130969122, 2130969128,
    2130969129, 2130969133, 2130969153, 2130969176, 2130969316, 2130969424, 2130969520, 2130969540, 2130969541,
    2130969688, 2130969692, 2130969827, 2130969840
  };

  /**
   * A one-entry array, so its only valid index is 0. The same value 16842931 also opens attrSet40
   * and attrSet65 and is the first entry of attrSet96.
   */
  public static int attrSet2[] = {
    16842931
  };

  /**
   * Also one entry long. Its value 16843071 reappears inside the larger sets attrSet25, attrSet35,
   * attrSet36, attrSet38, attrSet125 and attrSet128.
   */
  public static int attrSet3[] = {
    16843071
  };

  /**
   * Empty, with length 0. Any index, including 0, throws ArrayIndexOutOfBoundsException, and a
   * loop over it runs zero times. It is still a real array object, not null, so reading its length
   * is fine.
   */
  public static int attrSet4[] = {
  };

  /**
   * Six ids. Every one of them is also in attrSet1 except 2130968820, which attrSet1 does not
   * contain.
   */
  public static int attrSet5[] = {
    2130968652, 2130968659, 2130968820, 2130969115, 2130969692, 2130969840
  };

  public static int attrSet6[] = {
    2130969027, 2130969159
  };

  /**
   * Eight ids: 16842994 at position 0, followed by seven larger values in ascending order.
   */
  public static int attrSet7[] = {
    16842994, 2130968715, 2130968716, 2130969304, 2130969305, 2130969419, 2130969634,
    2130969638
  };

  /**
   * Same length, order and values as attrSet116 further down. The two are separate array objects,
   * so writing an element of one leaves the other unchanged.
   */
  public static int attrSet8[] = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * 16843161 is the last entry here (position 1), the first entry of attrSet10 and the only entry
   * of attrSet117. The same id sits at a different position in each.
   */
  public static int attrSet9[] = {
    16842960, 16843161
  };

  public static int attrSet10[] = {
    16843161, 16843849, 16843850, 16843851
  };

  /**
   * Eight ids. The eight index fields below name positions 0 through 7, one per entry. For
   * example, attrSet11[attrSet11Index3] yields 2130968995, and attrSet11Index7 equals length minus
   * one.
   */
  public static int attrSet11[] = {
    16842964, 16843919, 16844096, 2130968995, 2130969028, 2130969294, 2130969295, 2130969678
  };

  /**
   * Each index field must equal the position of one entry in the array above it. If an entry is
   * inserted or removed before that position, every later index of the same set must shift by one.
   * Otherwise a read returns a neighbouring id, or past the end throws
   * ArrayIndexOutOfBoundsException.
   */
  public static int attrSet11Index0 = 0;
  public static int attrSet11Index1 = 1;
  public static int attrSet11Index2 = 2;
  public static int attrSet11Index3 = 3;
  public static int attrSet11Index4 = 4;
  public static int attrSet11Index5 = 5;
  public static int attrSet11Index6 = 6;
  public static int attrSet11Index7 = 7;

  public static int attrSet12[] = {
    2130969672, 2130969673, 2130969675, 2130969676
  };

  /**
   * Three ids, with all three positions named by the fields that follow.
   */
  public static int attrSet13[] = {
    2130969289, 2130969290, 2130969291
  };

  public static int attrSet13Index0 = 0;
  public static int attrSet13Index1 = 1;
  public static int attrSet13Index2 = 2;

  public static int attrSet14[] = {
    16843033, 2130969662, 2130969825, 2130969826
  };

  public static int attrSet15[] = {
    16843074, 2130969821, 2130969822, 2130969823
  };

  /**
   * Seven ids, with 16842804 at position 0. The same first id opens attrSet17, attrSet26,
   * attrSet81, attrSet126 and attrSet128, so position 0 of those sets also reads 16842804.
   */
  public static int attrSet16[] = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  /**
   * 22 ids. It contains 2130969092, 2130969101, 2130969742 and 2130969797, which are also the last
   * four entries of attrSet123, at positions 12 to 15 there.
   */
  public static int attrSet17[] = {
    16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968971,
    2130968972, 2130968973, 2130968974, 2130968976, 2130968977, 2130968978, 2130968979, 2130968999, 2130969059,
    2130969092, 2130969101, 2130969204, 2130969297, 2130969742, 2130969797
  };

  /**
   * More than a hundred ids in ascending order, two of them below 2130968579 and placed first. No
   * index fields follow, so no position in it is named here.
   */
  public static int attrSet18[] = {
    16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
    2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
    2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
    2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616,
    2130968619, 2130968620, 2130968621, 2130968622, 2130968645, 2130968690, 2130968708, 2130968709, 2130968710,
    2130968711, 2130968712, 2130968718, 2130968719, 2130968753, 2130968763, 2130968833, 2130968834, 2130968835,
    2130968837, 2130968838, 2130968839, 2130968840, 2130968857, 2130968859, 2130968870, 2130968898, 2130968946,
    2130968951, 2130968952, 2130968961, 2130968966, 2130968983, 2130968984, 2130968988, 2130968989, 2130968991,
    2130969128, 2130969147, 2130969300, 2130969301, 2130969302, 2130969303, 2130969306, 2130969307, 2130969308,
    2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969490, 2130969491, 2130969492,
    2130969519, 2130969521, 2130969548, 2130969550, 2130969551, 2130969552, 2130969584, 2130969589, 2130969591,
    2130969592, 2130969649, 2130969650, 2130969705, 2130969765, 2130969767, 2130969768, 2130969769, 2130969771,
    2130969772, 2130969773, 2130969774, 2130969785, 2130969786, 2130969842, 2130969843, 2130969845, 2130969846,
    2130969922, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944,
    2130969945, 2130969946
  };

  /**
   * Twelve ids, all named by the index fields below, from attrSet19Index0 for 2130968653 to
   * attrSet19Index11 for 2130969921.
   */
  public static int attrSet19[] = {
    2130968653, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130969130,
    2130969131, 2130969366, 2130969468, 2130969920, 2130969921
  };

  public static int attrSet19Index0 = 0;
  public static int attrSet19Index1 = 1;
  public static int attrSet19Index2 = 2;
  public static int attrSet19Index3 = 3;
  public static int attrSet19Index4 = 4;
  public static int attrSet19Index5 = 5;
  public static int attrSet19Index6 = 6;
  public static int attrSet19Index7 = 7;
  public static int attrSet19Index8 = 8;
  public static int attrSet19Index9 = 9;
  public static int attrSet19Index10 = 10;
  public static int attrSet19Index11 = 11;

  /**
   * Nine ids. The index fields that follow cover positions 1 to 8 only, so the entry 16843065 at
   * position 0 has no named index. attrSet20[attrSet20Index8] reads 2130969859.
   */
  public static int attrSet20[] = {
    16843065, 2130969120, 2130969154, 2130969380, 2130969623, 2130969625, 2130969854,
    2130969857, 2130969859
  };

  public static int attrSet20Index1 = 1;
  public static int attrSet20Index2 = 2;
  public static int attrSet20Index3 = 3;
  public static int attrSet20Index4 = 4;
  public static int attrSet20Index5 = 5;
  public static int attrSet20Index6 = 6;
  public static int attrSet20Index7 = 7;
  public static int attrSet20Index8 = 8;

  /**
   * Twelve ids. Its last three, 2130969483, 2130969485 and 2130969486, also occur in attrSet23 and
   * attrSet57.
   */
  public static int attrSet21[] = {
    2130968661, 2130968995, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049,
    2130969123, 2130969423, 2130969483, 2130969485, 2130969486
  };

  public static int attrSet22[] = {
    16843072, 2130969170
  };

  /**
   * 22 ids. Positions 13 to 19 hold, in the same order, exactly the seven entries of attrSet57.
   */
  public static int attrSet23[] = {
    16843039, 16843040, 16843840, 2130968661, 2130968677, 2130968678, 2130968679, 2130968680,
    2130968681, 2130968683, 2130968684, 2130968685, 2130969108, 2130969323, 2130969324, 2130969325, 2130969483,
    2130969485, 2130969486, 2130969489, 2130969596, 2130969599
  };

  /**
   * Names positions 0 to 20, so attrSet23Index20 reads 2130969596. The final entry, 2130969599 at
   * position 21, has no named index.
   */
  public static int attrSet23Index0 = 0;
  public static int attrSet23Index1 = 1;
  public static int attrSet23Index2 = 2;
  public static int attrSet23Index3 = 3;
  public static int attrSet23Index4 = 4;
  public static int attrSet23Index5 = 5;
  public static int attrSet23Index6 = 6;
  public static int attrSet23Index7 = 7;
  public static int attrSet23Index8 = 8;
  public static int attrSet23Index9 = 9;
  public static int attrSet23Index10 = 10;
  public static int attrSet23Index11 = 11;
  public static int attrSet23Index12 = 12;
  public static int attrSet23Index13 = 13;
  public static int attrSet23Index14 = 14;
  public static int attrSet23Index15 = 15;
  public static int attrSet23Index16 = 16;
  public static int attrSet23Index17 = 17;
  public static int attrSet23Index18 = 18;
  public static int attrSet23Index19 = 19;
  public static int attrSet23Index20 = 20;

  public static int attrSet24[] = {
    2130968628
  };

  /**
   * Thirteen ids. Its tail 2130968889, 2130968890, 2130968892, 2130968893 and 2130968895 also
   * appears in attrSet110. attrSet110 additionally holds 2130968891 and 2130968894, so the two
   * sets do not share positions.
   */
  public static int attrSet25[] = {
    16843071, 16843072, 2130968729, 2130968730, 2130968731, 2130968733, 2130968734,
    2130968735, 2130968889, 2130968890, 2130968892, 2130968893, 2130968895
  };

  /**
   * 42 ids in ascending order, from 16842804 to 2130969802.
   */
  public static int attrSet26[] = {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968756,
    2130968757, 2130968761, 2130968762, 2130968764, 2130968765, 2130968766, 2130968768, 2130968769, 2130968770,
    2130968771, 2130968772, 2130968773, 2130968774, 2130968779, 2130968780, 2130968781, 2130968783, 2130968813,
    2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130969011, 2130969121, 2130969134,
    2130969139, 2130969571, 2130969596, 2130969599, 2130969630, 2130969787, 2130969802
  };

  /**
   * Names positions 0 to 41 except 2 and 38. Position 2 holds 16842904 and position 38 holds
   * 2130969599, and neither has a field. attrSet26Index37 reads 2130969596, and attrSet26Index39
   * reads 2130969630.
   */
  public static int attrSet26Index0 = 0;
  public static int attrSet26Index1 = 1;
  public static int attrSet26Index3 = 3;
  public static int attrSet26Index4 = 4;
  public static int attrSet26Index5 = 5;
  public static int attrSet26Index6 = 6;
  public static int attrSet26Index7 = 7;
  public static int attrSet26Index8 = 8;
  public static int attrSet26Index9 = 9;
  public static int attrSet26Index10 = 10;
  public static int attrSet26Index11 = 11;
  public static int attrSet26Index12 = 12;
  public static int attrSet26Index13 = 13;
  public static int attrSet26Index14 = 14;
  public static int attrSet26Index15 = 15;
  public static int attrSet26Index16 = 16;
  public static int attrSet26Index17 = 17;
  public static int attrSet26Index18 = 18;
  public static int attrSet26Index19 = 19;
  public static int attrSet26Index20 = 20;
  public static int attrSet26Index21 = 21;
  public static int attrSet26Index22 = 22;
  public static int attrSet26Index23 = 23;
  public static int attrSet26Index24 = 24;
  public static int attrSet26Index25 = 25;
  public static int attrSet26Index26 = 26;
  public static int attrSet26Index27 = 27;
  public static int attrSet26Index28 = 28;
  public static int attrSet26Index29 = 29;
  public static int attrSet26Index30 = 30;
  public static int attrSet26Index31 = 31;
  public static int attrSet26Index32 = 32;
  public static int attrSet26Index33 = 33;
  public static int attrSet26Index34 = 34;
  public static int attrSet26Index35 = 35;
  public static int attrSet26Index36 = 36;
  public static int attrSet26Index37 = 37;
  public static int attrSet26Index39 = 39;
  public static int attrSet26Index40 = 40;
  public static int attrSet26Index41 = 41;

  /**
   * Seven ids, all named below. 2130969593 and 2130969641 sit at positions 4 and 6 here but at
   * positions 1 and 2 of attrSet72. An index field therefore only works with the array whose name
   * it carries.
   */
  public static int attrSet27[] = {
    2130968755, 2130968775, 2130968776, 2130968777, 2130969593, 2130969639, 2130969641
  };

  public static int attrSet27Index0 = 0;
  public static int attrSet27Index1 = 1;
  public static int attrSet27Index2 = 2;
  public static int attrSet27Index3 = 3;
  public static int attrSet27Index4 = 4;
  public static int attrSet27Index5 = 5;
  public static int attrSet27Index6 = 6;

  public static int attrSet28[] = {
    2130969155, 2130969157, 2130969158
  };

  public static int attrSet28Index0 = 0;
  public static int attrSet28Index1 = 1;
  public static int attrSet28Index2 = 2;

  public static int attrSet29[] = {
    2130968809, 2130968812
  };

  public static int attrSet29Index0 = 0;
  public static int attrSet29Index1 = 1;

  public static int attrSet30[] = {
    2130968810, 2130969354, 2130969594
  };

  public static int attrSet30Index0 = 0;
  public static int attrSet30Index1 = 1;
  public static int attrSet30Index2 = 2;

  /**
   * 23 ids, with every position from 0 to 22 named by the fields that follow.
   */
  public static int attrSet31[] = {
    2130968824, 2130968825, 2130968826, 2130968896, 2130969030, 2130969031, 2130969032,
    2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969044, 2130969103, 2130969370, 2130969579,
    2130969581, 2130969679, 2130969827, 2130969829, 2130969830, 2130969837, 2130969841
  };

  public static int attrSet31Index0 = 0;
  public static int attrSet31Index1 = 1;
  public static int attrSet31Index2 = 2;
  public static int attrSet31Index3 = 3;
  public static int attrSet31Index4 = 4;
  public static int attrSet31Index5 = 5;
  public static int attrSet31Index6 = 6;
  public static int attrSet31Index7 = 7;
  public static int attrSet31Index8 = 8;
  public static int attrSet31Index9 = 9;
  public static int attrSet31Index10 = 10;
  public static int attrSet31Index11 = 11;
  public static int attrSet31Index12 = 12;
  public static int attrSet31Index13 = 13;
  public static int attrSet31Index14 = 14;
  public static int attrSet31Index15 = 15;
  public static int attrSet31Index16 = 16;
  public static int attrSet31Index17 = 17;
  public static int attrSet31Index18 = 18;
  public static int attrSet31Index19 = 19;
  public static int attrSet31Index20 = 20;
  public static int attrSet31Index21 = 21;
  public static int attrSet31Index22 = 22;

  public static int attrSet32[] = {
    2130969219, 2130969220
  };

  public static int attrSet32Index0 = 0;
  public static int attrSet32Index1 = 1;

  public static int attrSet33[] = {
    16843173, 16843551, 16844359, 2130968629, 2130969200
  };

  public static int attrSet34[] = {
    16843015, 2130968713, 2130968720, 2130968721
  };

  /**
   * Over a hundred ids in ascending order. A long run of consecutive values starting at 2130969221
   * is shared, with small gaps, with attrSet36, attrSet38 and attrSet63. No index fields follow.
   */
  public static int attrSet35[] = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635,
    2130968670, 2130968671, 2130968672, 2130968748, 2130968878, 2130968879, 2130968970, 2130969072, 2130969073,
    2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
    2130969083, 2130969084, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969111, 2130969221,
    2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
    2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
    2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
    2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
    2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
    2130969268, 2130969269, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
    2130969282, 2130969293, 2130969413, 2130969414, 2130969498, 2130969506, 2130969512, 2130969542, 2130969543,
    2130969544, 2130969862, 2130969864, 2130969866, 2130969927
  };

  public static int attrSet36[] = {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
    16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
    16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968670, 2130968671, 2130968672, 2130968748,
    2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968875, 2130968878, 2130968879, 2130969072,
    2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
    2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969111,
    2130969212, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
    2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
    2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246,
    2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
    2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
    2130969265, 2130969266, 2130969268, 2130969269, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
    2130969278, 2130969279, 2130969282, 2130969287, 2130969293
  };

  public static int attrSet37[] = {
    2130968881, 2130969511
  };

  /**
   * Close to attrSet35 but not equal. It includes 16843189 and 16843190 and lacks 2130969239 and
   * 2130969262. Positions after the first difference therefore do not line up between the two
   * sets.
   */
  public static int attrSet38[] = {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
    16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
    2130968634, 2130968635, 2130968670, 2130968671, 2130968672, 2130968748, 2130968874, 2130968878, 2130968879,
    2130968944, 2130968970, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
    2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969086, 2130969087, 2130969088,
    2130969089, 2130969090, 2130969111, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
    2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
    2130969236, 2130969237, 2130969238, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
    2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
    2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969263, 2130969264,
    2130969265, 2130969266, 2130969268, 2130969269, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
    2130969278, 2130969279, 2130969282, 2130969293, 2130969413, 2130969414, 2130969498, 2130969506, 2130969512,
    2130969544, 2130969864, 2130969866
  };

  public static int attrSet39[] = {
    2130969199, 2130969677
  };

  public static int attrSet40[] = {
    16842931, 2130969216, 2130969217, 2130969218, 2130969267, 2130969280, 2130969281
  };

  public static int attrSet41[] = {
    2130968643, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925,
    2130968927, 2130968928, 2130968929, 2130969376
  };

  public static int attrSet42[] = {
    2130968641, 2130968642, 2130968669, 2130968832, 2130968975, 2130969107, 2130969648,
    2130969809
  };

  /**
   * A single id, 2130968995, the same value found in attrSet1, attrSet11, attrSet44, attrSet46,
   * attrSet94, attrSet96, attrSet113 and others.
   */
  public static int attrSet43[] = {
    2130968995
  };

  public static int attrSet44[] = {
    2130968823, 2130968995, 2130969038, 2130969121, 2130969630, 2130969635
  };

  /**
   * Two ids, both named. 2130968674 at position 0 is also the only entry of attrSet47.
   */
  public static int attrSet45[] = {
    2130968674, 2130968675
  };

  public static int attrSet45Index0 = 0;
  public static int attrSet45Index1 = 1;

  /**
   * 17 ids, ending with 2130969571, 2130969596, 2130969599, 2130969630 and 2130969915 at positions
   * 12 to 16.
   */
  public static int attrSet46[] = {
    16842766, 2130968661, 2130968662, 2130968689, 2130968995, 2130969011, 2130969050,
    2130969051, 2130969121, 2130969132, 2130969368, 2130969538, 2130969571, 2130969596, 2130969599, 2130969630,
    2130969915
  };

  /**
   * Named positions are 0 to 12, 15 and 16. Positions 13 and 14, holding 2130969596 and
   * 2130969599, have no field. attrSet46Index15 reads 2130969630.
   */
  public static int attrSet46Index0 = 0;
  public static int attrSet46Index1 = 1;
  public static int attrSet46Index2 = 2;
  public static int attrSet46Index3 = 3;
  public static int attrSet46Index4 = 4;
  public static int attrSet46Index5 = 5;
  public static int attrSet46Index6 = 6;
  public static int attrSet46Index7 = 7;
  public static int attrSet46Index8 = 8;
  public static int attrSet46Index9 = 9;
  public static int attrSet46Index10 = 10;
  public static int attrSet46Index11 = 11;
  public static int attrSet46Index12 = 12;
  public static int attrSet46Index15 = 15;
  public static int attrSet46Index16 = 16;

  public static int attrSet47[] = {
    2130968674
  };

  public static int attrSet47Index0 = 0;

  public static int attrSet48[] = {
    2130969187, 2130969298
  };

  public static int attrSet48Index0 = 0;
  public static int attrSet48Index1 = 1;

  /**
   * Seven consecutive ids, 2130969093 through 2130969099. No index fields follow.
   */
  public static int attrSet49[] = {
    2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099
  };

  public static int attrSet50[] = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969091, 2130969100, 2130969101,
    2130969102, 2130969887
  };

  /**
   * Three ids, all three positions named below.
   */
  public static int attrSet51[] = {
    16843017, 16843264, 2130969104
  };

  public static int attrSet51Index0 = 0;
  public static int attrSet51Index1 = 1;
  public static int attrSet51Index2 = 2;

  public static int attrSet52[] = {
    16842755, 16842960, 16842961
  };

  /**
   * Equals attrSet52 without its middle entry 16842960. As a result, 16842961 sits at position 2
   * in attrSet52 but at position 1 here.
   */
  public static int attrSet53[] = {
    16842755, 16842961
  };

  public static int attrSet54[] = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051
  };

  public static int attrSet55[] = {
    16843173, 16844052
  };

  public static int attrSet56[] = {
    2130968631, 2130968686, 2130968707, 2130968897, 2130968917, 2130969148, 2130969149,
    2130969150, 2130969151, 2130969481, 2130969573, 2130969574, 2130969576, 2130969929
  };

  /**
   * Seven ids. The same seven, in the same order, fill positions 13 to 19 of attrSet23.
   */
  public static int attrSet57[] = {
    2130969323, 2130969324, 2130969325, 2130969483, 2130969485, 2130969486, 2130969489
  };

  public static int attrSet58[] = {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968919, 2130969106, 2130969413, 2130969415, 2130969862, 2130969864,
    2130969866
  };

  /**
   * Shares its first 16 entries, in order, with attrSet61. Only the last five differ: 2130969931
   * to 2130969935 here, against 2130969930 to 2130969934 there.
   */
  public static int attrSet59[] = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968919, 2130969106, 2130969413, 2130969415, 2130969864, 2130969866, 2130969931, 2130969932,
    2130969933, 2130969934, 2130969935
  };

  public static int attrSet60[] = {
    2130968919, 2130968970, 2130969106, 2130969197, 2130969415, 2130969498, 2130969500,
    2130969501, 2130969502, 2130969503, 2130969642, 2130969864
  };

  /**
   * Because the tail is shifted by one against attrSet59, position 16 reads 2130969930 here but
   * 2130969931 in attrSet59.
   */
  public static int attrSet61[] = {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
    16843840, 2130968919, 2130969106, 2130969413, 2130969415, 2130969864, 2130969866, 2130969930, 2130969931,
    2130969932, 2130969933, 2130969934
  };

  public static int attrSet62[] = {
    2130969106, 2130969415, 2130969416, 2130969417, 2130969471, 2130969473, 2130969474,
    2130969868, 2130969869, 2130969870, 2130969924, 2130969925, 2130969926
  };

  public static int attrSet63[] = {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
    2130968670, 2130968671, 2130968672, 2130968748, 2130968878, 2130968879, 2130969111, 2130969221, 2130969222,
    2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
    2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
    2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
    2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969256, 2130969257, 2130969258, 2130969259,
    2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969268, 2130969269,
    2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969282, 2130969293,
    2130969367, 2130969372, 2130969379, 2130969383
  };

  public static int attrSet64[] = {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130968956, 2130968964, 2130969373,
    2130969629
  };

  public static int attrSet65[] = {
    16842931, 16842996, 16842997, 16843137
  };

  public static int attrSet66[] = {
    2130969152, 2130969156
  };

  public static int attrSet67[] = {
    16843436, 16843437
  };

  /**
   * Four ids, all named by the fields below.
   */
  public static int attrSet68[] = {
    2130968654, 2130968655, 2130968656, 2130968657
  };

  public static int attrSet68Index0 = 0;
  public static int attrSet68Index1 = 1;
  public static int attrSet68Index2 = 2;
  public static int attrSet68Index3 = 3;

  /**
   * Six consecutive ids, 2130969326 through 2130969331, with no named positions.
   */
  public static int attrSet69[] = {
    2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331
  };

  public static int attrSet70[] = {
    16843296, 2130969636, 2130969637
  };

  public static int attrSet70Index0 = 0;
  public static int attrSet70Index1 = 1;
  public static int attrSet70Index2 = 2;

  /**
   * 21 ids. Positions 1 to 4 hold 16843191 to 16843194, the same four values that open attrSet74.
   */
  public static int attrSet71[] = {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662,
    2130968905, 2130968995, 2130969133, 2130969135, 2130969136, 2130969137, 2130969140, 2130969141, 2130969571,
    2130969596, 2130969599, 2130969680, 2130969681
  };

  /**
   * Named positions are 0 to 16, 19 and 20. Positions 17 and 18 hold 2130969596 and 2130969599 and
   * have no field, as in attrSet46 and attrSet125. attrSet71Index19 reads 2130969680.
   */
  public static int attrSet71Index0 = 0;
  public static int attrSet71Index1 = 1;
  public static int attrSet71Index2 = 2;
  public static int attrSet71Index3 = 3;
  public static int attrSet71Index4 = 4;
  public static int attrSet71Index5 = 5;
  public static int attrSet71Index6 = 6;
  public static int attrSet71Index7 = 7;
  public static int attrSet71Index8 = 8;
  public static int attrSet71Index9 = 9;
  public static int attrSet71Index10 = 10;
  public static int attrSet71Index11 = 11;
  public static int attrSet71Index12 = 12;
  public static int attrSet71Index13 = 13;
  public static int attrSet71Index14 = 14;
  public static int attrSet71Index15 = 15;
  public static int attrSet71Index16 = 16;
  public static int attrSet71Index19 = 19;
  public static int attrSet71Index20 = 20;

  /**
   * Three ids, named below. It shares two of them with attrSet27 at different positions.
   */
  public static int attrSet72[] = {
    2130968754, 2130969593, 2130969641
  };

  public static int attrSet72Index0 = 0;
  public static int attrSet72Index1 = 1;
  public static int attrSet72Index2 = 2;

  /**
   * Ten ids, from 16843277 to 2130969953.
   */
  public static int attrSet73[] = {
    16843277, 2130968932, 2130968933, 2130968934, 2130968935, 2130969430, 2130969549,
    2130969951, 2130969952, 2130969953
  };

  /**
   * Names positions 1 to 4 and 6 to 9. Position 0 (16843277) and position 5 (2130969430) have no
   * field. attrSet73Index6 reads 2130969549.
   */
  public static int attrSet73Index1 = 1;
  public static int attrSet73Index2 = 2;
  public static int attrSet73Index3 = 3;
  public static int attrSet73Index4 = 4;
  public static int attrSet73Index6 = 6;
  public static int attrSet73Index7 = 7;
  public static int attrSet73Index8 = 8;
  public static int attrSet73Index9 = 9;

  /**
   * Ten ids, all named below. Its first four equal positions 1 to 4 of attrSet71, so
   * attrSet74Index0 and attrSet71Index1 read the same id.
   */
  public static int attrSet74[] = {
    16843191, 16843192, 16843193, 16843194, 2130969168, 2130969180, 2130969181, 2130969188,
    2130969189, 2130969193
  };

  public static int attrSet74Index0 = 0;
  public static int attrSet74Index1 = 1;
  public static int attrSet74Index2 = 2;
  public static int attrSet74Index3 = 3;
  public static int attrSet74Index4 = 4;
  public static int attrSet74Index5 = 5;
  public static int attrSet74Index6 = 6;
  public static int attrSet74Index7 = 7;
  public static int attrSet74Index8 = 8;
  public static int attrSet74Index9 = 9;

  public static int attrSet75[] = {
    16843237, 2130968732, 2130968756, 2130968758, 2130968759, 2130968760, 2130968761,
    2130969571, 2130969596, 2130969599, 2130969674, 2130969680, 2130969681
  };

  /**
   * Three ids, named below. attrSet78 is this set without its middle entry 2130968747, so
   * 2130969916 is at index 2 here and index 1 there. It is also the only entry of attrSet120.
   */
  public static int attrSet76[] = {
    2130968720, 2130968747, 2130969916
  };

  public static int attrSet76Index0 = 0;
  public static int attrSet76Index1 = 1;
  public static int attrSet76Index2 = 2;

  public static int attrSet77[] = {
    2130968957, 2130968962, 2130968963, 2130968965, 2130969205
  };

  public static int attrSet77Index0 = 0;
  public static int attrSet77Index1 = 1;
  public static int attrSet77Index2 = 2;
  public static int attrSet77Index3 = 3;
  public static int attrSet77Index4 = 4;

  public static int attrSet78[] = {
    2130968720, 2130969916
  };

  public static int attrSet78Index0 = 0;
  public static int attrSet78Index1 = 1;

  /**
   * Exactly the pair 2130969596 and 2130969599, with both positions named. attrSet46, attrSet71
   * and attrSet125 hold the same pair without naming it.
   */
  public static int attrSet79[] = {
    2130969596, 2130969599
  };

  public static int attrSet79Index0 = 0;
  public static int attrSet79Index1 = 1;

  /**
   * Differs from attrSet81 only at position 0. Index 1 and index 2 read the same ids, 16844159 and
   * 2130969297, in both sets.
   */
  public static int attrSet80[] = {
    16843958, 16844159, 2130969297
  };

  public static int attrSet80Index0 = 0;
  public static int attrSet80Index1 = 1;
  public static int attrSet80Index2 = 2;

  public static int attrSet81[] = {
    16842804, 16844159, 2130969297
  };

  public static int attrSet81Index0 = 0;
  public static int attrSet81Index1 = 1;
  public static int attrSet81Index2 = 2;

  public static int attrSet82[] = {
    2130968811, 2130969198
  };

  public static int attrSet83[] = {
    2130969317, 2130969319, 2130969423, 2130969689, 2130969828
  };

  public static int attrSet83Index0 = 0;
  public static int attrSet83Index1 = 1;
  public static int attrSet83Index2 = 2;
  public static int attrSet83Index3 = 3;
  public static int attrSet83Index4 = 4;

  public static int attrSet84[] = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  public static int attrSet85[] = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
    16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130968882,
    2130969140, 2130969141, 2130969470, 2130969624, 2130969848
  };

  public static int attrSet86[] = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969537,
    2130969682
  };

  /**
   * Six consecutive ids, 2130969384 through 2130969389.
   */
  public static int attrSet87[] = {
    2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389
  };

  public static int attrSet88[] = {
    2130968634, 2130968635, 2130968970, 2130969412, 2130969414, 2130969498, 2130969542,
    2130969543, 2130969544, 2130969864
  };

  public static int attrSet89[] = {
    2130969472, 2130969475
  };

  public static int attrSet90[] = {
    2130968638, 2130968918, 2130969212, 2130969390, 2130969413, 2130969631
  };

  public static int attrSet91[] = {
    2130968936, 2130969213
  };

  /**
   * Three consecutive ids, 2130969739 through 2130969741.
   */
  public static int attrSet92[] = {
    2130969739, 2130969740, 2130969741
  };

  public static int attrSet93[] = {
    16843093, 16843097, 16843173, 2130969322, 2130969596
  };

  public static int attrSet94[] = {
    2130968661, 2130968995, 2130969166, 2130969167, 2130969172, 2130969173, 2130969177,
    2130969178, 2130969179, 2130969191, 2130969192, 2130969193, 2130969203, 2130969374
  };

  public static int attrSet95[] = {
    2130969114, 2130969175, 2130969375, 2130969483, 2130969489
  };

  public static int attrSet96[] = {
    16842931, 16842964, 16842973, 16843039, 2130968692, 2130968962, 2130968963, 2130968981,
    2130968995, 2130969114, 2130969167, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174, 2130969179,
    2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969190, 2130969193,
    2130969194, 2130969374, 2130969596, 2130969599, 2130969683, 2130969684, 2130969685, 2130969686, 2130969849
  };

  public static int attrSet97[] = {
    2130968808, 2130969737
  };

  public static int attrSet98[] = {
    2130968644, 2130968967, 2130968968, 2130968969, 2130969296, 2130969363, 2130969371,
    2130969418, 2130969428, 2130969477, 2130969572, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661,
    2130969850, 2130969851, 2130969852
  };

  public static int attrSet99[] = {
    16843126, 16843465, 2130969480
  };

  public static int attrSet100[] = {
    2130969671
  };

  public static int attrSet101[] = {
    16842972, 16843551, 2130969255, 2130969413, 2130969927
  };

  /**
   * A single id, named by attrSet102Index0. The same value 2130969354 is at position 1 of
   * attrSet30.
   */
  public static int attrSet102[] = {
    2130969354
  };

  public static int attrSet102Index0 = 0;

  public static int attrSet103[] = {
    2130969381, 2130969919
  };

  public static int attrSet104[] = {
    2130969482, 2130969488
  };

  public static int attrSet105[] = {
    16842948, 16842987, 16842993, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056,
    2130969214, 2130969570, 2130969647, 2130969663
  };

  public static int attrSet106[] = {
    2130969161
  };

  public static int attrSet107[] = {
    2130968682
  };

  public static int attrSet107Index0 = 0;

  public static int attrSet108[] = {
    16842970, 16843039, 16843296, 16843364, 2130968813, 2130968873, 2130968938, 2130969109,
    2130969142, 2130969211, 2130969545, 2130969546, 2130969582, 2130969583, 2130969687, 2130969696, 2130969928
  };

  /**
   * Ten ids, all named below. The run from 2130968900 to 2130968910 skips 2130968905, so positions
   * 5 to 9 read one more than first id plus index. For example, attrSet109Index5 gives 2130968906.
   */
  public static int attrSet109[] = {
    2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968906, 2130968907,
    2130968908, 2130968909, 2130968910
  };

  public static int attrSet109Index0 = 0;
  public static int attrSet109Index1 = 1;
  public static int attrSet109Index2 = 2;
  public static int attrSet109Index3 = 3;
  public static int attrSet109Index4 = 4;
  public static int attrSet109Index5 = 5;
  public static int attrSet109Index6 = 6;
  public static int attrSet109Index7 = 7;
  public static int attrSet109Index8 = 8;
  public static int attrSet109Index9 = 9;

  public static int attrSet110[] = {
    2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895,
    2130969596, 2130969599, 2130969680, 2130969681
  };

  public static int attrSet111[] = {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130969112, 2130969113, 2130969201,
    2130969202, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969818, 2130969819, 2130969820,
    2130969824, 2130969854, 2130969855, 2130969856, 2130969858
  };

  public static int attrSet112[] = {
    2130969644, 2130969645, 2130969646
  };

  /**
   * Eight ids, with every position named by the fields that follow.
   */
  public static int attrSet113[] = {
    16843039, 2130968613, 2130968636, 2130968658, 2130968661, 2130968662, 2130968995,
    2130969364
  };

  public static int attrSet113Index0 = 0;
  public static int attrSet113Index1 = 1;
  public static int attrSet113Index2 = 2;
  public static int attrSet113Index3 = 3;
  public static int attrSet113Index4 = 4;
  public static int attrSet113Index5 = 5;
  public static int attrSet113Index6 = 6;
  public static int attrSet113Index7 = 7;

  public static int attrSet114[] = {
    16842930, 16843126, 16843131, 16843362, 2130969520
  };

  public static int attrSet115[] = {
    16842960, 2130968880
  };

  /**
   * Identical to attrSet8, as a separate array object.
   */
  public static int attrSet116[] = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static int attrSet117[] = {
    16843161
  };

  public static int attrSet118[] = {
    2130968939
  };

  public static int attrSet119[] = {
    16843044, 16843045, 16843074, 2130969633, 2130969656, 2130969701, 2130969702, 2130969706,
    2130969815, 2130969816, 2130969817, 2130969853, 2130969860, 2130969861
  };

  public static int attrSet120[] = {
    2130969916
  };

  public static int attrSet121[] = {
    16842754, 16842994, 16843087
  };

  /**
   * 26 ids, all named below. Up to position 21 each entry equals 2130969709 plus its index, so
   * attrSet122Index21 reads 2130969730. The run then skips 2130969731 and 2130969733, so index 22
   * reads 2130969732 and index 25 reads 2130969736.
   */
  public static int attrSet122[] = {
    2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715,
    2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724,
    2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969732, 2130969734, 2130969735,
    2130969736
  };

  public static int attrSet122Index0 = 0;
  public static int attrSet122Index1 = 1;
  public static int attrSet122Index2 = 2;
  public static int attrSet122Index3 = 3;
  public static int attrSet122Index4 = 4;
  public static int attrSet122Index5 = 5;
  public static int attrSet122Index6 = 6;
  public static int attrSet122Index7 = 7;
  public static int attrSet122Index8 = 8;
  public static int attrSet122Index9 = 9;
  public static int attrSet122Index10 = 10;
  public static int attrSet122Index11 = 11;
  public static int attrSet122Index12 = 12;
  public static int attrSet122Index13 = 13;
  public static int attrSet122Index14 = 14;
  public static int attrSet122Index15 = 15;
  public static int attrSet122Index16 = 16;
  public static int attrSet122Index17 = 17;
  public static int attrSet122Index18 = 18;
  public static int attrSet122Index19 = 19;
  public static int attrSet122Index20 = 20;
  public static int attrSet122Index21 = 21;
  public static int attrSet122Index22 = 22;
  public static int attrSet122Index23 = 23;
  public static int attrSet122Index24 = 24;
  public static int attrSet122Index25 = 25;

  /**
   * Sixteen ids. Its last four are the four shared with attrSet17.
   */
  public static int attrSet123[] = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
    16843108, 16843692, 16844165, 2130969092, 2130969101, 2130969742, 2130969797
  };

  /**
   * Names positions 0 to 10, 12 and 14. Positions 11 (16844165), 13 (2130969101) and 15
   * (2130969797) have no field. attrSet123Index14 reads 2130969742.
   */
  public static int attrSet123Index0 = 0;
  public static int attrSet123Index1 = 1;
  public static int attrSet123Index2 = 2;
  public static int attrSet123Index3 = 3;
  public static int attrSet123Index4 = 4;
  public static int attrSet123Index5 = 5;
  public static int attrSet123Index6 = 6;
  public static int attrSet123Index7 = 7;
  public static int attrSet123Index8 = 8;
  public static int attrSet123Index9 = 9;
  public static int attrSet123Index10 = 10;
  public static int attrSet123Index12 = 12;
  public static int attrSet123Index14 = 14;

  public static int attrSet124[] = {
    2130969792
  };

  public static int attrSet124Index0 = 0;

  /**
   * 67 ids in ascending order. Positions 57 and 58 hold 2130969596 and 2130969599.
   */
  public static int attrSet125[] = {
    16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968696,
    2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
    2130968706, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969003, 2130969004,
    2130969005, 2130969006, 2130969007, 2130969008, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019,
    2130969020, 2130969021, 2130969029, 2130969116, 2130969117, 2130969118, 2130969119, 2130969124, 2130969125,
    2130969126, 2130969127, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969508, 2130969509,
    2130969510, 2130969534, 2130969535, 2130969536, 2130969596, 2130969599, 2130969666, 2130969667, 2130969668,
    2130969669, 2130969670, 2130969693, 2130969694, 2130969695
  };

  /**
   * Names positions 0 to 56 and 59 to 66, leaving out 57 and 58. attrSet125Index56 reads
   * 2130969536 and attrSet125Index59 reads 2130969666.
   */
  public static int attrSet125Index0 = 0;
  public static int attrSet125Index1 = 1;
  public static int attrSet125Index2 = 2;
  public static int attrSet125Index3 = 3;
  public static int attrSet125Index4 = 4;
  public static int attrSet125Index5 = 5;
  public static int attrSet125Index6 = 6;
  public static int attrSet125Index7 = 7;
  public static int attrSet125Index8 = 8;
  public static int attrSet125Index9 = 9;
  public static int attrSet125Index10 = 10;
  public static int attrSet125Index11 = 11;
  public static int attrSet125Index12 = 12;
  public static int attrSet125Index13 = 13;
  public static int attrSet125Index14 = 14;
  public static int attrSet125Index15 = 15;
  public static int attrSet125Index16 = 16;
  public static int attrSet125Index17 = 17;
  public static int attrSet125Index18 = 18;
  public static int attrSet125Index19 = 19;
  public static int attrSet125Index20 = 20;
  public static int attrSet125Index21 = 21;
  public static int attrSet125Index22 = 22;
  public static int attrSet125Index23 = 23;
  public static int attrSet125Index24 = 24;
  public static int attrSet125Index25 = 25;
  public static int attrSet125Index26 = 26;
  public static int attrSet125Index27 = 27;
  public static int attrSet125Index28 = 28;
  public static int attrSet125Index29 = 29;
  public static int attrSet125Index30 = 30;
  public static int attrSet125Index31 = 31;
  public static int attrSet125Index32 = 32;
  public static int attrSet125Index33 = 33;
  public static int attrSet125Index34 = 34;
  public static int attrSet125Index35 = 35;
  public static int attrSet125Index36 = 36;
  public static int attrSet125Index37 = 37;
  public static int attrSet125Index38 = 38;
  public static int attrSet125Index39 = 39;
  public static int attrSet125Index40 = 40;
  public static int attrSet125Index41 = 41;
  public static int attrSet125Index42 = 42;
  public static int attrSet125Index43 = 43;
  public static int attrSet125Index44 = 44;
  public static int attrSet125Index45 = 45;
  public static int attrSet125Index46 = 46;
  public static int attrSet125Index47 = 47;
  public static int attrSet125Index48 = 48;
  public static int attrSet125Index49 = 49;
  public static int attrSet125Index50 = 50;
  public static int attrSet125Index51 = 51;
  public static int attrSet125Index52 = 52;
  public static int attrSet125Index53 = 53;
  public static int attrSet125Index54 = 54;
  public static int attrSet125Index55 = 55;
  public static int attrSet125Index56 = 56;
  public static int attrSet125Index59 = 59;
  public static int attrSet125Index60 = 60;
  public static int attrSet125Index61 = 61;
  public static int attrSet125Index62 = 62;
  public static int attrSet125Index63 = 63;
  public static int attrSet125Index64 = 64;
  public static int attrSet125Index65 = 65;
  public static int attrSet125Index66 = 66;

  /**
   * Three ids, named below, opening with the 16842804 shared by several other sets.
   */
  public static int attrSet126[] = {
    16842804, 2130969009, 2130969010
  };

  public static int attrSet126Index0 = 0;
  public static int attrSet126Index1 = 1;
  public static int attrSet126Index2 = 2;

  public static int attrSet127[] = {
    16842927, 16843072, 2130968714, 2130968821, 2130968822, 2130968883, 2130968884,
    2130968885, 2130968886, 2130968887, 2130968888, 2130969316, 2130969318, 2130969365, 2130969374, 2130969421,
    2130969422, 2130969520, 2130969688, 2130969690, 2130969691, 2130969827, 2130969831, 2130969832, 2130969833,
    2130969834, 2130969835, 2130969836, 2130969838, 2130969839
  };

  public static int attrSet128[] = {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968661
  };

  public static int attrSet129[] = {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130969862
  };

  public static int attrSet130[] = {
    16842960, 2130968651, 2130968876, 2130968877, 2130968986, 2130969213, 2130969410,
    2130969498, 2130969664, 2130969863, 2130969865
  };

  /**
   * Five ids. Its first entry, 2130968880, is also the last entry of attrSet115.
   */
  public static int attrSet131[] = {
    2130968880, 2130969565, 2130969566, 2130969567, 2130969568
  };

  public static int attrSet132[] = {
    16842752, 16842970, 2130969484, 2130969487, 2130969807
  };

  /**
   * Three ids that also occur in attrSet71, at positions 0, 6 and 7 there.
   */
  public static int attrSet133[] = {
    16842964, 2130968661, 2130968662
  };

  /**
   * A single id, 16842948. It is the first entry of attrSet35, attrSet36, attrSet38, attrSet63 and
   * attrSet105, and position 1 of attrSet64.
   */
  public static int attrSet134[] = {
    16842948
  };

  /**
   * Three ids with no named positions. 16842994 at position 1 also opens attrSet7.
   */
  public static int attrSet135[] = {
    16842960, 16842994, 16842995
  };

}
