/*
 * Holds fixed integer identifiers for emoji resources, grouped by kind into nested classes for
 * arrays, drawables, layouts, one styleable attribute set and views. Nothing here runs or changes
 * state. Every field is static final, and all but the one int array are compile-time constants,
 * which the Java compiler copies into each class that reads them. Each group owns its own numeric
 * band and the bands never overlap: arrays near 2130903040, styleable attributes near 2130968976,
 * drawables 2131230817 to 2131232034, views 2131296313 to 2131296630, layouts near 2131427418.
 * Callers reach a value only through its group, as in ResourceIds.DrawableIds.emoji_bg.
 */
package io.renmefen.emoji;

/**
 * Resource ids of the emoji package, grouped by resource type.
 */
public final class ResourceIds {
	/**
	 * Eight array ids, declared in alphabetical name order, with values rising in the same order
	 * from 2130903040 to 2130903048. No field here holds the value 2130903041, which lies between
	 * accessibility_mood_emoji_list and emoji_faces. The span of nine values therefore holds only
	 * eight fields. Stepping from one id to the next by adding 1 would land on that unassigned
	 * number, so reach each id through its field.
	 */
	public static final class ArrayIds {
		/**
		 * This field and mood_emoji_list both end in mood_emoji_list but hold different values,
		 * 2130903040 and 2130903048, so one cannot stand in for the other. Because both are
		 * distinct constant expressions, a single switch can use them as separate case labels.
		 */
		public static final int			accessibility_mood_emoji_list	= 2130903040;
		/**
		 * emoji_faces through emoji_symbols are six consecutive values, 2130903042 to 2130903047.
		 * Within this stretch, emoji_faces + n for n from 0 to 5 gives the nth of them. For
		 * example, emoji_faces + 4 = 2130903046 = emoji_recent. That arithmetic holds only while
		 * these literals stay as written.
		 */
		public static final int			emoji_faces			= 2130903042;
		public static final int			emoji_nature			= 2130903043;
		public static final int			emoji_objects			= 2130903044;
		public static final int			emoji_places			= 2130903045;
		/**
		 * The simple name emoji_recent also appears in LayoutIds, with value 2131427421. Importing
		 * both groups with static on-demand imports makes an unqualified emoji_recent ambiguous,
		 * and the compiler rejects the reference. Write ArrayIds.emoji_recent or
		 * LayoutIds.emoji_recent instead.
		 */
		public static final int			emoji_recent			= 2130903046;
		public static final int			emoji_symbols			= 2130903047;
		/**
		 * This is the largest array id, 2130903048. It comes after emoji_symbols because the block
		 * follows String order of the names, where 'm' sorts after 'e'.
		 */
		public static final int			mood_emoji_list				= 2130903048;
	}

	/**
	 * 908 drawable ids. Two background ids come first, then 876 glyph ids named emoji_u plus a
	 * suffix, then 30 icon and background ids. The glyph ids form one unbroken run: emoji_u00a9 =
	 * 2131230860 and emoji_ufe837 = 2131231735. Since 2131231735 − 2131230860 + 1 = 876, which
	 * equals the number of glyph fields, no value is skipped inside the run. Outside the run the
	 * values jump, and the last field, background_tab, breaks the otherwise rising order.
	 */
	public static final class DrawableIds {

