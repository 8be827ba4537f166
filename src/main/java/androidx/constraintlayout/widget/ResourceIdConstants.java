/*
 * Holds 500 int fields and 24 int arrays, all public static final and declared without values, and
 * fills every one of them in a single static initializer that Java runs once, the first time the
 * class is initialized. The int fields hold small whole numbers from 0 to 123. Each array holds
 * between 1 and 124 large ints in ascending order. Nothing in the class links a given int field to
 * a given array or reads any field back, so each caller decides which number it applies to which
 * array. There are no methods, and reading any field runs the whole initializer first.
 */
package androidx.constraintlayout.widget;

/**
 * Attribute arrays and the indices of single attributes within those arrays.
 */
public final class ResourceIdConstants {
    /**
     * Blank finals like this one must be assigned exactly once by the end of the static
     * initializer; deleting or repeating its assignment below is a compile error. The value comes
     * from that initializer and not from a constant expression, so the field is not a compile-time
     * constant. Other classes load it at run time instead of copying the number into their own
     * code, so a changed value here takes effect without recompiling them. For the same reason,
     * the field cannot be used as a switch case label.
     */
    public static final int RES_ID_1;
    /**
     * Declarations follow the text order of the names, so RES_ID_10 and RES_ID_100 come before
     * RES_ID_2, while the assignments further down run in numeric order. No declaration carries an
     * initializer, so a field's place in this list has no effect on its value.
     */
    public static final int RES_ID_10;
    public static final int RES_ID_100;
    public static final int RES_ID_101;
    public static final int RES_ID_102;
    public static final int RES_ID_103;
    public static final int RES_ID_104;
    public static final int RES_ID_105;
    public static final int RES_ID_106;
    public static final int RES_ID_107;
    public static final int RES_ID_108;
    public static final int RES_ID_109;
    public static final int RES_ID_11;
    public static final int RES_ID_110;
    public static final int RES_ID_111;
    public static final int RES_ID_112;
    public static final int RES_ID_113;
    public static final int RES_ID_114;
    public static final int RES_ID_115;
    public static final int RES_ID_116;
    public static final int RES_ID_117;
    public static final int RES_ID_118;
    public static final int RES_ID_119;
    public static final int RES_ID_12;
    public static final int RES_ID_120;
    public static final int RES_ID_121;
    public static final int RES_ID_122;
    public static final int RES_ID_123;
    public static final int RES_ID_124;
    public static final int RES_ID_125;
    public static final int RES_ID_126;
    public static final int RES_ID_127;
    public static final int RES_ID_128;
    public static final int RES_ID_129;
    public static final int RES_ID_13;
    public static final int RES_ID_130;
    public static final int RES_ID_131;
    public static final int RES_ID_132;
    public static final int RES_ID_133;
    public static final int RES_ID_134;
    public static final int RES_ID_135;
    public static final int RES_ID_136;
    public static final int RES_ID_137;
    public static final int RES_ID_138;
    public static final int RES_ID_139;
    public static final int RES_ID_14;
    public static final int RES_ID_140;
    public static final int RES_ID_141;
    public static final int RES_ID_142;
    public static final int RES_ID_143;
    public static final int RES_ID_144;
    public static final int RES_ID_145;
    public static final int RES_ID_146;
    public static final int RES_ID_147;
    public static final int RES_ID_148;
    public static final int RES_ID_149;
    public static final int RES_ID_15;
    public static final int RES_ID_150;
    public static final int RES_ID_151;
    public static final int RES_ID_152;
    public static final int RES_ID_153;
    public static final int RES_ID_154;
    public static final int RES_ID_155;
    public static final int RES_ID_156;
    public static final int RES_ID_157;
    public static final int RES_ID_158;
    public static final int RES_ID_159;
    public static final int RES_ID_16;
    public static final int RES_ID_160;
    public static final int RES_ID_161;
    public static final int RES_ID_162;
    public static final int RES_ID_163;
    public static final int RES_ID_164;
    public static final int RES_ID_165;
    public static final int RES_ID_166;
    public static final int RES_ID_167;
    public static final int RES_ID_168;
    public static final int RES_ID_169;
    /**
     * Some fields, this one included, are assigned 0, which is an ordinary value here and not a
     * marker for "unset"; a caller that tests for 0 would match these fields as well.
     */
    public static final int RES_ID_17;
    public static final int RES_ID_170;
    public static final int RES_ID_171;
    public static final int RES_ID_172;
    public static final int RES_ID_173;
    public static final int RES_ID_174;
    public static final int RES_ID_175;
    public static final int RES_ID_176;
    public static final int RES_ID_177;
    public static final int RES_ID_178;
    public static final int RES_ID_179;
    public static final int RES_ID_18;
    public static final int RES_ID_180;
    public static final int RES_ID_181;
    public static final int RES_ID_182;
    public static final int RES_ID_183;
    public static final int RES_ID_184;
    public static final int RES_ID_185;
    public static final int RES_ID_186;
    public static final int RES_ID_187;
    public static final int RES_ID_188;
    public static final int RES_ID_189;
    public static final int RES_ID_19;
    public static final int RES_ID_190;
    public static final int RES_ID_191;
    public static final int RES_ID_192;
    public static final int RES_ID_193;
    public static final int RES_ID_194;
    public static final int RES_ID_195;
    public static final int RES_ID_196;
    public static final int RES_ID_197;
    public static final int RES_ID_198;
    public static final int RES_ID_199;
    public static final int RES_ID_2;
    public static final int RES_ID_20;
    public static final int RES_ID_200;
    public static final int RES_ID_201;
    public static final int RES_ID_202;
    public static final int RES_ID_203;
    public static final int RES_ID_204;
    public static final int RES_ID_205;
    public static final int RES_ID_206;
    public static final int RES_ID_207;
    public static final int RES_ID_208;
    public static final int RES_ID_209;
    public static final int RES_ID_21;
    public static final int RES_ID_210;
    public static final int RES_ID_211;
    public static final int RES_ID_212;
    public static final int RES_ID_213;
    public static final int RES_ID_214;
    public static final int RES_ID_215;
    public static final int RES_ID_216;
    public static final int RES_ID_217;
    public static final int RES_ID_218;
    public static final int RES_ID_219;
    public static final int RES_ID_22;
    public static final int RES_ID_220;
    public static final int RES_ID_221;
    public static final int RES_ID_222;
    public static final int RES_ID_223;
    public static final int RES_ID_224;
    public static final int RES_ID_225;
    public static final int RES_ID_226;
    public static final int RES_ID_227;
    public static final int RES_ID_228;
    public static final int RES_ID_229;
    public static final int RES_ID_23;
    public static final int RES_ID_230;
    public static final int RES_ID_231;
    public static final int RES_ID_232;
    public static final int RES_ID_233;
    public static final int RES_ID_234;
    public static final int RES_ID_235;
    public static final int RES_ID_236;
    public static final int RES_ID_237;
    public static final int RES_ID_238;
    public static final int RES_ID_239;
    public static final int RES_ID_24;
    public static final int RES_ID_240;
    public static final int RES_ID_241;
    public static final int RES_ID_242;
    public static final int RES_ID_243;
    public static final int RES_ID_244;
    public static final int RES_ID_245;
    public static final int RES_ID_246;
    public static final int RES_ID_247;
    public static final int RES_ID_248;
    public static final int RES_ID_249;
    public static final int RES_ID_25;
    public static final int RES_ID_250;
    public static final int RES_ID_251;
    public static final int RES_ID_252;
    public static final int RES_ID_253;
    public static final int RES_ID_254;
    public static final int RES_ID_255;
    public static final int RES_ID_256;
    public static final int RES_ID_257;
    public static final int RES_ID_258;
    public static final int RES_ID_259;
    public static final int RES_ID_26;
    public static final int RES_ID_260;
    public static final int RES_ID_261;
    public static final int RES_ID_262;
    public static final int RES_ID_263;
    public static final int RES_ID_264;
    public static final int RES_ID_265;
    public static final int RES_ID_266;
    public static final int RES_ID_267;
    public static final int RES_ID_268;
    public static final int RES_ID_269;
    public static final int RES_ID_27;
    public static final int RES_ID_270;
    public static final int RES_ID_271;
    /**
     * Being public and static, the field is read directly through the class name; no accessor sits
     * between callers and the stored number, so nothing can check or adjust a read.
     */
    public static final int RES_ID_272;
    public static final int RES_ID_273;
    public static final int RES_ID_274;
    public static final int RES_ID_275;
    public static final int RES_ID_276;
    public static final int RES_ID_277;
    public static final int RES_ID_278;
    public static final int RES_ID_279;
    public static final int RES_ID_28;
    public static final int RES_ID_280;
    public static final int RES_ID_281;
    public static final int RES_ID_282;
    public static final int RES_ID_283;
    public static final int RES_ID_284;
    public static final int RES_ID_285;
    public static final int RES_ID_286;
    public static final int RES_ID_287;
    public static final int RES_ID_288;
    public static final int RES_ID_289;
    public static final int RES_ID_29;
    public static final int RES_ID_290;
    public static final int RES_ID_291;
    public static final int RES_ID_292;
    public static final int RES_ID_293;
    public static final int RES_ID_294;
    public static final int RES_ID_295;
    public static final int RES_ID_296;
    public static final int RES_ID_297;
    public static final int RES_ID_298;
    public static final int RES_ID_299;
    public static final int RES_ID_3;
    public static final int RES_ID_30;
    public static final int RES_ID_300;
    public static final int RES_ID_301;
    public static final int RES_ID_302;
    public static final int RES_ID_303;
    public static final int RES_ID_304;
    public static final int RES_ID_305;
    public static final int RES_ID_306;
    public static final int RES_ID_307;
    public static final int RES_ID_308;
    public static final int RES_ID_309;
    public static final int RES_ID_31;
    public static final int RES_ID_310;
    public static final int RES_ID_311;
    public static final int RES_ID_312;
    public static final int RES_ID_313;
    public static final int RES_ID_314;
    public static final int RES_ID_315;
    public static final int RES_ID_316;
    public static final int RES_ID_317;
    public static final int RES_ID_318;
    public static final int RES_ID_319;
    public static final int RES_ID_32;
    public static final int RES_ID_320;
    public static final int RES_ID_321;
    public static final int RES_ID_322;
    public static final int RES_ID_323;
    public static final int RES_ID_324;
    public static final int RES_ID_325;
    public static final int RES_ID_326;
    public static final int RES_ID_327;
    public static final int RES_ID_328;
    public static final int RES_ID_329;
    public static final int RES_ID_33;
    public static final int RES_ID_330;
    public static final int RES_ID_331;
    public static final int RES_ID_332;
    public static final int RES_ID_333;
    public static final int RES_ID_334;
    public static final int RES_ID_335;
    public static final int RES_ID_336;
    public static final int RES_ID_337;
    public static final int RES_ID_338;
    public static final int RES_ID_339;
    public static final int RES_ID_34;
    public static final int RES_ID_340;
    public static final int RES_ID_341;
    public static final int RES_ID_342;
    public static final int RES_ID_343;
    public static final int RES_ID_344;
    public static final int RES_ID_345;
    public static final int RES_ID_346;
    public static final int RES_ID_347;
    public static final int RES_ID_348;
    public static final int RES_ID_349;
    public static final int RES_ID_35;
    public static final int RES_ID_350;
    public static final int RES_ID_351;
    public static final int RES_ID_352;
    public static final int RES_ID_353;
    public static final int RES_ID_354;
    public static final int RES_ID_355;
    public static final int RES_ID_356;
    public static final int RES_ID_357;
    public static final int RES_ID_358;
    public static final int RES_ID_359;
    public static final int RES_ID_36;
    public static final int RES_ID_360;
    public static final int RES_ID_361;
    public static final int RES_ID_362;
    public static final int RES_ID_363;
    public static final int RES_ID_364;
    public static final int RES_ID_365;
    public static final int RES_ID_366;
    public static final int RES_ID_367;
    public static final int RES_ID_368;
    public static final int RES_ID_369;
    public static final int RES_ID_37;
    public static final int RES_ID_370;
    public static final int RES_ID_371;
    public static final int RES_ID_372;
    public static final int RES_ID_373;
    public static final int RES_ID_374;
    public static final int RES_ID_375;
    public static final int RES_ID_376;
    public static final int RES_ID_377;
    public static final int RES_ID_378;
    public static final int RES_ID_379;
    public static final int RES_ID_38;
    public static final int RES_ID_380;
    public static final int RES_ID_381;
    public static final int RES_ID_382;
    public static final int RES_ID_383;
    public static final int RES_ID_384;
    public static final int RES_ID_385;
    public static final int RES_ID_386;
    public static final int RES_ID_387;
    public static final int RES_ID_388;
    public static final int RES_ID_389;
    public static final int RES_ID_39;
    public static final int RES_ID_390;
    public static final int RES_ID_391;
    public static final int RES_ID_392;
    public static final int RES_ID_393;
    public static final int RES_ID_394;
    public static final int RES_ID_395;
    public static final int RES_ID_396;
    public static final int RES_ID_397;
    public static final int RES_ID_398;
    public static final int RES_ID_399;
    public static final int RES_ID_4;
    public static final int RES_ID_40;
    public static final int RES_ID_400;
    public static final int RES_ID_401;
    public static final int RES_ID_402;
    public static final int RES_ID_403;
    public static final int RES_ID_404;
    public static final int RES_ID_405;
    public static final int RES_ID_406;
    public static final int RES_ID_407;
    public static final int RES_ID_408;
    public static final int RES_ID_409;
    public static final int RES_ID_41;
    public static final int RES_ID_410;
    public static final int RES_ID_411;
    public static final int RES_ID_412;
    public static final int RES_ID_413;
    public static final int RES_ID_414;
    public static final int RES_ID_415;
    public static final int RES_ID_416;
    public static final int RES_ID_417;
    public static final int RES_ID_418;
    public static final int RES_ID_419;
    public static final int RES_ID_42;
    public static final int RES_ID_420;
    public static final int RES_ID_421;
    public static final int RES_ID_422;
    public static final int RES_ID_423;
    public static final int RES_ID_424;
    public static final int RES_ID_425;
    public static final int RES_ID_426;
    public static final int RES_ID_427;
    public static final int RES_ID_428;
    public static final int RES_ID_429;
    public static final int RES_ID_43;
    public static final int RES_ID_430;
    public static final int RES_ID_431;
    public static final int RES_ID_432;
    public static final int RES_ID_433;
    public static final int RES_ID_434;
    public static final int RES_ID_435;
    public static final int RES_ID_436;
    public static final int RES_ID_437;
    public static final int RES_ID_438;
    public static final int RES_ID_439;
    public static final int RES_ID_44;
    public static final int RES_ID_440;
    public static final int RES_ID_441;
    public static final int RES_ID_442;
    public static final int RES_ID_443;
    public static final int RES_ID_444;
    public static final int RES_ID_445;
    public static final int RES_ID_446;
    public static final int RES_ID_447;
    public static final int RES_ID_448;
    public static final int RES_ID_449;
    public static final int RES_ID_45;
    public static final int RES_ID_450;
    public static final int RES_ID_451;
    public static final int RES_ID_452;
    public static final int RES_ID_453;
    public static final int RES_ID_454;
    public static final int RES_ID_455;
    public static final int RES_ID_456;
    public static final int RES_ID_457;
    public static final int RES_ID_458;
    public static final int RES_ID_459;
    public static final int RES_ID_46;
    public static final int RES_ID_460;
    public static final int RES_ID_461;
    public static final int RES_ID_462;
    public static final int RES_ID_463;
    /**
     * Receives 123, the largest value given to any int field. Used as a position, it fits only
     * RES_IDS_1, whose 124 entries run from 0 to 123.
     */
    public static final int RES_ID_464;
    public static final int RES_ID_465;
    public static final int RES_ID_466;
    public static final int RES_ID_467;
    public static final int RES_ID_468;
    public static final int RES_ID_469;
    public static final int RES_ID_47;
    public static final int RES_ID_470;
    public static final int RES_ID_471;
    public static final int RES_ID_472;
    public static final int RES_ID_473;
    public static final int RES_ID_474;
    public static final int RES_ID_475;
    public static final int RES_ID_476;
    public static final int RES_ID_477;
    public static final int RES_ID_478;
    public static final int RES_ID_479;
    public static final int RES_ID_48;
    public static final int RES_ID_480;
    public static final int RES_ID_481;
    public static final int RES_ID_482;
    public static final int RES_ID_483;
    public static final int RES_ID_484;
    public static final int RES_ID_485;
    public static final int RES_ID_486;
    public static final int RES_ID_487;
    public static final int RES_ID_488;
    public static final int RES_ID_489;
    public static final int RES_ID_49;
    public static final int RES_ID_490;
    public static final int RES_ID_491;
    public static final int RES_ID_492;
    public static final int RES_ID_493;
    public static final int RES_ID_494;
    public static final int RES_ID_495;
    public static final int RES_ID_496;
    public static final int RES_ID_497;
    public static final int RES_ID_498;
    public static final int RES_ID_499;
    public static final int RES_ID_5;
    public static final int RES_ID_50;
    /**
     * Text ordering of the names places the highest-numbered field here, between RES_ID_50 and
     * RES_ID_51. A new field needs both a declaration in this list and one assignment in the
     * static block, or the class does not compile.
     */
    public static final int RES_ID_500;
    public static final int RES_ID_51;
    public static final int RES_ID_52;
    public static final int RES_ID_53;
    public static final int RES_ID_54;
    public static final int RES_ID_55;
    public static final int RES_ID_56;
    public static final int RES_ID_57;
    public static final int RES_ID_58;
    public static final int RES_ID_59;
    public static final int RES_ID_6;
    public static final int RES_ID_60;
    public static final int RES_ID_61;
    public static final int RES_ID_62;
    public static final int RES_ID_63;
    public static final int RES_ID_64;
    public static final int RES_ID_65;
    public static final int RES_ID_66;
    public static final int RES_ID_67;
    public static final int RES_ID_68;
    public static final int RES_ID_69;
    public static final int RES_ID_7;
    public static final int RES_ID_70;
    public static final int RES_ID_71;
    public static final int RES_ID_72;
    public static final int RES_ID_73;
    public static final int RES_ID_74;
    public static final int RES_ID_75;
    public static final int RES_ID_76;
    public static final int RES_ID_77;
    public static final int RES_ID_78;
    public static final int RES_ID_79;
    public static final int RES_ID_8;
    public static final int RES_ID_80;
    public static final int RES_ID_81;
    public static final int RES_ID_82;
    public static final int RES_ID_83;
    public static final int RES_ID_84;
    public static final int RES_ID_85;
    public static final int RES_ID_86;
    public static final int RES_ID_87;
    public static final int RES_ID_88;
    public static final int RES_ID_89;
    public static final int RES_ID_9;
    public static final int RES_ID_90;
    public static final int RES_ID_91;
    public static final int RES_ID_92;
    public static final int RES_ID_93;
    public static final int RES_ID_94;
    public static final int RES_ID_95;
    public static final int RES_ID_96;
    public static final int RES_ID_97;
    public static final int RES_ID_98;
    public static final int RES_ID_99;
    /**
     * final fixes only which array each name refers to; the elements stay writable through the
     * public field. Every reader shares the same array object, so a write made through one
     * reference is seen through all the others.
     */
    public static final int[] RES_IDS_1;
    public static final int[] RES_IDS_10;
    public static final int[] RES_IDS_11;
    public static final int[] RES_IDS_12;
    public static final int[] RES_IDS_13;
    public static final int[] RES_IDS_14;
    public static final int[] RES_IDS_15;
    public static final int[] RES_IDS_16;
    public static final int[] RES_IDS_17;
    public static final int[] RES_IDS_18;
    public static final int[] RES_IDS_19;
    /**
     * Array names also sort as text, which places RES_IDS_2 after RES_IDS_19 and RES_IDS_3 after
     * RES_IDS_24; the static block creates the arrays in numeric order.
     */
    public static final int[] RES_IDS_2;
    public static final int[] RES_IDS_20;
    public static final int[] RES_IDS_21;
    public static final int[] RES_IDS_22;
    public static final int[] RES_IDS_23;
    public static final int[] RES_IDS_24;
    public static final int[] RES_IDS_3;
    public static final int[] RES_IDS_4;
    public static final int[] RES_IDS_5;
    public static final int[] RES_IDS_6;
    public static final int[] RES_IDS_7;
    public static final int[] RES_IDS_8;
    /**
     * Last of the 24 array declarations. Each name gets its own newly created array in the static
     * block, so arrays with overlapping contents, such as RES_IDS_7 and RES_IDS_9, never share
     * storage.
     */
    public static final int[] RES_IDS_9;