		/**
		 * emoji_bg (2131230858) and emoji_ime_bg (2131230859) sit directly below the glyph run, so
		 * emoji_ime_bg + 1 equals emoji_u00a9. A range test of id >= emoji_u00a9 && id <=
		 * emoji_ufe837 excludes both background ids. A test that starts at emoji_bg would take
		 * them in with the glyphs.
		 */
		public static final int emoji_bg                           =  2131230858;
		public static final int emoji_ime_bg                       =  2131230859;
		/**
		 * First glyph id and base of the run. Because the run has no holes, id − emoji_u00a9 turns
		 * any glyph id into a zero-based position from 0 to 875. For example, emoji_u1f004 gives
		 * 2131230862 − 2131230860 = 2, and emoji_u00a9 + 875 = 2131231735 = emoji_ufe837.
		 * Subtracting two ids is safe, but adding them is not: 2131230860 + 2131230860 exceeds
		 * Integer.MAX_VALUE (2147483647) and wraps to a negative int.
		 */
		public static final int emoji_u00a9                        =  2131230860;
		public static final int emoji_u00ae                        =  2131230861;
		/**
		 * Glyph names follow String order, compared character by character, not by the numeric
		 * size of the suffix. emoji_u00ae precedes emoji_u1f004 because '0' sorts before '1' at
		 * the first differing place. The ids follow the same order, 2131230861 then 2131230862.
		 */
		public static final int emoji_u1f004                       =  2131230862;
		/**
		 * Neighbouring fields need not have neighbouring suffixes. u1f004 and u1f0cf are far apart
		 * as text, yet their ids differ by exactly 1 (2131230862 and 2131230863). An id therefore
		 * cannot be computed from its suffix; a lookup has to go through the field itself.
		 */
		public static final int emoji_u1f0cf                       =  2131230863;
		public static final int emoji_u1f170                       =  2131230864;
		public static final int emoji_u1f171                       =  2131230865;
		public static final int emoji_u1f17e                       =  2131230866;
		public static final int emoji_u1f17f                       =  2131230867;
		public static final int emoji_u1f18e                       =  2131230868;
		public static final int emoji_u1f191                       =  2131230869;
		public static final int emoji_u1f192                       =  2131230870;
		public static final int emoji_u1f193                       =  2131230871;
		public static final int emoji_u1f194                       =  2131230872;
		public static final int emoji_u1f195                       =  2131230873;
		public static final int emoji_u1f196                       =  2131230874;
		public static final int emoji_u1f197                       =  2131230875;
		public static final int emoji_u1f198                       =  2131230876;
		public static final int emoji_u1f199                       =  2131230877;
		public static final int emoji_u1f19a                       =  2131230878;
		/**
		 * From here to emoji_u1f1ff, the suffix climbs one hex step at a time and the id one unit
		 * at a time, over 26 fields: 2131230904 − 2131230879 + 1 = 26. Within this stretch only,
		 * emoji_u1f1e6 + k reaches the kth field for k from 0 to 25. For example, k = 25 gives
		 * 2131230904, which is emoji_u1f1ff.
		 */
		public static final int emoji_u1f1e6                       =  2131230879;
		public static final int emoji_u1f1e7                       =  2131230880;
		public static final int emoji_u1f1e8                       =  2131230881;
		public static final int emoji_u1f1e9                       =  2131230882;
		public static final int emoji_u1f1ea                       =  2131230883;
		public static final int emoji_u1f1eb                       =  2131230884;
		public static final int emoji_u1f1ec                       =  2131230885;
		public static final int emoji_u1f1ed                       =  2131230886;
		public static final int emoji_u1f1ee                       =  2131230887;
		public static final int emoji_u1f1ef                       =  2131230888;
		public static final int emoji_u1f1f0                       =  2131230889;
		public static final int emoji_u1f1f1                       =  2131230890;
		public static final int emoji_u1f1f2                       =  2131230891;
		public static final int emoji_u1f1f3                       =  2131230892;
		public static final int emoji_u1f1f4                       =  2131230893;
		public static final int emoji_u1f1f5                       =  2131230894;
		public static final int emoji_u1f1f6                       =  2131230895;
		public static final int emoji_u1f1f7                       =  2131230896;
		public static final int emoji_u1f1f8                       =  2131230897;
		public static final int emoji_u1f1f9                       =  2131230898;
		public static final int emoji_u1f1fa                       =  2131230899;
		public static final int emoji_u1f1fb                       =  2131230900;
		public static final int emoji_u1f1fc                       =  2131230901;
		public static final int emoji_u1f1fd                       =  2131230902;
		public static final int emoji_u1f1fe                       =  2131230903;
		public static final int emoji_u1f1ff                       =  2131230904;
		/**
		 * emoji_u1f201 (2131230905) follows emoji_u1f1ff (2131230904) with no gap in value, even
		 * though the suffix text jumps. This is the pattern for the whole run: holes appear only
		 * in the names, never in the numbers.
		 */
		public static final int emoji_u1f201                       =  2131230905;
		public static final int emoji_u1f202                       =  2131230906;
		/**
		 * emoji_u1f202 and emoji_u1f21a hold 2131230906 and 2131230907. Code that builds a field
		 * name from a number, for example by reflection with Class.getField on "emoji_u" plus a
		 * hex string, gets NoSuchFieldException for any suffix not declared here. It has to handle
		 * that failure.
		 */
		public static final int emoji_u1f21a                       =  2131230907;
		public static final int emoji_u1f22f                       =  2131230908;
		public static final int emoji_u1f232                       =  2131230909;
		public static final int emoji_u1f233                       =  2131230910;
		public static final int emoji_u1f234                       =  2131230911;
		public static final int emoji_u1f235                       =  2131230912;
		public static final int emoji_u1f236                       =  2131230913;
		public static final int emoji_u1f237                       =  2131230914;
		public static final int emoji_u1f238                       =  2131230915;
		public static final int emoji_u1f239                       =  2131230916;
		public static final int emoji_u1f23a                       =  2131230917;
		public static final int emoji_u1f250                       =  2131230918;
		public static final int emoji_u1f251                       =  2131230919;
		/**
		 * A run of single-step suffixes starts here and ends at emoji_u1f320 (2131230952). It
		 * covers 2131230952 − 2131230920 + 1 = 33 fields, each one above the previous in both
		 * suffix and id.
		 */
		public static final int emoji_u1f300                       =  2131230920;
		public static final int emoji_u1f301                       =  2131230921;
		public static final int emoji_u1f302                       =  2131230922;
		public static final int emoji_u1f303                       =  2131230923;
		public static final int emoji_u1f304                       =  2131230924;
		public static final int emoji_u1f305                       =  2131230925;
		public static final int emoji_u1f306                       =  2131230926;
		public static final int emoji_u1f307                       =  2131230927;
		public static final int emoji_u1f308                       =  2131230928;
		public static final int emoji_u1f309                       =  2131230929;
		public static final int emoji_u1f30a                       =  2131230930;
		public static final int emoji_u1f30b                       =  2131230931;
		public static final int emoji_u1f30c                       =  2131230932;
		public static final int emoji_u1f30d                       =  2131230933;
		public static final int emoji_u1f30e                       =  2131230934;
		public static final int emoji_u1f30f                       =  2131230935;
		public static final int emoji_u1f310                       =  2131230936;
		public static final int emoji_u1f311                       =  2131230937;
		public static final int emoji_u1f312                       =  2131230938;
		public static final int emoji_u1f313                       =  2131230939;
		public static final int emoji_u1f314                       =  2131230940;
		public static final int emoji_u1f315                       =  2131230941;
		public static final int emoji_u1f316                       =  2131230942;
		public static final int emoji_u1f317                       =  2131230943;
		public static final int emoji_u1f318                       =  2131230944;
		public static final int emoji_u1f319                       =  2131230945;
		public static final int emoji_u1f31a                       =  2131230946;
		public static final int emoji_u1f31b                       =  2131230947;
		public static final int emoji_u1f31c                       =  2131230948;
		public static final int emoji_u1f31d                       =  2131230949;
		public static final int emoji_u1f31e                       =  2131230950;
		public static final int emoji_u1f31f                       =  2131230951;
		public static final int emoji_u1f320                       =  2131230952;
		/**
		 * After emoji_u1f320, the suffix restarts at u1f330 while the id just advances by one,
		 * from 2131230952 to 2131230953. Across the whole glyph run, ordering by id and ordering
		 * by field name give the same sequence, so either can key an ordered list of glyphs.
		 */
		public static final int emoji_u1f330                       =  2131230953;
		public static final int emoji_u1f331                       =  2131230954;
		public static final int emoji_u1f332                       =  2131230955;
		public static final int emoji_u1f333                       =  2131230956;
		public static final int emoji_u1f334                       =  2131230957;
		public static final int emoji_u1f335                       =  2131230958;
		/**
		 * emoji_u1f335 = 2131230958 and emoji_u1f337 = 2131230959. No field carries the suffix
		 * u1f336, and the ids close up over the missing name. Position arithmetic based on ids (id
		 * − emoji_u00a9) stays exact, while a count based on the suffix is off by one from here
		 * on.
		 */
		public static final int emoji_u1f337                       =  2131230959;
		public static final int emoji_u1f338                       =  2131230960;
		public static final int emoji_u1f339                       =  2131230961;
		public static final int emoji_u1f33a                       =  2131230962;
		public static final int emoji_u1f33b                       =  2131230963;
		public static final int emoji_u1f33c                       =  2131230964;
		public static final int emoji_u1f33d                       =  2131230965;
		public static final int emoji_u1f33e                       =  2131230966;
		public static final int emoji_u1f33f                       =  2131230967;
		public static final int emoji_u1f340                       =  2131230968;
		public static final int emoji_u1f341                       =  2131230969;
		public static final int emoji_u1f342                       =  2131230970;
		public static final int emoji_u1f343                       =  2131230971;
		public static final int emoji_u1f344                       =  2131230972;
		public static final int emoji_u1f345                       =  2131230973;
		public static final int emoji_u1f346                       =  2131230974;
		public static final int emoji_u1f347                       =  2131230975;
		public static final int emoji_u1f348                       =  2131230976;
		public static final int emoji_u1f349                       =  2131230977;
		public static final int emoji_u1f34a                       =  2131230978;
		public static final int emoji_u1f34b                       =  2131230979;
		public static final int emoji_u1f34c                       =  2131230980;
		public static final int emoji_u1f34d                       =  2131230981;
		public static final int emoji_u1f34e                       =  2131230982;
		public static final int emoji_u1f34f                       =  2131230983;
		public static final int emoji_u1f350                       =  2131230984;
		public static final int emoji_u1f351                       =  2131230985;
		public static final int emoji_u1f352                       =  2131230986;
		public static final int emoji_u1f353                       =  2131230987;
		public static final int emoji_u1f354                       =  2131230988;
		public static final int emoji_u1f355                       =  2131230989;
		public static final int emoji_u1f356                       =  2131230990;
		public static final int emoji_u1f357                       =  2131230991;
		public static final int emoji_u1f358                       =  2131230992;
		public static final int emoji_u1f359                       =  2131230993;
		public static final int emoji_u1f35a                       =  2131230994;
		public static final int emoji_u1f35b                       =  2131230995;
		public static final int emoji_u1f35c                       =  2131230996;
		public static final int emoji_u1f35d                       =  2131230997;
		public static final int emoji_u1f35e                       =  2131230998;
		public static final int emoji_u1f35f                       =  2131230999;
		public static final int emoji_u1f360                       =  2131231000;
		public static final int emoji_u1f361                       =  2131231001;
		public static final int emoji_u1f362                       =  2131231002;
		public static final int emoji_u1f363                       =  2131231003;
		public static final int emoji_u1f364                       =  2131231004;
		public static final int emoji_u1f365                       =  2131231005;
		public static final int emoji_u1f366                       =  2131231006;
		public static final int emoji_u1f367                       =  2131231007;
		public static final int emoji_u1f368                       =  2131231008;
		public static final int emoji_u1f369                       =  2131231009;
		public static final int emoji_u1f36a                       =  2131231010;
		public static final int emoji_u1f36b                       =  2131231011;
		public static final int emoji_u1f36c                       =  2131231012;
		public static final int emoji_u1f36d                       =  2131231013;
		public static final int emoji_u1f36e                       =  2131231014;
		public static final int emoji_u1f36f                       =  2131231015;
		public static final int emoji_u1f370                       =  2131231016;
		public static final int emoji_u1f371                       =  2131231017;
		public static final int emoji_u1f372                       =  2131231018;
		public static final int emoji_u1f373                       =  2131231019;
		public static final int emoji_u1f374                       =  2131231020;
		public static final int emoji_u1f375                       =  2131231021;
		public static final int emoji_u1f376                       =  2131231022;
		public static final int emoji_u1f377                       =  2131231023;
		public static final int emoji_u1f378                       =  2131231024;
		public static final int emoji_u1f379                       =  2131231025;
		public static final int emoji_u1f37a                       =  2131231026;
		public static final int emoji_u1f37b                       =  2131231027;
		public static final int emoji_u1f37c                       =  2131231028;
		/**
		 * emoji_u1f37c (2131231028) is followed by emoji_u1f380 (2131231029), and three suffixes
		 * between them have no field. A suffix-based count drifts three more places here, which is
		 * why the base-offset formula uses the id and not the name.
		 */
		public static final int emoji_u1f380                       =  2131231029;
		public static final int emoji_u1f381                       =  2131231030;
		public static final int emoji_u1f382                       =  2131231031;
		public static final int emoji_u1f383                       =  2131231032;
		public static final int emoji_u1f384                       =  2131231033;
		public static final int emoji_u1f385                       =  2131231034;
		public static final int emoji_u1f386                       =  2131231035;
		public static final int emoji_u1f387                       =  2131231036;
		public static final int emoji_u1f388                       =  2131231037;
		public static final int emoji_u1f389                       =  2131231038;
		public static final int emoji_u1f38a                       =  2131231039;
		public static final int emoji_u1f38b                       =  2131231040;
		public static final int emoji_u1f38c                       =  2131231041;
		public static final int emoji_u1f38d                       =  2131231042;
		public static final int emoji_u1f38e                       =  2131231043;
		public static final int emoji_u1f38f                       =  2131231044;
		public static final int emoji_u1f390                       =  2131231045;
		public static final int emoji_u1f391                       =  2131231046;
		public static final int emoji_u1f392                       =  2131231047;
		public static final int emoji_u1f393                       =  2131231048;
		/**
		 * The suffix jumps again, from u1f393 to u1f3a0, while the ids 2131231048 and 2131231049
		 * remain adjacent.
		 */
		public static final int emoji_u1f3a0                       =  2131231049;
		public static final int emoji_u1f3a1                       =  2131231050;
		public static final int emoji_u1f3a2                       =  2131231051;
		public static final int emoji_u1f3a3                       =  2131231052;
		public static final int emoji_u1f3a4                       =  2131231053;
		public static final int emoji_u1f3a5                       =  2131231054;
		public static final int emoji_u1f3a6                       =  2131231055;
		public static final int emoji_u1f3a7                       =  2131231056;
		public static final int emoji_u1f3a8                       =  2131231057;
		public static final int emoji_u1f3a9                       =  2131231058;
		public static final int emoji_u1f3aa                       =  2131231059;
		public static final int emoji_u1f3ab                       =  2131231060;
		public static final int emoji_u1f3ac                       =  2131231061;
		public static final int emoji_u1f3ad                       =  2131231062;
		public static final int emoji_u1f3ae                       =  2131231063;
		public static final int emoji_u1f3af                       =  2131231064;
		public static final int emoji_u1f3b0                       =  2131231065;
		public static final int emoji_u1f3b1                       =  2131231066;
		public static final int emoji_u1f3b2                       =  2131231067;
		public static final int emoji_u1f3b3                       =  2131231068;
		public static final int emoji_u1f3b4                       =  2131231069;
		public static final int emoji_u1f3b5                       =  2131231070;
		public static final int emoji_u1f3b6                       =  2131231071;
		public static final int emoji_u1f3b7                       =  2131231072;
		public static final int emoji_u1f3b8                       =  2131231073;
		public static final int emoji_u1f3b9                       =  2131231074;
		public static final int emoji_u1f3ba                       =  2131231075;
		public static final int emoji_u1f3bb                       =  2131231076;
		public static final int emoji_u1f3bc                       =  2131231077;
		public static final int emoji_u1f3bd                       =  2131231078;
		public static final int emoji_u1f3be                       =  2131231079;
		public static final int emoji_u1f3bf                       =  2131231080;
		public static final int emoji_u1f3c0                       =  2131231081;
		public static final int emoji_u1f3c1                       =  2131231082;
		public static final int emoji_u1f3c2                       =  2131231083;
		public static final int emoji_u1f3c3                       =  2131231084;
		public static final int emoji_u1f3c4                       =  2131231085;
		/**
		 * No field has the suffix u1f3c5: emoji_u1f3c4 is 2131231085 and emoji_u1f3c6 is
		 * 2131231086. Generating names for every number in a suffix range would hit this hole and
		 * the others like it.
		 */
		public static final int emoji_u1f3c6                       =  2131231086;
		public static final int emoji_u1f3c7                       =  2131231087;
		public static final int emoji_u1f3c8                       =  2131231088;
		public static final int emoji_u1f3c9                       =  2131231089;
		public static final int emoji_u1f3ca                       =  2131231090;
		/**
		 * The suffix jumps from u1f3ca to u1f3e0, while the ids 2131231090 and 2131231091 stay
		 * adjacent. This field sits at offset 231 from emoji_u00a9 (2131231091 − 2131230860).
		 */
		public static final int emoji_u1f3e0                       =  2131231091;
		public static final int emoji_u1f3e1                       =  2131231092;
		public static final int emoji_u1f3e2                       =  2131231093;
		public static final int emoji_u1f3e3                       =  2131231094;
		public static final int emoji_u1f3e4                       =  2131231095;
		public static final int emoji_u1f3e5                       =  2131231096;
		public static final int emoji_u1f3e6                       =  2131231097;
		public static final int emoji_u1f3e7                       =  2131231098;
		public static final int emoji_u1f3e8                       =  2131231099;
		public static final int emoji_u1f3e9                       =  2131231100;
		public static final int emoji_u1f3ea                       =  2131231101;
		public static final int emoji_u1f3eb                       =  2131231102;
		public static final int emoji_u1f3ec                       =  2131231103;
		public static final int emoji_u1f3ed                       =  2131231104;
		public static final int emoji_u1f3ee                       =  2131231105;
		public static final int emoji_u1f3ef                       =  2131231106;
		public static final int emoji_u1f3f0                       =  2131231107;
		/**
		 * emoji_u1f400 = 2131231108, offset 248 from emoji_u00a9. The 63 fields from here to
		 * emoji_u1f43e (2131231170) step by one in both suffix and id: 2131231170 − 2131231108 + 1
		 * = 63.
		 */
		public static final int emoji_u1f400                       =  2131231108;
		public static final int emoji_u1f401                       =  2131231109;
		public static final int emoji_u1f402                       =  2131231110;
		public static final int emoji_u1f403                       =  2131231111;
		public static final int emoji_u1f404                       =  2131231112;
		public static final int emoji_u1f405                       =  2131231113;
		public static final int emoji_u1f406                       =  2131231114;
		public static final int emoji_u1f407                       =  2131231115;
		public static final int emoji_u1f408                       =  2131231116;
		public static final int emoji_u1f409                       =  2131231117;
		public static final int emoji_u1f40a                       =  2131231118;
		public static final int emoji_u1f40b                       =  2131231119;
		public static final int emoji_u1f40c                       =  2131231120;
		public static final int emoji_u1f40d                       =  2131231121;
		public static final int emoji_u1f40e                       =  2131231122;
		public static final int emoji_u1f40f                       =  2131231123;
		public static final int emoji_u1f410                       =  2131231124;
		public static final int emoji_u1f411                       =  2131231125;
		public static final int emoji_u1f412                       =  2131231126;
		public static final int emoji_u1f413                       =  2131231127;
		public static final int emoji_u1f414                       =  2131231128;
		public static final int emoji_u1f415                       =  2131231129;
		public static final int emoji_u1f416                       =  2131231130;
		public static final int emoji_u1f417                       =  2131231131;
		public static final int emoji_u1f418                       =  2131231132;
		public static final int emoji_u1f419                       =  2131231133;
		public static final int emoji_u1f41a                       =  2131231134;
		public static final int emoji_u1f41b                       =  2131231135;
		public static final int emoji_u1f41c                       =  2131231136;
		public static final int emoji_u1f41d                       =  2131231137;
		public static final int emoji_u1f41e                       =  2131231138;
		public static final int emoji_u1f41f                       =  2131231139;
		public static final int emoji_u1f420                       =  2131231140;
		public static final int emoji_u1f421                       =  2131231141;
		public static final int emoji_u1f422                       =  2131231142;
		public static final int emoji_u1f423                       =  2131231143;
		public static final int emoji_u1f424                       =  2131231144;
		public static final int emoji_u1f425                       =  2131231145;
		public static final int emoji_u1f426                       =  2131231146;
		public static final int emoji_u1f427                       =  2131231147;
		public static final int emoji_u1f428                       =  2131231148;
		public static final int emoji_u1f429                       =  2131231149;
		public static final int emoji_u1f42a                       =  2131231150;
		public static final int emoji_u1f42b                       =  2131231151;
		public static final int emoji_u1f42c                       =  2131231152;
		public static final int emoji_u1f42d                       =  2131231153;
		public static final int emoji_u1f42e                       =  2131231154;
		public static final int emoji_u1f42f                       =  2131231155;
		public static final int emoji_u1f430                       =  2131231156;
		public static final int emoji_u1f431                       =  2131231157;
		public static final int emoji_u1f432                       =  2131231158;
		public static final int emoji_u1f433                       =  2131231159;
		public static final int emoji_u1f434                       =  2131231160;
		public static final int emoji_u1f435                       =  2131231161;
		public static final int emoji_u1f436                       =  2131231162;
		public static final int emoji_u1f437                       =  2131231163;
		public static final int emoji_u1f438                       =  2131231164;
		public static final int emoji_u1f439                       =  2131231165;
		public static final int emoji_u1f43a                       =  2131231166;
		public static final int emoji_u1f43b                       =  2131231167;
		public static final int emoji_u1f43c                       =  2131231168;
		public static final int emoji_u1f43d                       =  2131231169;
		public static final int emoji_u1f43e                       =  2131231170;
		/**
		 * Two names are missing back to back here: u1f43f before this field and u1f441 after it.
		 * The ids still run 2131231170, 2131231171, 2131231172 across emoji_u1f43e, emoji_u1f440
		 * and emoji_u1f442.
		 */
		public static final int emoji_u1f440                       =  2131231171;
		/**
		 * From here to emoji_u1f4f7 lies the longest unbroken single-step stretch in the run:
		 * 2131231353 − 2131231172 + 1 = 182 fields, with suffix and id rising together.
		 */
		public static final int emoji_u1f442                       =  2131231172;
		public static final int emoji_u1f443                       =  2131231173;
		public static final int emoji_u1f444                       =  2131231174;
		public static final int emoji_u1f445                       =  2131231175;
		public static final int emoji_u1f446                       =  2131231176;
		public static final int emoji_u1f447                       =  2131231177;
		public static final int emoji_u1f448                       =  2131231178;
		public static final int emoji_u1f449                       =  2131231179;
		public static final int emoji_u1f44a                       =  2131231180;
		public static final int emoji_u1f44b                       =  2131231181;
		public static final int emoji_u1f44c                       =  2131231182;
		public static final int emoji_u1f44d                       =  2131231183;
		public static final int emoji_u1f44e                       =  2131231184;
		public static final int emoji_u1f44f                       =  2131231185;
		public static final int emoji_u1f450                       =  2131231186;
		public static final int emoji_u1f451                       =  2131231187;
		public static final int emoji_u1f452                       =  2131231188;
		public static final int emoji_u1f453                       =  2131231189;
		public static final int emoji_u1f454                       =  2131231190;
		public static final int emoji_u1f455                       =  2131231191;
		public static final int emoji_u1f456                       =  2131231192;
		public static final int emoji_u1f457                       =  2131231193;
		public static final int emoji_u1f458                       =  2131231194;
		public static final int emoji_u1f459                       =  2131231195;
		public static final int emoji_u1f45a                       =  2131231196;
		public static final int emoji_u1f45b                       =  2131231197;
		public static final int emoji_u1f45c                       =  2131231198;
		public static final int emoji_u1f45d                       =  2131231199;
		public static final int emoji_u1f45e                       =  2131231200;
		public static final int emoji_u1f45f                       =  2131231201;
		public static final int emoji_u1f460                       =  2131231202;
		public static final int emoji_u1f461                       =  2131231203;
		public static final int emoji_u1f462                       =  2131231204;
		public static final int emoji_u1f463                       =  2131231205;
		public static final int emoji_u1f464                       =  2131231206;
		public static final int emoji_u1f465                       =  2131231207;
		public static final int emoji_u1f466                       =  2131231208;
		public static final int emoji_u1f467                       =  2131231209;
		public static final int emoji_u1f468                       =  2131231210;
		public static final int emoji_u1f469                       =  2131231211;
		public static final int emoji_u1f46a                       =  2131231212;
		public static final int emoji_u1f46b                       =  2131231213;
		public static final int emoji_u1f46c                       =  2131231214;
		public static final int emoji_u1f46d                       =  2131231215;
		public static final int emoji_u1f46e                       =  2131231216;
		public static final int emoji_u1f46f                       =  2131231217;
		public static final int emoji_u1f470                       =  2131231218;
		public static final int emoji_u1f471                       =  2131231219;
		public static final int emoji_u1f472                       =  2131231220;
		public static final int emoji_u1f473                       =  2131231221;
		public static final int emoji_u1f474                       =  2131231222;
		public static final int emoji_u1f475                       =  2131231223;
		public static final int emoji_u1f476                       =  2131231224;
		public static final int emoji_u1f477                       =  2131231225;
		public static final int emoji_u1f478                       =  2131231226;
		public static final int emoji_u1f479                       =  2131231227;
		public static final int emoji_u1f47a                       =  2131231228;
		public static final int emoji_u1f47b                       =  2131231229;
		public static final int emoji_u1f47c                       =  2131231230;
		public static final int emoji_u1f47d                       =  2131231231;
		public static final int emoji_u1f47e                       =  2131231232;
		public static final int emoji_u1f47f                       =  2131231233;
		public static final int emoji_u1f480                       =  2131231234;
		public static final int emoji_u1f481                       =  2131231235;
		public static final int emoji_u1f482                       =  2131231236;
		public static final int emoji_u1f483                       =  2131231237;
		public static final int emoji_u1f484                       =  2131231238;
		public static final int emoji_u1f485                       =  2131231239;
		public static final int emoji_u1f486                       =  2131231240;
		public static final int emoji_u1f487                       =  2131231241;
		public static final int emoji_u1f488                       =  2131231242;
		public static final int emoji_u1f489                       =  2131231243;
		public static final int emoji_u1f48a                       =  2131231244;
		public static final int emoji_u1f48b                       =  2131231245;
		public static final int emoji_u1f48c                       =  2131231246;
		public static final int emoji_u1f48d                       =  2131231247;
		public static final int emoji_u1f48e                       =  2131231248;
		public static final int emoji_u1f48f                       =  2131231249;
		public static final int emoji_u1f490                       =  2131231250;
		public static final int emoji_u1f491                       =  2131231251;
		public static final int emoji_u1f492                       =  2131231252;
		public static final int emoji_u1f493                       =  2131231253;
		public static final int emoji_u1f494                       =  2131231254;
		public static final int emoji_u1f495                       =  2131231255;
		public static final int emoji_u1f496                       =  2131231256;
		public static final int emoji_u1f497                       =  2131231257;
		public static final int emoji_u1f498                       =  2131231258;
		public static final int emoji_u1f499                       =  2131231259;
		public static final int emoji_u1f49a                       =  2131231260;
		public static final int emoji_u1f49b                       =  2131231261;
		public static final int emoji_u1f49c                       =  2131231262;
		public static final int emoji_u1f49d                       =  2131231263;
		public static final int emoji_u1f49e                       =  2131231264;
		public static final int emoji_u1f49f                       =  2131231265;
		public static final int emoji_u1f4a0                       =  2131231266;
		public static final int emoji_u1f4a1                       =  2131231267;
		public static final int emoji_u1f4a2                       =  2131231268;
		public static final int emoji_u1f4a3                       =  2131231269;
		public static final int emoji_u1f4a4                       =  2131231270;
		public static final int emoji_u1f4a5                       =  2131231271;
		public static final int emoji_u1f4a6                       =  2131231272;
		public static final int emoji_u1f4a7                       =  2131231273;
		public static final int emoji_u1f4a8                       =  2131231274;
		public static final int emoji_u1f4a9                       =  2131231275;
		public static final int emoji_u1f4aa                       =  2131231276;
		public static final int emoji_u1f4ab                       =  2131231277;
		public static final int emoji_u1f4ac                       =  2131231278;
		public static final int emoji_u1f4ad                       =  2131231279;
		public static final int emoji_u1f4ae                       =  2131231280;
		public static final int emoji_u1f4af                       =  2131231281;
		public static final int emoji_u1f4b0                       =  2131231282;
		public static final int emoji_u1f4b1                       =  2131231283;
		public static final int emoji_u1f4b2                       =  2131231284;
		public static final int emoji_u1f4b3                       =  2131231285;
		public static final int emoji_u1f4b4                       =  2131231286;
		public static final int emoji_u1f4b5                       =  2131231287;
		public static final int emoji_u1f4b6                       =  2131231288;
		public static final int emoji_u1f4b7                       =  2131231289;
		public static final int emoji_u1f4b8                       =  2131231290;
		public static final int emoji_u1f4b9                       =  2131231291;
		public static final int emoji_u1f4ba                       =  2131231292;
		public static final int emoji_u1f4bb                       =  2131231293;
		public static final int emoji_u1f4bc                       =  2131231294;
		public static final int emoji_u1f4bd                       =  2131231295;
		public static final int emoji_u1f4be                       =  2131231296;
		public static final int emoji_u1f4bf                       =  2131231297;
		/**
		 * The midpoint of the 876 glyph positions is 438, and 2131230860 + 438 = 2131231298, which
		 * is this field. When halving a range of these ids, compute low + (high − low) / 2. The
		 * form (low + high) / 2 overflows int, because every id here is above 1073741823.
		 */
		public static final int emoji_u1f4c0                       =  2131231298;
		public static final int emoji_u1f4c1                       =  2131231299;
		public static final int emoji_u1f4c2                       =  2131231300;
		public static final int emoji_u1f4c3                       =  2131231301;
		public static final int emoji_u1f4c4                       =  2131231302;
		public static final int emoji_u1f4c5                       =  2131231303;
		public static final int emoji_u1f4c6                       =  2131231304;
		public static final int emoji_u1f4c7                       =  2131231305;
		public static final int emoji_u1f4c8                       =  2131231306;
		public static final int emoji_u1f4c9                       =  2131231307;
		public static final int emoji_u1f4ca                       =  2131231308;
		public static final int emoji_u1f4cb                       =  2131231309;
		public static final int emoji_u1f4cc                       =  2131231310;
		public static final int emoji_u1f4cd                       =  2131231311;
		public static final int emoji_u1f4ce                       =  2131231312;
		public static final int emoji_u1f4cf                       =  2131231313;
		public static final int emoji_u1f4d0                       =  2131231314;
		public static final int emoji_u1f4d1                       =  2131231315;
		public static final int emoji_u1f4d2                       =  2131231316;
		public static final int emoji_u1f4d3                       =  2131231317;
		public static final int emoji_u1f4d4                       =  2131231318;
		public static final int emoji_u1f4d5                       =  2131231319;
		public static final int emoji_u1f4d6                       =  2131231320;
		public static final int emoji_u1f4d7                       =  2131231321;
		public static final int emoji_u1f4d8                       =  2131231322;
		public static final int emoji_u1f4d9                       =  2131231323;
		public static final int emoji_u1f4da                       =  2131231324;
		public static final int emoji_u1f4db                       =  2131231325;
		public static final int emoji_u1f4dc                       =  2131231326;
		public static final int emoji_u1f4dd                       =  2131231327;
		public static final int emoji_u1f4de                       =  2131231328;
		public static final int emoji_u1f4df                       =  2131231329;
		public static final int emoji_u1f4e0                       =  2131231330;
		public static final int emoji_u1f4e1                       =  2131231331;
		public static final int emoji_u1f4e2                       =  2131231332;
		public static final int emoji_u1f4e3                       =  2131231333;
		public static final int emoji_u1f4e4                       =  2131231334;
		public static final int emoji_u1f4e5                       =  2131231335;
		public static final int emoji_u1f4e6                       =  2131231336;
		public static final int emoji_u1f4e7                       =  2131231337;
		public static final int emoji_u1f4e8                       =  2131231338;
		public static final int emoji_u1f4e9                       =  2131231339;
		public static final int emoji_u1f4ea                       =  2131231340;
		public static final int emoji_u1f4eb                       =  2131231341;
		public static final int emoji_u1f4ec                       =  2131231342;
		public static final int emoji_u1f4ed                       =  2131231343;
		public static final int emoji_u1f4ee                       =  2131231344;
		public static final int emoji_u1f4ef                       =  2131231345;
		public static final int emoji_u1f4f0                       =  2131231346;
		public static final int emoji_u1f4f1                       =  2131231347;
		public static final int emoji_u1f4f2                       =  2131231348;
		public static final int emoji_u1f4f3                       =  2131231349;
		public static final int emoji_u1f4f4                       =  2131231350;
		public static final int emoji_u1f4f5                       =  2131231351;
		public static final int emoji_u1f4f6                       =  2131231352;
		public static final int emoji_u1f4f7                       =  2131231353;
		/**
		 * emoji_u1f4f7 (2131231353) and emoji_u1f4f9 (2131231354) are adjacent ids, and no field
		 * has the suffix u1f4f8.
		 */
		public static final int emoji_u1f4f9                       =  2131231354;
		public static final int emoji_u1f4fa                       =  2131231355;
		public static final int emoji_u1f4fb                       =  2131231356;
		public static final int emoji_u1f4fc                       =  2131231357;
		/**
		 * The suffix jumps from u1f4fc to u1f500 while the ids 2131231357 and 2131231358 stay
		 * adjacent. The stretch from here to emoji_u1f53d (2131231419) holds 62 single-step
		 * fields.
		 */
		public static final int emoji_u1f500                       =  2131231358;
		public static final int emoji_u1f501                       =  2131231359;
		public static final int emoji_u1f502                       =  2131231360;
		public static final int emoji_u1f503                       =  2131231361;
		public static final int emoji_u1f504                       =  2131231362;
		public static final int emoji_u1f505                       =  2131231363;
		public static final int emoji_u1f506                       =  2131231364;
		public static final int emoji_u1f507                       =  2131231365;
		public static final int emoji_u1f508                       =  2131231366;
		public static final int emoji_u1f509                       =  2131231367;
		public static final int emoji_u1f50a                       =  2131231368;
		public static final int emoji_u1f50b                       =  2131231369;
		public static final int emoji_u1f50c                       =  2131231370;
		public static final int emoji_u1f50d                       =  2131231371;
		public static final int emoji_u1f50e                       =  2131231372;
		public static final int emoji_u1f50f                       =  2131231373;
		public static final int emoji_u1f510                       =  2131231374;
		public static final int emoji_u1f511                       =  2131231375;
		public static final int emoji_u1f512                       =  2131231376;
		public static final int emoji_u1f513                       =  2131231377;
		public static final int emoji_u1f514                       =  2131231378;
		public static final int emoji_u1f515                       =  2131231379;
		public static final int emoji_u1f516                       =  2131231380;
		public static final int emoji_u1f517                       =  2131231381;
		public static final int emoji_u1f518                       =  2131231382;
		public static final int emoji_u1f519                       =  2131231383;
		public static final int emoji_u1f51a                       =  2131231384;
		public static final int emoji_u1f51b                       =  2131231385;
		public static final int emoji_u1f51c                       =  2131231386;
		public static final int emoji_u1f51d                       =  2131231387;
		public static final int emoji_u1f51e                       =  2131231388;
		public static final int emoji_u1f51f                       =  2131231389;
		public static final int emoji_u1f520                       =  2131231390;
		public static final int emoji_u1f521                       =  2131231391;
		public static final int emoji_u1f522                       =  2131231392;
		public static final int emoji_u1f523                       =  2131231393;
		public static final int emoji_u1f524                       =  2131231394;
		public static final int emoji_u1f525                       =  2131231395;
		public static final int emoji_u1f526                       =  2131231396;
		public static final int emoji_u1f527                       =  2131231397;
		public static final int emoji_u1f528                       =  2131231398;
		public static final int emoji_u1f529                       =  2131231399;
		public static final int emoji_u1f52a                       =  2131231400;
		public static final int emoji_u1f52b                       =  2131231401;
		public static final int emoji_u1f52c                       =  2131231402;
		public static final int emoji_u1f52d                       =  2131231403;
		public static final int emoji_u1f52e                       =  2131231404;
		public static final int emoji_u1f52f                       =  2131231405;
		public static final int emoji_u1f530                       =  2131231406;
		public static final int emoji_u1f531                       =  2131231407;
		public static final int emoji_u1f532                       =  2131231408;
		public static final int emoji_u1f533                       =  2131231409;
		public static final int emoji_u1f534                       =  2131231410;
		public static final int emoji_u1f535                       =  2131231411;
		public static final int emoji_u1f536                       =  2131231412;
		public static final int emoji_u1f537                       =  2131231413;
		public static final int emoji_u1f538                       =  2131231414;
		public static final int emoji_u1f539                       =  2131231415;
		public static final int emoji_u1f53a                       =  2131231416;
		public static final int emoji_u1f53b                       =  2131231417;
		public static final int emoji_u1f53c                       =  2131231418;
		public static final int emoji_u1f53d                       =  2131231419;
		/**
		 * The suffix jumps from u1f53d to u1f550. The next 24 fields, up to emoji_u1f567 at
		 * 2131231443, again step by one in both suffix and id: 2131231443 − 2131231420 + 1 = 24.
		 */
		public static final int emoji_u1f550                       =  2131231420;
		public static final int emoji_u1f551                       =  2131231421;
		public static final int emoji_u1f552                       =  2131231422;
		public static final int emoji_u1f553                       =  2131231423;
		public static final int emoji_u1f554                       =  2131231424;
		public static final int emoji_u1f555                       =  2131231425;
		public static final int emoji_u1f556                       =  2131231426;
		public static final int emoji_u1f557                       =  2131231427;
		public static final int emoji_u1f558                       =  2131231428;
		public static final int emoji_u1f559                       =  2131231429;
		public static final int emoji_u1f55a                       =  2131231430;
		public static final int emoji_u1f55b                       =  2131231431;
		public static final int emoji_u1f55c                       =  2131231432;
		public static final int emoji_u1f55d                       =  2131231433;
		public static final int emoji_u1f55e                       =  2131231434;
		public static final int emoji_u1f55f                       =  2131231435;
		public static final int emoji_u1f560                       =  2131231436;
		public static final int emoji_u1f561                       =  2131231437;
		public static final int emoji_u1f562                       =  2131231438;
		public static final int emoji_u1f563                       =  2131231439;
		public static final int emoji_u1f564                       =  2131231440;
		public static final int emoji_u1f565                       =  2131231441;
		public static final int emoji_u1f566                       =  2131231442;
		public static final int emoji_u1f567                       =  2131231443;
		/**
		 * After emoji_u1f567 (2131231443), the suffix leaps to u1f5fb while the id moves only to
		 * 2131231444.
		 */
		public static final int emoji_u1f5fb                       =  2131231444;
		public static final int emoji_u1f5fc                       =  2131231445;
		public static final int emoji_u1f5fd                       =  2131231446;
		public static final int emoji_u1f5fe                       =  2131231447;
		public static final int emoji_u1f5ff                       =  2131231448;
		/**
		 * emoji_u1f600 = 2131231449, offset 589 from emoji_u00a9. The 65 fields from here to
		 * emoji_u1f640 (2131231513) step by one in both suffix and id: 2131231513 − 2131231449 + 1
		 * = 65.
		 */
		public static final int emoji_u1f600                       =  2131231449;
		public static final int emoji_u1f601                       =  2131231450;
		public static final int emoji_u1f602                       =  2131231451;
		public static final int emoji_u1f603                       =  2131231452;
		public static final int emoji_u1f604                       =  2131231453;
		public static final int emoji_u1f605                       =  2131231454;
		public static final int emoji_u1f606                       =  2131231455;
		public static final int emoji_u1f607                       =  2131231456;
		public static final int emoji_u1f608                       =  2131231457;
		public static final int emoji_u1f609                       =  2131231458;
		public static final int emoji_u1f60a                       =  2131231459;
		public static final int emoji_u1f60b                       =  2131231460;
		public static final int emoji_u1f60c                       =  2131231461;
		public static final int emoji_u1f60d                       =  2131231462;
		public static final int emoji_u1f60e                       =  2131231463;
		public static final int emoji_u1f60f                       =  2131231464;
		public static final int emoji_u1f610                       =  2131231465;
		public static final int emoji_u1f611                       =  2131231466;
		public static final int emoji_u1f612                       =  2131231467;
		public static final int emoji_u1f613                       =  2131231468;
		public static final int emoji_u1f614                       =  2131231469;
		public static final int emoji_u1f615                       =  2131231470;
		public static final int emoji_u1f616                       =  2131231471;
		public static final int emoji_u1f617                       =  2131231472;
		public static final int emoji_u1f618                       =  2131231473;
		public static final int emoji_u1f619                       =  2131231474;
		public static final int emoji_u1f61a                       =  2131231475;
		public static final int emoji_u1f61b                       =  2131231476;
		public static final int emoji_u1f61c                       =  2131231477;
		public static final int emoji_u1f61d                       =  2131231478;
		public static final int emoji_u1f61e                       =  2131231479;
		public static final int emoji_u1f61f                       =  2131231480;
		public static final int emoji_u1f620                       =  2131231481;
		public static final int emoji_u1f621                       =  2131231482;
		public static final int emoji_u1f622                       =  2131231483;
		public static final int emoji_u1f623                       =  2131231484;
		public static final int emoji_u1f624                       =  2131231485;
		public static final int emoji_u1f625                       =  2131231486;
		public static final int emoji_u1f626                       =  2131231487;
		public static final int emoji_u1f627                       =  2131231488;
		public static final int emoji_u1f628                       =  2131231489;
		public static final int emoji_u1f629                       =  2131231490;
		public static final int emoji_u1f62a                       =  2131231491;
		public static final int emoji_u1f62b                       =  2131231492;
		public static final int emoji_u1f62c                       =  2131231493;
		public static final int emoji_u1f62d                       =  2131231494;
		public static final int emoji_u1f62e                       =  2131231495;
		public static final int emoji_u1f62f                       =  2131231496;
		public static final int emoji_u1f630                       =  2131231497;
		public static final int emoji_u1f631                       =  2131231498;
		public static final int emoji_u1f632                       =  2131231499;
		public static final int emoji_u1f633                       =  2131231500;
		public static final int emoji_u1f634                       =  2131231501;
		public static final int emoji_u1f635                       =  2131231502;
		public static final int emoji_u1f636                       =  2131231503;
		public static final int emoji_u1f637                       =  2131231504;
		public static final int emoji_u1f638                       =  2131231505;
		public static final int emoji_u1f639                       =  2131231506;
		public static final int emoji_u1f63a                       =  2131231507;
		public static final int emoji_u1f63b                       =  2131231508;
		public static final int emoji_u1f63c                       =  2131231509;
		public static final int emoji_u1f63d                       =  2131231510;
		public static final int emoji_u1f63e                       =  2131231511;
		public static final int emoji_u1f63f                       =  2131231512;
		public static final int emoji_u1f640                       =  2131231513;
		/**
		 * The suffixes u1f641 to u1f644 have no fields, so emoji_u1f640 (2131231513) and
		 * emoji_u1f645 (2131231514) are adjacent ids.
		 */
		public static final int emoji_u1f645                       =  2131231514;
		public static final int emoji_u1f646                       =  2131231515;
		public static final int emoji_u1f647                       =  2131231516;
		public static final int emoji_u1f648                       =  2131231517;
		public static final int emoji_u1f649                       =  2131231518;
		public static final int emoji_u1f64a                       =  2131231519;
		public static final int emoji_u1f64b                       =  2131231520;
		public static final int emoji_u1f64c                       =  2131231521;
		public static final int emoji_u1f64d                       =  2131231522;
		public static final int emoji_u1f64e                       =  2131231523;
		public static final int emoji_u1f64f                       =  2131231524;
		/**
		 * After emoji_u1f64f (2131231524), the suffix jumps to u1f680 (2131231525). The stretch
		 * from here to emoji_u1f6c5 at 2131231594 holds 70 fields, one step each: 2131231594 −
		 * 2131231525 + 1 = 70.
		 */
		public static final int emoji_u1f680                       =  2131231525;
		public static final int emoji_u1f681                       =  2131231526;
		public static final int emoji_u1f682                       =  2131231527;
		public static final int emoji_u1f683                       =  2131231528;
		public static final int emoji_u1f684                       =  2131231529;
		public static final int emoji_u1f685                       =  2131231530;
		public static final int emoji_u1f686                       =  2131231531;
		public static final int emoji_u1f687                       =  2131231532;
		public static final int emoji_u1f688                       =  2131231533;
		public static final int emoji_u1f689                       =  2131231534;
		public static final int emoji_u1f68a                       =  2131231535;
		public static final int emoji_u1f68b                       =  2131231536;
		public static final int emoji_u1f68c                       =  2131231537;
		public static final int emoji_u1f68d                       =  2131231538;
		public static final int emoji_u1f68e                       =  2131231539;
		public static final int emoji_u1f68f                       =  2131231540;
		public static final int emoji_u1f690                       =  2131231541;
		public static final int emoji_u1f691                       =  2131231542;
		public static final int emoji_u1f692                       =  2131231543;
		public static final int emoji_u1f693                       =  2131231544;
		public static final int emoji_u1f694                       =  2131231545;
		public static final int emoji_u1f695                       =  2131231546;
		public static final int emoji_u1f696                       =  2131231547;
		public static final int emoji_u1f697                       =  2131231548;
		public static final int emoji_u1f698                       =  2131231549;
		public static final int emoji_u1f699                       =  2131231550;
		public static final int emoji_u1f69a                       =  2131231551;
		public static final int emoji_u1f69b                       =  2131231552;
		public static final int emoji_u1f69c                       =  2131231553;
		public static final int emoji_u1f69d                       =  2131231554;
		public static final int emoji_u1f69e                       =  2131231555;
		public static final int emoji_u1f69f                       =  2131231556;
		public static final int emoji_u1f6a0                       =  2131231557;
		public static final int emoji_u1f6a1                       =  2131231558;
		public static final int emoji_u1f6a2                       =  2131231559;
		public static final int emoji_u1f6a3                       =  2131231560;
		public static final int emoji_u1f6a4                       =  2131231561;
		public static final int emoji_u1f6a5                       =  2131231562;
		public static final int emoji_u1f6a6                       =  2131231563;
		public static final int emoji_u1f6a7                       =  2131231564;
		public static final int emoji_u1f6a8                       =  2131231565;
		public static final int emoji_u1f6a9                       =  2131231566;
		public static final int emoji_u1f6aa                       =  2131231567;
		public static final int emoji_u1f6ab                       =  2131231568;
		public static final int emoji_u1f6ac                       =  2131231569;
		public static final int emoji_u1f6ad                       =  2131231570;
		public static final int emoji_u1f6ae                       =  2131231571;
		public static final int emoji_u1f6af                       =  2131231572;
		public static final int emoji_u1f6b0                       =  2131231573;
		public static final int emoji_u1f6b1                       =  2131231574;
		public static final int emoji_u1f6b2                       =  2131231575;
		public static final int emoji_u1f6b3                       =  2131231576;
		public static final int emoji_u1f6b4                       =  2131231577;
		public static final int emoji_u1f6b5                       =  2131231578;
		public static final int emoji_u1f6b6                       =  2131231579;
		public static final int emoji_u1f6b7                       =  2131231580;
		public static final int emoji_u1f6b8                       =  2131231581;
		public static final int emoji_u1f6b9                       =  2131231582;
		public static final int emoji_u1f6ba                       =  2131231583;
		public static final int emoji_u1f6bb                       =  2131231584;
		public static final int emoji_u1f6bc                       =  2131231585;
		public static final int emoji_u1f6bd                       =  2131231586;
		public static final int emoji_u1f6be                       =  2131231587;
		public static final int emoji_u1f6bf                       =  2131231588;
		public static final int emoji_u1f6c0                       =  2131231589;
		public static final int emoji_u1f6c1                       =  2131231590;
		public static final int emoji_u1f6c2                       =  2131231591;
		public static final int emoji_u1f6c3                       =  2131231592;
		public static final int emoji_u1f6c4                       =  2131231593;
		public static final int emoji_u1f6c5                       =  2131231594;
		/**
		 * Four-character suffixes start here. They sort after every u1f name because String order
		 * compares the first differing character, '2' against '1', and ignores length. The ids
		 * continue the run without a break: 2131231594, then 2131231595.
		 */
		public static final int emoji_u2002                        =  2131231595;
		public static final int emoji_u2003                        =  2131231596;
		/**
		 * No field has the suffix u2004: emoji_u2003 is 2131231596 and emoji_u2005 is 2131231597.
		 */
		public static final int emoji_u2005                        =  2131231597;
		public static final int emoji_u203c                        =  2131231598;
		public static final int emoji_u2049                        =  2131231599;
		public static final int emoji_u20e3                        =  2131231600;
		public static final int emoji_u2122                        =  2131231601;
		public static final int emoji_u2139                        =  2131231602;
		public static final int emoji_u2194                        =  2131231603;
		public static final int emoji_u2195                        =  2131231604;
		public static final int emoji_u2196                        =  2131231605;
		public static final int emoji_u2197                        =  2131231606;
		public static final int emoji_u2198                        =  2131231607;
		public static final int emoji_u2199                        =  2131231608;
		public static final int emoji_u21a9                        =  2131231609;
		public static final int emoji_u21aa                        =  2131231610;
		public static final int emoji_u231a                        =  2131231611;
		public static final int emoji_u231b                        =  2131231612;
		public static final int emoji_u23e9                        =  2131231613;
		public static final int emoji_u23ea                        =  2131231614;
		public static final int emoji_u23eb                        =  2131231615;
		public static final int emoji_u23ec                        =  2131231616;
		public static final int emoji_u23f0                        =  2131231617;
		public static final int emoji_u23f3                        =  2131231618;
		public static final int emoji_u24c2                        =  2131231619;
		public static final int emoji_u25aa                        =  2131231620;
		public static final int emoji_u25ab                        =  2131231621;
		public static final int emoji_u25b6                        =  2131231622;
		public static final int emoji_u25c0                        =  2131231623;
		public static final int emoji_u25fb                        =  2131231624;
		public static final int emoji_u25fc                        =  2131231625;
		public static final int emoji_u25fd                        =  2131231626;
		public static final int emoji_u25fe                        =  2131231627;
		public static final int emoji_u2600                        =  2131231628;
		public static final int emoji_u2601                        =  2131231629;
		public static final int emoji_u260e                        =  2131231630;
		public static final int emoji_u2611                        =  2131231631;
		public static final int emoji_u2614                        =  2131231632;
		public static final int emoji_u2615                        =  2131231633;
		public static final int emoji_u261d                        =  2131231634;
		public static final int emoji_u263a                        =  2131231635;
		/**
		 * emoji_u2648 to emoji_u2653 are twelve consecutive fields, 2131231636 to 2131231647, with
		 * suffix and id both rising by one across them.
		 */
		public static final int emoji_u2648                        =  2131231636;
		public static final int emoji_u2649                        =  2131231637;
		public static final int emoji_u264a                        =  2131231638;
		public static final int emoji_u264b                        =  2131231639;
		public static final int emoji_u264c                        =  2131231640;
		public static final int emoji_u264d                        =  2131231641;
		public static final int emoji_u264e                        =  2131231642;
		public static final int emoji_u264f                        =  2131231643;
		public static final int emoji_u2650                        =  2131231644;
		public static final int emoji_u2651                        =  2131231645;
		public static final int emoji_u2652                        =  2131231646;
		public static final int emoji_u2653                        =  2131231647;
		public static final int emoji_u2660                        =  2131231648;
		public static final int emoji_u2663                        =  2131231649;
		public static final int emoji_u2665                        =  2131231650;
		public static final int emoji_u2666                        =  2131231651;
		public static final int emoji_u2668                        =  2131231652;
		public static final int emoji_u267b                        =  2131231653;
		public static final int emoji_u267f                        =  2131231654;
		public static final int emoji_u2693                        =  2131231655;
		public static final int emoji_u26a0                        =  2131231656;
		public static final int emoji_u26a1                        =  2131231657;
		public static final int emoji_u26aa                        =  2131231658;
		public static final int emoji_u26ab                        =  2131231659;
		public static final int emoji_u26bd                        =  2131231660;
		public static final int emoji_u26be                        =  2131231661;
		public static final int emoji_u26c4                        =  2131231662;
		public static final int emoji_u26c5                        =  2131231663;
		public static final int emoji_u26ce                        =  2131231664;
		public static final int emoji_u26d4                        =  2131231665;
		public static final int emoji_u26ea                        =  2131231666;
		public static final int emoji_u26f2                        =  2131231667;
		public static final int emoji_u26f3                        =  2131231668;
		public static final int emoji_u26f5                        =  2131231669;
		public static final int emoji_u26fa                        =  2131231670;
		public static final int emoji_u26fd                        =  2131231671;
		public static final int emoji_u2702                        =  2131231672;
		public static final int emoji_u2705                        =  2131231673;
		public static final int emoji_u2708                        =  2131231674;
		public static final int emoji_u2709                        =  2131231675;
		public static final int emoji_u270a                        =  2131231676;
		public static final int emoji_u270b                        =  2131231677;
		public static final int emoji_u270c                        =  2131231678;
		public static final int emoji_u270f                        =  2131231679;
		public static final int emoji_u2712                        =  2131231680;
		public static final int emoji_u2714                        =  2131231681;
		public static final int emoji_u2716                        =  2131231682;
		public static final int emoji_u2728                        =  2131231683;
		public static final int emoji_u2733                        =  2131231684;
		public static final int emoji_u2734                        =  2131231685;
		public static final int emoji_u2744                        =  2131231686;
		public static final int emoji_u2747                        =  2131231687;
		public static final int emoji_u274c                        =  2131231688;
		public static final int emoji_u274e                        =  2131231689;
		public static final int emoji_u2753                        =  2131231690;
		public static final int emoji_u2754                        =  2131231691;
		public static final int emoji_u2755                        =  2131231692;
		public static final int emoji_u2757                        =  2131231693;
		public static final int emoji_u2762                        =  2131231694;
		public static final int emoji_u2764                        =  2131231695;
		public static final int emoji_u2795                        =  2131231696;
		public static final int emoji_u2796                        =  2131231697;
		public static final int emoji_u2797                        =  2131231698;
		public static final int emoji_u27a1                        =  2131231699;
		public static final int emoji_u27b0                        =  2131231700;
		public static final int emoji_u27bf                        =  2131231701;
		public static final int emoji_u2934                        =  2131231702;
		public static final int emoji_u2935                        =  2131231703;
		public static final int emoji_u2b05                        =  2131231704;
		public static final int emoji_u2b06                        =  2131231705;
		public static final int emoji_u2b07                        =  2131231706;
		public static final int emoji_u2b1b                        =  2131231707;
		public static final int emoji_u2b1c                        =  2131231708;
		public static final int emoji_u2b50                        =  2131231709;
		public static final int emoji_u2b55                        =  2131231710;
		/**
		 * emoji_u3030, emoji_u303d, emoji_u3297 and emoji_u3299 are the last four-character
		 * suffixes, holding 2131231711 to 2131231714.
		 */
		public static final int emoji_u3030                        =  2131231711;
		public static final int emoji_u303d                        =  2131231712;
		public static final int emoji_u3297                        =  2131231713;
		public static final int emoji_u3299                        =  2131231714;
		/**
		 * Suffixes starting with 'f' come last in the run because 'f' sorts after '3' in String
		 * order. The ten fields emoji_ufe4e5 to emoji_ufe4ee hold 2131231715 to 2131231724.
		 */
		public static final int emoji_ufe4e5                       =  2131231715;
		public static final int emoji_ufe4e6                       =  2131231716;
		public static final int emoji_ufe4e7                       =  2131231717;
		public static final int emoji_ufe4e8                       =  2131231718;
		public static final int emoji_ufe4e9                       =  2131231719;
		public static final int emoji_ufe4ea                       =  2131231720;
		public static final int emoji_ufe4eb                       =  2131231721;
		public static final int emoji_ufe4ec                       =  2131231722;
		public static final int emoji_ufe4ed                       =  2131231723;
		public static final int emoji_ufe4ee                       =  2131231724;
		/**
		 * emoji_ufe82c (2131231725) follows emoji_ufe4ee. No field has the suffix ufe82d, so
		 * emoji_ufe82e is 2131231726. The run ends with emoji_ufe837 at 2131231735, the 876th
		 * glyph and position 875.
		 */
		public static final int emoji_ufe82c                       =  2131231725;
		public static final int emoji_ufe82e                       =  2131231726;
		public static final int emoji_ufe82f                       =  2131231727;
		public static final int emoji_ufe830                       =  2131231728;
		public static final int emoji_ufe831                       =  2131231729;
		public static final int emoji_ufe832                       =  2131231730;
		public static final int emoji_ufe833                       =  2131231731;
		public static final int emoji_ufe834                       =  2131231732;
		public static final int emoji_ufe835                       =  2131231733;
		public static final int emoji_ufe836                       =  2131231734;
		public static final int emoji_ufe837                       =  2131231735;
		/**
		 * The values jump after the glyph run: 2131231840 − 2131231735 = 105. That leaves 104
		 * values between emoji_ufe837 and this field that no field here holds. A range test over
		 * the glyph run therefore never matches these icon ids.
		 */
		public static final int ic_emoji_dark                      =  2131231840;
		public static final int ic_emoji_light                     =  2131231841;
		/**
		 * Six categories follow, each with three consecutive ids in the order base, _activated,
		 * _normal: nature, objects, people, places, recent and symbols. Together they fill
		 * 2131231842 to 2131231859 (6 × 3 = 18 values). For each category, _activated is the base
		 * + 1 and _normal the base + 2. For example, ic_emoji_places_light is 2131231851, then
		 * 2131231852, then 2131231853. These names say people where ArrayIds says faces, so the
		 * two groups cannot be matched by name swap alone.
		 */
		public static final int ic_emoji_nature_light              =  2131231842;
		public static final int ic_emoji_nature_light_activated    =  2131231843;
		public static final int ic_emoji_nature_light_normal       =  2131231844;
		public static final int ic_emoji_objects_light             =  2131231845;
		public static final int ic_emoji_objects_light_activated   =  2131231846;
		public static final int ic_emoji_objects_light_normal      =  2131231847;
		public static final int ic_emoji_people_light              =  2131231848;
		public static final int ic_emoji_people_light_activated    =  2131231849;
		public static final int ic_emoji_people_light_normal       =  2131231850;
		public static final int ic_emoji_places_light              =  2131231851;
		public static final int ic_emoji_places_light_activated    =  2131231852;
		public static final int ic_emoji_places_light_normal       =  2131231853;
		public static final int ic_emoji_recent_light              =  2131231854;
		public static final int ic_emoji_recent_light_activated    =  2131231855;
		public static final int ic_emoji_recent_light_normal       =  2131231856;
		public static final int ic_emoji_symbols_light             =  2131231857;
		public static final int ic_emoji_symbols_light_activated   =  2131231858;
		public static final int ic_emoji_symbols_light_normal      =  2131231859;
		/**
		 * ic_ime_dark and ic_ime_light are adjacent (2131231877 and 2131231878), as are
		 * ic_emoji_dark and ic_emoji_light (2131231840 and 2131231841). The two pairs themselves
		 * sit 37 apart (2131231877 − 2131231840).
		 */
		public static final int ic_ime_dark                        =  2131231877;
		public static final int ic_ime_light                       =  2131231878;
		/**
		 * More holes: 2131231879 is unused between ic_ime_light and ic_launcher. The values
		 * 2131231881 to 2131231884 are unused between ic_launcher and ic_no_emoji_history_light
		 * (2131231885).
		 */
		public static final int ic_launcher                        =  2131231880;
		public static final int ic_no_emoji_history_light          =  2131231885;
		/**
		 * person_image_empty (2131232011) and sym_keyboard_delete_holo (2131232031) are 20 apart
		 * and well above the emoji icons. Nothing in their values ties them to the glyph run.
		 */
		public static final int person_image_empty                 =  2131232011;
		public static final int sym_keyboard_delete_holo           =  2131232031;
		/**
		 * tab_btn_bg, tab_btn_bg_normal and tab_btn_bg_pressed are three consecutive ids,
		 * 2131232032 to 2131232034. tab_btn_bg_pressed is the largest drawable id in the group.
		 */
		public static final int tab_btn_bg                         =  2131232032;
		public static final int tab_btn_bg_normal                  =  2131232033;
		public static final int tab_btn_bg_pressed                 =  2131232034;
		/**
		 * background_tab = 2131230817 is the smallest drawable id, 41 below emoji_bg (2131230858),
		 * yet it is declared last. Its value matches its place first in alphabetical order; only
		 * its declaration position is out of step. Code that treats the first declared field as
		 * the minimum, or declaration order as value order, does not hold for this field.
		 * Reflection gives no field-order promise either.
		 */
		public static final int background_tab                     =  2131230817;
		
	}

	/**
	 * Five layout ids. emoji_cell, emoji_gridview, emoji_layout and emoji_recent are consecutive,
	 * 2131427418 to 2131427421. fragment_main follows at 2131427425, leaving 2131427422 to
	 * 2131427424 without a field. These are the largest ids in the file, and each differs from
	 * every id in the other groups. A single switch can mix them with view or drawable ids without
	 * a duplicate-label compile error.
	 */
	public static final class LayoutIds {
		public static final int					emoji_cell					= 2131427418;
		/**
		 * A layout id, not a view id. ViewIds.gridview is a separate number (2131296435). Passing
		 * one where the other is expected still compiles, because both are plain int.
		 */
		public static final int					emoji_gridview				= 2131427419;
		public static final int					emoji_layout				= 2131427420;
		/**
		 * Same simple name as ArrayIds.emoji_recent but a different value: 2131427421 against
		 * 2130903046.
		 */
		public static final int					emoji_recent				= 2131427421;
		public static final int					fragment_main				= 2131427425;
	}

	/**
	 * Pairs an int array of attribute ids with named indexes into it. The array holds eleven
	 * consecutive values, 2130968976 to 2130968986. The eleven index constants run 0 to 10 in the
	 * alphabetical order of their suffixes. So
	 * PagerSlidingTabStrip[PagerSlidingTabStrip_pstsIndicatorColor] reads element 2, which is
	 * 2130968978. An index outside 0 to 10 throws ArrayIndexOutOfBoundsException.
	 */
	public static final class StyleableAttrs {
		/**
		 * This is the only field in the file that is not a compile-time constant. The array is
		 * created once when StyleableAttrs is initialised, and every reader shares that object.
		 * final fixes only the reference, so an element written through it is seen by all readers.
		 * Reading the int index constants does not initialise the class, since the compiler
		 * inlines them; only touching this array does. Its elements cannot serve as case labels.
		 */
		public static final int[]	PagerSlidingTabStrip							= { 2130968976, 2130968977, 2130968978, 2130968979,
				2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986 };
		/**
		 * Index 0, element 2130968976. Each index equals its attribute's position in the array.
		 * Inserting an attribute in the middle would shift every later position by one, so the
		 * array and these constants must change together.
		 */
		public static final int		PagerSlidingTabStrip_pstsDividerColor			= 0;
		public static final int		PagerSlidingTabStrip_pstsDividerPadding			= 1;
		public static final int		PagerSlidingTabStrip_pstsIndicatorColor			= 2;
		public static final int		PagerSlidingTabStrip_pstsIndicatorHeight		= 3;
		public static final int		PagerSlidingTabStrip_pstsScrollOffset			= 4;
		/**
		 * Index 5, the middle of the eleven entries, reads element 2130968981.
		 */
		public static final int		PagerSlidingTabStrip_pstsShouldExpand			= 5;
		public static final int		PagerSlidingTabStrip_pstsTabBackground			= 6;
		public static final int		PagerSlidingTabStrip_pstsTabPaddingLeftRight	= 7;
		public static final int		PagerSlidingTabStrip_pstsTextAllCaps			= 8;
		public static final int		PagerSlidingTabStrip_pstsUnderlineColor			= 9;
		/**
		 * Index 10 is the last valid position. PagerSlidingTabStrip.length is 11, so this index
		 * equals length − 1 and reads 2130968986.
		 */
		public static final int		PagerSlidingTabStrip_pstsUnderlineHeight		= 10;
	}