    static {
        // No assignment in this block reads another field, so the order of these statements
        // changes no value. Values repeat across fields: RES_ID_1 and RES_ID_5 both get 14, so a
        // value alone does not tell which field it came from. The same number also picks different
        // entries in different arrays: position 14 holds 16843552 in RES_IDS_1 but 16843039 in
        // RES_IDS_2.
        RES_ID_1 = 14;
        RES_ID_2 = 96;
        RES_ID_3 = 56;
        RES_ID_4 = 21;
        RES_ID_5 = 14;
        RES_ID_6 = 11;
        RES_ID_7 = 55;
        RES_ID_8 = 10;
        RES_ID_9 = 77;
        RES_ID_10 = 15;
        // Values climb in interleaved runs, such as 96, 97, 98, 99 and 100 at RES_ID_2, RES_ID_11,
        // RES_ID_22, RES_ID_33 and RES_ID_42. This is only a pattern in the data; no statement
        // here depends on it.
        RES_ID_11 = 97;
        RES_ID_12 = 57;
        RES_ID_13 = 22;
        RES_ID_14 = 15;
        RES_ID_15 = 12;
        RES_ID_16 = 56;
        // RES_ID_17, RES_ID_37, RES_ID_65, RES_ID_67 and RES_ID_74 all get 0 in this stretch. As a
        // position, 0 is valid for every array built below, because even the shortest of them,
        // RES_IDS_19 and RES_IDS_24, hold one entry.
        RES_ID_17 = 0;
        RES_ID_18 = 11;
        RES_ID_19 = 75;
        RES_ID_20 = 89;
        RES_ID_21 = 16;
        RES_ID_22 = 98;
        RES_ID_23 = 58;
        RES_ID_24 = 23;
        RES_ID_25 = 16;
        RES_ID_26 = 60;
        RES_ID_27 = 1;
        RES_ID_28 = 12;
        RES_ID_29 = 92;
        RES_ID_30 = 18;
        RES_ID_31 = 16;
        RES_ID_32 = 17;
        RES_ID_33 = 99;
        RES_ID_34 = 59;
        RES_ID_35 = 24;
        RES_ID_36 = 17;
        RES_ID_37 = 0;
        RES_ID_38 = 61;
        RES_ID_39 = 3;
        RES_ID_40 = 13;
        RES_ID_41 = 22;
        // From 100 upward, a value fits as a position only in the four arrays longer than 100
        // entries: RES_IDS_1 (124), RES_IDS_2 (115), RES_IDS_3 (108) and RES_IDS_4 (122). Indexing
        // any other array with it throws ArrayIndexOutOfBoundsException. For instance, RES_IDS_11
        // has 76 entries, so its last position is 75.
        RES_ID_42 = 100;
        RES_ID_43 = 60;
        RES_ID_44 = 27;
        RES_ID_45 = 18;
        RES_ID_46 = 1;
        RES_ID_47 = 62;
        RES_ID_48 = 4;
        RES_ID_49 = 14;
        RES_ID_50 = 25;
        RES_ID_51 = 101;
        RES_ID_52 = 64;
        RES_ID_53 = 28;
        RES_ID_54 = 19;
        RES_ID_55 = 2;
        RES_ID_56 = 64;
        RES_ID_57 = 61;
        RES_ID_58 = 62;
        RES_ID_59 = 26;
        RES_ID_60 = 102;
        RES_ID_61 = 65;
        RES_ID_62 = 20;
        RES_ID_63 = 3;
        RES_ID_64 = 65;
        RES_ID_65 = 0;
        RES_ID_66 = 14;
        RES_ID_67 = 0;
        RES_ID_68 = 33;
        RES_ID_69 = 17;
        RES_ID_70 = 60;
        RES_ID_71 = 27;
        RES_ID_72 = 103;
        RES_ID_73 = 66;
        RES_ID_74 = 0;
        RES_ID_75 = 4;
        RES_ID_76 = 66;
        RES_ID_77 = 1;
        RES_ID_78 = 7;
        RES_ID_79 = 34;
        RES_ID_80 = 104;
        RES_ID_81 = 67;
        RES_ID_82 = 1;
        RES_ID_83 = 0;
        RES_ID_84 = 5;
        RES_ID_85 = 67;
        RES_ID_86 = 28;
        RES_ID_87 = 58;
        RES_ID_88 = 35;
        RES_ID_89 = 105;
        RES_ID_90 = 68;
        RES_ID_91 = 2;
        RES_ID_92 = 1;
        RES_ID_93 = 6;
        RES_ID_94 = 68;
        RES_ID_95 = 0;
        RES_ID_96 = 24;
        RES_ID_97 = 36;
        RES_ID_98 = 106;
        RES_ID_99 = 69;
        RES_ID_100 = 3;
        RES_ID_101 = 2;
        RES_ID_102 = 7;
        RES_ID_103 = 69;
        RES_ID_104 = 74;
        RES_ID_105 = 55;
        RES_ID_106 = 107;
        RES_ID_107 = 70;
        RES_ID_108 = 4;
        RES_ID_109 = 3;
        RES_ID_110 = 8;
        RES_ID_111 = 71;
        RES_ID_112 = 0;
        RES_ID_113 = 56;
        // At 108 the value passes the end of RES_IDS_3, whose 108 entries end at position 107.
        // That leaves RES_IDS_1, RES_IDS_2 and RES_IDS_4 as the only arrays in which it is in
        // range.
        RES_ID_114 = 108;
        RES_ID_115 = 71;
        RES_ID_116 = 5;
        RES_ID_117 = 4;
        RES_ID_118 = 9;
        RES_ID_119 = 1;
        RES_ID_120 = 95;
        RES_ID_121 = 57;
        RES_ID_122 = 109;
        RES_ID_123 = 72;
        RES_ID_124 = 6;
        RES_ID_125 = 5;
        RES_ID_126 = 10;
        RES_ID_127 = 0;
        RES_ID_128 = 2;
        RES_ID_129 = 91;
        RES_ID_130 = 58;
        RES_ID_131 = 110;
        RES_ID_132 = 73;
        RES_ID_133 = 7;
        RES_ID_134 = 6;
        RES_ID_135 = 11;
        RES_ID_136 = 1;
        RES_ID_137 = 3;
        RES_ID_138 = 66;
        RES_ID_139 = 65;
        RES_ID_140 = 59;
        RES_ID_141 = 111;
        RES_ID_142 = 74;
        RES_ID_143 = 8;
        RES_ID_144 = 7;
        RES_ID_145 = 12;
        RES_ID_146 = 2;
        RES_ID_147 = 4;
        RES_ID_148 = 60;
        RES_ID_149 = 112;
        RES_ID_150 = 75;
        RES_ID_151 = 9;
        RES_ID_152 = 8;
        RES_ID_153 = 13;
        RES_ID_154 = 3;
        RES_ID_155 = 5;
        RES_ID_156 = 15;
        RES_ID_157 = 61;
        RES_ID_158 = 113;
        RES_ID_159 = 76;
        RES_ID_160 = 10;
        RES_ID_161 = 9;
        RES_ID_162 = 15;
        RES_ID_163 = 4;
        RES_ID_164 = 6;
        RES_ID_165 = 31;
        RES_ID_166 = 62;
        // 114 is exactly the last position of RES_IDS_2, which holds 115 entries; at 115 and
        // above, only RES_IDS_1 and RES_IDS_4 remain in range.
        RES_ID_167 = 114;
        RES_ID_168 = 77;
        RES_ID_169 = 10;
        RES_ID_170 = 16;
        RES_ID_171 = 5;
        RES_ID_172 = 7;
        RES_ID_173 = 81;
        RES_ID_174 = 29;
        RES_ID_175 = 59;
        RES_ID_176 = 63;
        RES_ID_177 = 78;
        RES_ID_178 = 0;
        RES_ID_179 = 11;
        RES_ID_180 = 17;
        RES_ID_181 = 6;
        RES_ID_182 = 8;
        RES_ID_183 = 93;
        RES_ID_184 = 64;
        RES_ID_185 = 0;
        RES_ID_186 = 79;
        RES_ID_187 = 1;
        RES_ID_188 = 18;
        RES_ID_189 = 7;
        RES_ID_190 = 9;
        RES_ID_191 = 83;
        RES_ID_192 = 22;
        RES_ID_193 = 65;
        RES_ID_194 = 1;
        RES_ID_195 = 80;
        RES_ID_196 = 2;
        RES_ID_197 = 0;
        RES_ID_198 = 19;
        RES_ID_199 = 8;
        RES_ID_200 = 10;
        RES_ID_201 = 54;
        RES_ID_202 = 66;
        RES_ID_203 = 2;
        RES_ID_204 = 81;
        RES_ID_205 = 3;
        RES_ID_206 = 1;
        RES_ID_207 = 22;
        RES_ID_208 = 9;
        RES_ID_209 = 11;
        // Neighbouring fields may hold the same value: RES_ID_210 and RES_ID_211 both get 67, and
        // RES_ID_225 and RES_ID_226 both get 0 a little further on. Neither Java nor this class
        // checks that values are distinct, so an added duplicate compiles without notice.
        RES_ID_210 = 67;
        RES_ID_211 = 67;
        RES_ID_212 = 3;
        RES_ID_213 = 82;
        RES_ID_214 = 4;
        RES_ID_215 = 2;
        RES_ID_216 = 23;
        RES_ID_217 = 68;
        RES_ID_218 = 19;
        RES_ID_219 = 68;
        RES_ID_220 = 4;
        RES_ID_221 = 83;
        RES_ID_222 = 5;
        RES_ID_223 = 3;
        RES_ID_224 = 24;
        RES_ID_225 = 0;
        RES_ID_226 = 0;
        RES_ID_227 = 82;
        RES_ID_228 = 69;
        RES_ID_229 = 5;
        RES_ID_230 = 85;
        RES_ID_231 = 6;
        RES_ID_232 = 4;
        RES_ID_233 = 25;
        RES_ID_234 = 1;
        RES_ID_235 = 1;
        RES_ID_236 = 97;
        RES_ID_237 = 90;
        RES_ID_238 = 1;
        RES_ID_239 = 73;
        RES_ID_240 = 23;
        RES_ID_241 = 21;
        RES_ID_242 = 72;
        RES_ID_243 = 98;
        RES_ID_244 = 70;
        RES_ID_245 = 6;
        RES_ID_246 = 87;
        RES_ID_247 = 7;
        RES_ID_248 = 5;
        RES_ID_249 = 26;
        RES_ID_250 = 2;
        RES_ID_251 = 99;
        RES_ID_252 = 71;
        RES_ID_253 = 7;
        RES_ID_254 = 88;
        RES_ID_255 = 8;
        RES_ID_256 = 6;
        RES_ID_257 = 27;
        RES_ID_258 = 0;
        RES_ID_259 = 3;
        RES_ID_260 = 69;
        RES_ID_261 = 100;
        RES_ID_262 = 72;
        RES_ID_263 = 8;
        RES_ID_264 = 89;
        RES_ID_265 = 9;
        RES_ID_266 = 7;
        // If several threads touch the class at once, Java runs this initializer in one of them
        // and makes the others wait until it finishes. As a result, no other thread sees a field
        // still holding its default of 0 or null.
        RES_ID_267 = 28;
        RES_ID_268 = 1;
        RES_ID_269 = 4;
        RES_ID_270 = 35;
        RES_ID_271 = 30;
        RES_ID_272 = 101;
        RES_ID_273 = 73;
        RES_ID_274 = 13;
        RES_ID_275 = 90;
        RES_ID_276 = 10;
        RES_ID_277 = 8;
        RES_ID_278 = 29;
        RES_ID_279 = 5;
        RES_ID_280 = 102;
        RES_ID_281 = 74;
        RES_ID_282 = 14;
        RES_ID_283 = 91;
        RES_ID_284 = 11;
        RES_ID_285 = 9;
        RES_ID_286 = 30;
        RES_ID_287 = 0;
        RES_ID_288 = 6;
        RES_ID_289 = 70;
        RES_ID_290 = 104;
        RES_ID_291 = 75;
        RES_ID_292 = 15;
        RES_ID_293 = 92;
        RES_ID_294 = 12;
        RES_ID_295 = 10;
        RES_ID_296 = 31;
        RES_ID_297 = 1;
        RES_ID_298 = 7;
        RES_ID_299 = 105;
        RES_ID_300 = 76;
        RES_ID_301 = 16;
        RES_ID_302 = 94;
        RES_ID_303 = 13;
        RES_ID_304 = 11;
        RES_ID_305 = 32;
        RES_ID_306 = 8;
        RES_ID_307 = 0;
        RES_ID_308 = 85;
        RES_ID_309 = 106;
        RES_ID_310 = 77;
        RES_ID_311 = 17;
        RES_ID_312 = 95;
        RES_ID_313 = 14;
        RES_ID_314 = 12;
        RES_ID_315 = 33;
        RES_ID_316 = 0;
        RES_ID_317 = 9;
        RES_ID_318 = 56;
        RES_ID_319 = 79;
        RES_ID_320 = 107;
        RES_ID_321 = 78;
        RES_ID_322 = 18;
        RES_ID_323 = 96;
        RES_ID_324 = 15;
        RES_ID_325 = 13;
        RES_ID_326 = 34;
        RES_ID_327 = 1;
        RES_ID_328 = 10;
        RES_ID_329 = 3;
        RES_ID_330 = 108;
        RES_ID_331 = 79;
        RES_ID_332 = 19;
        RES_ID_333 = 97;
        RES_ID_334 = 17;
        RES_ID_335 = 14;
        RES_ID_336 = 38;
        RES_ID_337 = 2;
        RES_ID_338 = 63;
        RES_ID_339 = 109;
        RES_ID_340 = 80;
        RES_ID_341 = 20;
        RES_ID_342 = 98;
        RES_ID_343 = 18;
        RES_ID_344 = 15;
        RES_ID_345 = 39;
        RES_ID_346 = 3;
        RES_ID_347 = 0;
        RES_ID_348 = 8;
        RES_ID_349 = 111;
        RES_ID_350 = 81;
        RES_ID_351 = 21;
        RES_ID_352 = 100;
        RES_ID_353 = 17;
        RES_ID_354 = 40;
        RES_ID_355 = 4;
        RES_ID_356 = 13;
        RES_ID_357 = 1;
        RES_ID_358 = 5;
        RES_ID_359 = 55;
        RES_ID_360 = 112;
        RES_ID_361 = 82;
        RES_ID_362 = 22;
        RES_ID_363 = 101;
        RES_ID_364 = 0;
        RES_ID_365 = 18;
        RES_ID_366 = 41;
        RES_ID_367 = 5;
        RES_ID_368 = 2;
        RES_ID_369 = 25;
        RES_ID_370 = 6;
        RES_ID_371 = 113;
        RES_ID_372 = 83;
        RES_ID_373 = 23;
        RES_ID_374 = 102;
        RES_ID_375 = 1;
        RES_ID_376 = 20;
        RES_ID_377 = 42;
        RES_ID_378 = 6;
        RES_ID_379 = 3;
        RES_ID_380 = 84;
        RES_ID_381 = 114;
        RES_ID_382 = 84;
        RES_ID_383 = 24;
        RES_ID_384 = 103;
        RES_ID_385 = 2;
        RES_ID_386 = 43;
        RES_ID_387 = 7;
        RES_ID_388 = 4;
        // 116 is past the last position of RES_IDS_2 (114) as well, so as a position it is usable
        // only with RES_IDS_1 and RES_IDS_4.
        RES_ID_389 = 116;
        RES_ID_390 = 85;
        RES_ID_391 = 25;
        RES_ID_392 = 104;
        RES_ID_393 = 3;
        RES_ID_394 = 0;
        RES_ID_395 = 44;
        RES_ID_396 = 8;
        RES_ID_397 = 26;
        RES_ID_398 = 2;
        RES_ID_399 = 117;
        RES_ID_400 = 86;
        RES_ID_401 = 26;
        RES_ID_402 = 105;
        RES_ID_403 = 4;
        RES_ID_404 = 1;
        RES_ID_405 = 45;
        RES_ID_406 = 9;
        RES_ID_407 = 0;
        RES_ID_408 = 71;
        RES_ID_409 = 87;
        RES_ID_410 = 57;
        RES_ID_411 = 118;
        RES_ID_412 = 87;
        RES_ID_413 = 28;
        RES_ID_414 = 106;
        RES_ID_415 = 5;
        RES_ID_416 = 2;
        RES_ID_417 = 46;
        RES_ID_418 = 10;
        RES_ID_419 = 1;
        RES_ID_420 = 86;
        RES_ID_421 = 119;
        RES_ID_422 = 88;
        RES_ID_423 = 29;
        RES_ID_424 = 107;
        RES_ID_425 = 6;
        RES_ID_426 = 3;
        RES_ID_427 = 4;
        RES_ID_428 = 47;
        RES_ID_429 = 11;
        RES_ID_430 = 2;
        RES_ID_431 = 120;
        RES_ID_432 = 89;
        RES_ID_433 = 30;
        RES_ID_434 = 7;
        RES_ID_435 = 4;
        RES_ID_436 = 48;
        RES_ID_437 = 12;
        RES_ID_438 = 3;
        RES_ID_439 = 96;
        RES_ID_440 = 20;
        // 121 is the last position of RES_IDS_4, which has 122 entries. The values 122 and 123
        // assigned further down fit RES_IDS_1 alone.
        RES_ID_441 = 121;
        RES_ID_442 = 90;
        RES_ID_443 = 31;
        RES_ID_444 = 88;
        RES_ID_445 = 15;
        RES_ID_446 = 8;
        RES_ID_447 = 5;
        RES_ID_448 = 49;
        RES_ID_449 = 13;
        RES_ID_450 = 4;
        RES_ID_451 = 76;
        RES_ID_452 = 64;
        RES_ID_453 = 80;
        RES_ID_454 = 122;
        RES_ID_455 = 91;
        RES_ID_456 = 32;
        RES_ID_457 = 16;
        RES_ID_458 = 9;
        RES_ID_459 = 6;
        RES_ID_460 = 50;
        RES_ID_461 = 14;
        RES_ID_462 = 5;
        RES_ID_463 = 94;
        RES_ID_464 = 123;
        RES_ID_465 = 92;
        RES_ID_466 = 33;
        RES_ID_467 = 17;
        RES_ID_468 = 10;
        RES_ID_469 = 7;
        RES_ID_470 = 51;
        RES_ID_471 = 15;
        RES_ID_472 = 6;
        RES_ID_473 = 93;
        RES_ID_474 = 34;
        RES_ID_475 = 18;
        RES_ID_476 = 11;
        RES_ID_477 = 8;
        RES_ID_478 = 52;
        RES_ID_479 = 16;
        RES_ID_480 = 7;
        RES_ID_481 = 78;
        RES_ID_482 = 0;
        RES_ID_483 = 94;
        RES_ID_484 = 54;
        RES_ID_485 = 19;
        RES_ID_486 = 12;
        RES_ID_487 = 9;
        RES_ID_488 = 53;
        RES_ID_489 = 17;
        RES_ID_490 = 8;
        RES_ID_491 = 32;
        RES_ID_492 = 6;
        RES_ID_493 = 95;
        RES_ID_494 = 55;
        RES_ID_495 = 20;
        RES_ID_496 = 13;
        RES_ID_497 = 10;
        RES_ID_498 = 54;
        RES_ID_499 = 18;
        // Last int assignment. The array assignments that follow read no int field, so the two
        // groups could be interleaved without changing any value.
        RES_ID_500 = 9;
        // 124 entries, positions 0 to 123, the longest array here. Like every array below, its
        // values rise strictly from first to last, with the smaller values (16842948 to 16843840)
        // ahead of the larger ones (2130968644 to 2130969515). A value inserted in order moves
        // every later entry up one position, changing what each index from there on reads.
        RES_IDS_1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968645,
                2130968671, 2130968672, 2130968673, 2130968736, 2130968814, 2130968815, 2130968880, 2130968940,
                2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
                2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957,
                2130968958, 2130968979, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066,
                2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
                2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
                2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090,
                2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
                2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
                2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115,
                2130969116, 2130969119, 2130969123, 2130969201, 2130969202, 2130969242, 2130969249, 2130969251,
                2130969268, 2130969269, 2130969270, 2130969496, 2130969498, 2130969500, 2130969515};
        // 115 entries, positions 0 to 114. It starts with 16842948 like RES_IDS_1 but then carries
        // 16842965 to 16842969, so the two arrays already differ at position 1: 16842965 here,
        // 16842960 in RES_IDS_1. It also holds the highest of the smaller values in any array,
        // 16844091 and 16844092.
        RES_IDS_2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673,
                2130968736, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968811, 2130968814,
                2130968815, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
                2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955,
                2130968956, 2130968957, 2130968958, 2130968979, 2130969053, 2130969061, 2130969062, 2130969063,
                2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
                2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
                2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
                2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
                2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
                2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
                2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969120, 2130969123};
        // 108 entries, positions 0 to 107. Positions 0 to 33 match RES_IDS_1. At position 34 this
        // array has 2130968880 where RES_IDS_1 has 2130968815, a value this array lacks, and from
        // there the two drift further apart.
        RES_IDS_3 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968645,
                2130968671, 2130968672, 2130968673, 2130968736, 2130968814, 2130968880, 2130968940, 2130968941,
                2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949,
                2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958,
                2130968979, 2130969061, 2130969062, 2130969063, 2130969067, 2130969071, 2130969072, 2130969073,
                2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969090, 2130969095, 2130969096, 2130969099,
                2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108,
                2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
                2130969119, 2130969123, 2130969201, 2130969202, 2130969203, 2130969242, 2130969249, 2130969251,
                2130969268, 2130969269, 2130969270, 2130969496, 2130969498, 2130969500, 2130969515};
        // 122 entries, positions 0 to 121. It matches RES_IDS_1 through position 12, then inserts
        // 16843189 and 16843190, so the next shared values sit two positions later here. For
        // example, 16843551 is at position 13 in RES_IDS_1 but at 15 in this array.
        RES_IDS_4 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968644, 2130968645, 2130968671, 2130968672, 2130968673, 2130968736, 2130968810, 2130968814,
                2130968815, 2130968863, 2130968880, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944,
                2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
                2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968979, 2130969061, 2130969062,
                2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
                2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
                2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
                2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
                2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969103, 2130969104,
                2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
                2130969114, 2130969115, 2130969116, 2130969119, 2130969123, 2130969201, 2130969202, 2130969242,
                2130969249, 2130969251, 2130969270, 2130969498, 2130969500};
        // 11 entries, positions 0 to 10, all from the larger range (2130968655 up to 2130969180).
        // It has none of the values from 16842948 upward that open most of the longer arrays.
        RES_IDS_5 = new int[]{2130968655, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968850,
                2130968851, 2130968852, 2130969180};
        // 19 entries, positions 0 to 18. Positions 0 to 9 hold the ten consecutive values 16843551
        // to 16843560. These are followed by 16843770, 16843840 and seven larger values, ending
        // with 2130969500 at position 18.
        RES_IDS_6 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968842, 2130968976, 2130969201, 2130969203, 2130969496, 2130969498,
                2130969500};
        // 21 entries, positions 0 to 20. It skips 16843552 and 16843553 after its first value, and
        // its first 16 entries match those of RES_IDS_9. At position 16 it holds 2130969519 where
        // RES_IDS_9 holds 2130969518. Its last entry, 2130969523, is the largest value in any
        // array.
        RES_IDS_7 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968842, 2130968976, 2130969201, 2130969203, 2130969498, 2130969500, 2130969519,
                2130969520, 2130969521, 2130969522, 2130969523};
        // 12 entries, positions 0 to 11, all from the larger range, running from 2130968842 to
        // 2130969498.
        RES_IDS_8 = new int[]{2130968842, 2130968880, 2130968976, 2130969048, 2130969203, 2130969242, 2130969244, 2130969245,
                2130969246, 2130969247, 2130969339, 2130969498};
        // 21 entries, identical to RES_IDS_7 up to position 15. Its tail runs from 2130969518 to
        // 2130969522, one below RES_IDS_7 at each of positions 16 to 20, so the same position
        // reads values that differ by one between the two arrays.
        RES_IDS_9 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968842, 2130968976, 2130969201, 2130969203, 2130969498, 2130969500, 2130969518,
                2130969519, 2130969520, 2130969521, 2130969522};
        // 13 entries, positions 0 to 12, all from the larger range, running from 2130968976 to
        // 2130969512.
        RES_IDS_10 = new int[]{2130968976, 2130969203, 2130969204, 2130969205, 2130969218, 2130969220, 2130969221, 2130969501,
                2130969502, 2130969503, 2130969510, 2130969511, 2130969512};
        // 76 entries, positions 0 to 75. It lacks 16842960 and 16842972, so position 1 already
        // holds 16842996 where RES_IDS_1 holds 16842960. It also has none of the run 16843551 to
        // 16843560.
        RES_IDS_11 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968671, 2130968672, 2130968673, 2130968736, 2130968814, 2130968815, 2130968979, 2130969061,
                2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
                2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
                2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
                2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
                2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
                2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111,
                2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969123, 2130969169,
                2130969172, 2130969182, 2130969183};
        // 10 entries, positions 0 to 9, all from the larger range. Each of them also appears in
        // RES_IDS_1 except 2130969200.
        RES_IDS_12 = new int[]{2130968644, 2130968645, 2130968880, 2130969200, 2130969202, 2130969242, 2130969268, 2130969269,
                2130969270, 2130969498};
        // Two entries, so only positions 0 and 1 are in range, and any int field value above 1
        // would throw if used to index it. The same limit applies to RES_IDS_14, RES_IDS_15 and
        // RES_IDS_18.
        RES_IDS_13 = new int[]{2130969219, 2130969222};
        RES_IDS_14 = new int[]{2130968857, 2130969054};
        RES_IDS_15 = new int[]{2130968778, 2130969411};
        // 19 entries, positions 0 to 18, all from the larger range, with the consecutive run
        // 2130969353 to 2130969357 at positions 11 to 15.
        RES_IDS_16 = new int[]{2130968656, 2130968873, 2130968874, 2130968875, 2130969126, 2130969165, 2130969171, 2130969206,
                2130969212, 2130969224, 2130969309, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
                2130969489, 2130969490, 2130969491};
        // Five entries, positions 0 to 4, each of which also appears in RES_IDS_1 at another
        // position. For example, 16842972 is at 0 here and at 2 there, and 2130969515 is at 4 here
        // and at 123, the last position, there.
        RES_IDS_17 = new int[]{16842972, 16843551, 2130969095, 2130969201, 2130969515};
        // Two entries; the second, 2130968816, is also the first entry of RES_IDS_22.
        RES_IDS_18 = new int[]{16842960, 2130968816};
        // A single entry, so 0 is the only position in range.
        RES_IDS_19 = new int[]{2130968859};
        // 12 entries, positions 0 to 11: the nine consecutive values 16843552 to 16843560, then
        // 16843770, 16843840 and 2130969496.
        RES_IDS_20 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969496};
        // 11 entries, positions 0 to 10. Only its first value, 16842960, comes from the smaller
        // range, and its 2130969054 also appears in RES_IDS_14.
        RES_IDS_21 = new int[]{16842960, 2130968663, 2130968812, 2130968813, 2130968894, 2130969054, 2130969199, 2130969242,
                2130969361, 2130969497, 2130969499};
        // Five entries, positions 0 to 4: 2130968816 followed by the consecutive run 2130969285 to
        // 2130969288.
        RES_IDS_22 = new int[]{2130968816, 2130969285, 2130969286, 2130969287, 2130969288};
        // 15 entries, positions 0 to 14. Its second value, 2130968592, is the smallest of the
        // larger-range values in any array.
        RES_IDS_23 = new int[]{16842960, 2130968592, 2130968593, 2130968777, 2130968894, 2130969012, 2130969013, 2130969199,
                2130969203, 2130969223, 2130969242, 2130969325, 2130969497, 2130969505, 2130969509};
        // A single entry, 2130968811, a value RES_IDS_2 also holds. With this assignment the
        // static initializer completes and every field is set.
        RES_IDS_24 = new int[]{2130968811};
    }
}