	/**
	 * Thirteen view ids, declared in alphabetical name order with values rising in the same order,
	 * from back_space at 2131296313 to tabs at 2131296630. Only editText1 to editText4 are
	 * consecutive. The other values are scattered, so no id here can be reached by arithmetic from
	 * another.
	 */
	public static final class ViewIds {


		/**
		 * The smallest view id, 2131296313. cancel follows at 2131296344, 31 higher.
		 */
		public static final int		back_space	= 2131296313;

		public static final int		cancel		= 2131296344;
		/**
		 * editText1 to editText4 hold 2131296401 to 2131296404. Within these four, editText1 + (n
		 * − 1) gives editTextn for n from 1 to 4; for example, n = 3 gives 2131296403.
		 */
		public static final int		editText1	= 2131296401;
		public static final int		editText2	= 2131296402;
		public static final int		editText3	= 2131296403;
		public static final int		editText4	= 2131296404;
		/**
		 * emoji_view (2131296412) sorts after editText4 because 'm' follows 'd' at the second
		 * letter, and its value is 8 higher (2131296412 − 2131296404).
		 */
		public static final int		emoji_view	= 2131296412;

		public static final int		gridview	= 2131296435;
		public static final int		imageView	= 2131296445;
		/**
		 * no_recent (2131296522) shares only the word recent with ArrayIds.emoji_recent and
		 * LayoutIds.emoji_recent. Its value is unrelated to both.
		 */
		public static final int		no_recent	= 2131296522;
		public static final int		pager		= 2131296536;
		/**
		 * When an id is boxed, for instance as a HashMap key, compare with equals. Integer.valueOf
		 * is only guaranteed to cache −128 to 127, so two boxings of 2131296575 can give different
		 * objects, and == between them may be false.
		 */
		public static final int		save		= 2131296575;
		/**
		 * The largest view id, 2131296630. It stays below LayoutIds.emoji_cell (2131427418), which
		 * keeps the view band clear of the layout band.
		 */
		public static final int		tabs		= 2131296630;
	}
}
