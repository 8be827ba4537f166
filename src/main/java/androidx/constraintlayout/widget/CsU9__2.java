/*
 * Holds five hundred public static int constants, each between 0 and 123, and twenty-four int
 * arrays of large id values. The class has no methods, so callers outside it read these fields
 * directly. The constants are compile-time constants that get copied into callers. Each array is
 * one shared instance whose elements sit in strictly ascending order with no repeats. Several
 * arrays share long runs of the same ids, but those ids sit at different positions. So the same
 * small number picks different ids depending on which array it is applied to.
 */
package androidx.constraintlayout.widget;

// Styleable attribute indices and the attribute id arrays they index into.
public final class CsU9__2 {
   /**
    * Every int here is static final and set from a literal, so Java treats it as a compile-time
    * constant. Code that reads it gets the number copied in when that code is compiled. Changing a
    * value here therefore changes nothing in callers that were compiled earlier, until they are
    * compiled again.
    */
   public static final int A = 16;
   public static final int A0 = 98;
   public static final int A1 = 58;
   public static final int A2 = 23;
   /**
    * A3 holds 16, the same number as A. B and B3 both hold 17, and many other pairs match too. A
    * number alone never shows which name produced it. Editing one name leaves its twins at the old
    * value.
    */
   public static final int A3 = 16;
   public static final int A5 = 60;
   public static final int A6 = 1;
   public static final int A7 = 12;
   public static final int B = 17;
   public static final int B0 = 99;
   public static final int B1 = 59;
   public static final int B2 = 24;
   public static final int B3 = 17;
   /**
    * B4 is one of many names set to 0, along with E6, F2, R2, S0, w and others. Index 0 is in
    * range for every array in this class, including the one-element G6 and D7.
    */
   public static final int B4 = 0;
   public static final int B5 = 61;
   public static final int B6 = 3;
   public static final int B7 = 13;
   /**
    * B_96x holds 61, the same as B5 and P. A reader who matches on the number cannot tell these
    * names apart.
    */
   public static final int B_96x = 61;
   public static final int Beu4R = 94;
   public static final int BkrRQ = 68;
   public static final int C = 22;
   public static final int C0 = 100;
   public static final int C1 = 60;
   public static final int C2 = 27;
   public static final int C3 = 18;
   public static final int C4 = 1;
   public static final int C5 = 62;
   public static final int C6 = 4;
   public static final int C7 = 14;
   public static final int CYPAO = 93;
   public static final int Cr2hJ = 97;
   public static final int CsU9_ = 13;
   public static final int CtoA7 = 7;
   public static final int D = 25;
   public static final int D0 = 101;
   public static final int D1 = 64;
   public static final int D2 = 28;
   public static final int D3 = 19;
   public static final int D4 = 2;
   public static final int D4RhI = 72;
   public static final int D5 = 64;
   public static final int DCvqX = 59;
   public static final int DfDbM = 8;
   public static final int DsHv8 = 82;
   public static final int E = 26;
   public static final int E0 = 102;
   public static final int E1 = 65;
   public static final int E3 = 20;
   public static final int E4 = 3;
   public static final int E5 = 65;
   /**
    * E6 and the next line's E7 are both 0. The suffix groups restart at 0 in several places rather
    * than forming one run. For example, F2 through P2 count 0 to 10, and then R2 starts again at
    * 0.
    */
   public static final int E6 = 0;
   public static final int E7 = 0;
   public static final int F = 27;
   public static final int F0 = 103;
   public static final int F1 = 66;
   public static final int F2 = 0;
   public static final int F4 = 4;
   public static final int F5 = 66;
   public static final int F6 = 1;
   public static final int FTu_Q = 79;
   public static final int G = 34;
   public static final int G0 = 104;
   public static final int G1 = 67;
   public static final int G2 = 1;
   public static final int G3 = 0;
   public static final int G4 = 5;
   public static final int G5 = 67;
   public static final int GItfQ = 98;
   public static final int H = 35;
   public static final int H0 = 105;
   public static final int H1 = 68;
   public static final int H2 = 2;
   public static final int H3 = 1;
   public static final int H4 = 6;
   public static final int H5 = 68;
   public static final int H6 = 0;
   public static final int H9Uop = 67;
   public static final int I = 36;
   public static final int I0 = 106;
   public static final int I1 = 69;
   public static final int I2 = 3;
   public static final int I3 = 2;
   public static final int I4 = 7;
   public static final int I5 = 69;
   public static final int IEwHZ = 5;
   /**
    * IVWwV holds 58, as do A1 and M. Three names read the same slot of whatever array they are
    * applied to.
    */
   public static final int IVWwV = 58;
   public static final int Ioaax = 17;
   public static final int J = 55;
   public static final int J0 = 107;
   public static final int J1 = 70;
   public static final int J1jKB = 81;
   public static final int J2 = 4;
   public static final int J3 = 3;
   public static final int J4 = 8;
   public static final int J5 = 71;
   public static final int J6 = 0;
   public static final int JRTP7 = 64;
   public static final int K = 56;
   public static final int K0 = 108;
   public static final int K1 = 71;
   public static final int K2 = 5;
   public static final int K3 = 4;
   public static final int K4 = 9;
   public static final int K6 = 1;
   public static final int KoD2q = 76;
   public static final int L = 57;
   public static final int L0 = 109;
   public static final int L1 = 72;
   public static final int L2 = 6;
   public static final int L3 = 5;
   public static final int L4 = 10;
   public static final int L5 = 0;
   public static final int L6 = 2;
   public static final int M = 58;
   public static final int M0 = 110;
   public static final int M1 = 73;
   public static final int M2 = 7;
   public static final int M3 = 6;
   public static final int M3w0H = 60;
   public static final int M4 = 11;
   public static final int M5 = 1;
   public static final int M6 = 3;
   public static final int M87Pu = 96;
   public static final int M9D2y = 84;
   public static final int MxVNQ = 95;
   public static final int N = 59;
   public static final int N0 = 111;
   public static final int N1 = 74;
   public static final int N2 = 8;
   public static final int N3 = 7;
   public static final int N4 = 12;
   public static final int N5 = 2;
   public static final int N6 = 4;
   public static final int NTinT = 2;
   public static final int NqV6q = 28;
   public static final int O = 60;
   public static final int O0 = 112;
   public static final int O1 = 75;
   public static final int O2 = 9;
   public static final int O3 = 8;
   public static final int O4 = 13;
   public static final int O5 = 3;
   public static final int O6 = 5;
   public static final int P = 61;
   public static final int P0 = 113;
   public static final int P1 = 76;
   public static final int P2 = 10;
   public static final int P3 = 9;
   public static final int P4 = 15;
   public static final int P5 = 4;
   public static final int P6 = 6;
   public static final int P9aG7 = 19;
   public static final int PPw23 = 73;
   public static final int Q = 62;
   public static final int Q0 = 114;
   public static final int Q1 = 77;
   public static final int Q3 = 10;
   public static final int Q4 = 16;
   public static final int Q5 = 5;
   public static final int Q6 = 7;
   public static final int QZj1a = 88;
   public static final int Ql16t = 66;
   public static final int QuAat = 54;
   public static final int R = 63;
   public static final int R1 = 78;
   public static final int R2 = 0;
   public static final int R3 = 11;
   public static final int R4 = 17;
   public static final int R5 = 6;
   public static final int R6 = 8;
   public static final int Rn0_U = 85;
   public static final int RwqWP = 69;
   public static final int S = 64;
   /**
    * S0 starts again at 0. Before it, a0 through z0 and then A0 through Q0 climb by exactly one,
    * from 72 to 114. S0 through Z0 then count 0 to 7, so S0 is not the step after Q0.
    */
   public static final int S0 = 0;
   public static final int S1 = 79;
   public static final int S2 = 1;
   public static final int S4 = 18;
   public static final int S5 = 7;
   public static final int S6 = 9;
   public static final int T = 65;
   public static final int T0 = 1;
   public static final int T1 = 80;
   public static final int T2 = 2;
   public static final int T3 = 0;
   public static final int T4 = 19;
   public static final int T5 = 8;
   public static final int T6 = 10;
   public static final int T_J97 = 86;
   public static final int TrXtS = 83;
   public static final int U = 66;
   public static final int U0 = 2;
   public static final int U1 = 81;
   public static final int U2 = 3;
   public static final int U3 = 1;
   public static final int U4 = 22;
   public static final int U5 = 9;
   public static final int U6 = 11;
   public static final int V = 67;
   public static final int V0 = 3;
   public static final int V1 = 82;
   public static final int V2 = 4;
   public static final int V3 = 2;
   public static final int V4 = 23;
   public static final int VWc2n = 3;
   public static final int VoPsr = 25;
   public static final int W = 68;
   public static final int W0 = 4;
   public static final int W1 = 83;
   public static final int W2 = 5;
   public static final int W3 = 3;
   public static final int W4 = 24;
   public static final int W5 = 0;
   public static final int W6 = 0;
   public static final int X = 69;
   public static final int X0 = 5;
   public static final int X1 = 85;
   public static final int X2 = 6;
   public static final int X3 = 4;
   public static final int X4 = 25;
   public static final int X5 = 1;
   public static final int X6 = 1;
   public static final int Y = 70;
   public static final int Y0 = 6;
   public static final int Y1 = 87;
   public static final int Y2 = 7;
   public static final int Y3 = 5;
   public static final int Y4 = 26;
   public static final int Y5usj = 92;
   public static final int Y6 = 2;
   public static final int YH6wS = 70;
   public static final int Z = 71;
   public static final int Z0 = 7;
   public static final int Z1 = 88;
   public static final int Z2 = 8;
   public static final int Z3 = 6;
   public static final int Z4 = 27;
   public static final int Z5 = 0;
   public static final int Z6 = 3;
   public static final int _Bd1H = 87;
   /**
    * The single lowercase names a to u rise from 100 to 123 but skip 103, 110 and 115. Adding one
    * to a name's value does not always give the next letter's value: d is 104, not 103.
    */
   public static final int a = 100;
   public static final int a0 = 72;
   public static final int a1 = 8;
   public static final int a2 = 89;
   public static final int a3 = 9;
   public static final int a4 = 7;
   public static final int a5 = 28;
   public static final int a6 = 1;
   public static final int a7 = 4;
   public static final int b = 101;
   public static final int b0 = 73;
   public static final int b1 = 13;
   public static final int b2 = 90;
   public static final int b3 = 10;
   public static final int b4 = 8;
   public static final int b5 = 29;
   public static final int b7 = 5;
   public static final int c = 102;
   public static final int c0 = 74;
   public static final int c1 = 14;
   public static final int c2 = 91;
   public static final int c3 = 11;
   public static final int c4 = 9;
   public static final int c5 = 30;
   public static final int c6 = 0;
   public static final int c7 = 6;
   public static final int d = 104;
   public static final int d0 = 75;
   public static final int d1 = 15;
   public static final int d1d1R = 78;
   public static final int d2 = 92;
   public static final int d3 = 12;
   public static final int d4 = 10;
   public static final int d5 = 31;
   public static final int d6 = 1;
   public static final int d7 = 7;
   public static final int dtwyw = 14;
   public static final int e = 105;
   public static final int e0 = 76;
   public static final int e1 = 16;
   public static final int e2 = 94;
   public static final int e3 = 13;
   public static final int e4 = 11;
   public static final int e5 = 32;
   public static final int e7 = 8;
   public static final int eTWIg = 4;
   public static final int eVB2n = 75;
   public static final int eYDMT = 89;
   public static final int e_EAW = 55;
   public static final int f = 106;
   public static final int f0 = 77;
   public static final int f1 = 17;
   public static final int f2 = 95;
   public static final int f3 = 14;
   public static final int f4 = 12;
   public static final int f5 = 33;
   public static final int f6 = 0;
   public static final int f7 = 9;
   public static final int g = 107;
   public static final int g0 = 78;
   public static final int g1 = 18;
   public static final int g2 = 96;
   public static final int g3 = 15;
   public static final int g4 = 13;
   public static final int g5 = 34;
   public static final int g6 = 1;
   public static final int g7 = 10;
   public static final int gOPxQ = 74;
   /**
    * h holds 108, the same as K0. The lowercase run and the suffix-0 run overlap from 100 to 114.
    */
   public static final int h = 108;
   public static final int h0 = 79;
   public static final int h1 = 19;
   public static final int h2 = 97;
   public static final int h3 = 17;
   public static final int h4 = 14;
   public static final int h5 = 38;
   public static final int h6 = 2;
   public static final int hJj2p = 35;
   public static final int hWM4x = 26;
   public static final int hZMSd = 21;
   public static final int hknDW = 99;
   public static final int i = 109;
   public static final int i0 = 80;
   public static final int i1 = 20;
   public static final int i2 = 98;
   public static final int i3 = 18;
   public static final int i4 = 15;
   public static final int i5 = 39;
   public static final int i6 = 3;
   public static final int i7 = 0;
   public static final int j = 111;
   public static final int j0 = 81;
   public static final int j1 = 21;
   public static final int j2 = 100;
   public static final int j4 = 17;
   public static final int j5 = 40;
   public static final int j6 = 4;
   public static final int j7 = 1;
   public static final int jGXP4 = 23;
   public static final int jrt4D = 31;
   public static final int k = 112;
   public static final int k0 = 82;
   public static final int k1 = 22;
   public static final int k2 = 101;
   public static final int k3 = 0;
   public static final int k4 = 18;
   public static final int k5 = 41;
   public static final int k6 = 5;
   public static final int k7 = 2;
   public static final int kIGkO = 1;
   public static final int khsNS = 22;
   public static final int l = 113;
   public static final int l0 = 83;
   public static final int l1 = 23;
   public static final int l2 = 102;
   public static final int l3 = 1;
   public static final int l4 = 20;
   public static final int l5 = 42;
   public static final int l6 = 6;
   public static final int l7 = 3;
   public static final int m = 114;
   public static final int m0 = 84;
   public static final int m0TBD = 80;
   public static final int m1 = 24;
   public static final int m2 = 103;
   public static final int m3 = 2;
   public static final int m5 = 43;
   public static final int m6 = 7;
   public static final int m7 = 4;
   public static final int mt_7F = 77;
   public static final int n = 116;
   public static final int n0 = 85;
   public static final int n1 = 25;
   public static final int n2 = 104;
   public static final int n3 = 3;
   public static final int n4 = 0;
   public static final int n5 = 44;
   public static final int n6 = 8;
   public static final int ngXh4 = 29;
   public static final int o = 117;
   public static final int o0 = 86;
   public static final int o1 = 26;
   public static final int o2 = 105;
   public static final int o3 = 4;
   public static final int o4 = 1;
   public static final int o5 = 45;
   public static final int o6 = 9;
   public static final int o7 = 0;
   public static final int oERiG = 91;
   public static final int oaj5W = 0;
   public static final int p = 118;
   public static final int p0 = 87;
   public static final int p1 = 28;
   public static final int p2 = 106;
   public static final int p3 = 5;
   public static final int p4 = 2;
   public static final int p5 = 46;
   public static final int p6 = 10;
   public static final int p7 = 1;
   public static final int pcN0q = 18;
   public static final int pi6Z0 = 62;
   public static final int pr3Lx = 56;
   public static final int q = 119;
   public static final int q0 = 88;
   public static final int q1 = 29;
   public static final int q2 = 107;
   public static final int q3 = 6;
   public static final int q4 = 3;
   public static final int q5 = 47;
   public static final int q6 = 11;
   public static final int q7 = 2;
   public static final int r = 120;
   public static final int r0 = 89;
   public static final int r1 = 30;
   public static final int r3 = 7;
   public static final int r4 = 4;
   public static final int r5 = 48;
   public static final int r6 = 12;
   public static final int r7 = 3;
   public static final int reg74 = 30;
   public static final int s = 121;
   public static final int s0 = 90;
   public static final int s1 = 31;
   public static final int s2 = 15;
   public static final int s3 = 8;
   public static final int s4 = 5;
   public static final int s5 = 49;
   public static final int s6 = 13;
   public static final int s7 = 4;
   public static final int sNzuh = 63;
   public static final int siOcB = 65;
   public static final int t = 122;
   public static final int t0 = 91;
   public static final int t1 = 32;
   public static final int t2 = 16;
   public static final int t3 = 9;
   public static final int t4 = 6;
   public static final int t5 = 50;
   public static final int t6 = 14;
   public static final int t7 = 5;
   public static final int tUQxL = 15;
   public static final int tnuh9 = 57;
   /**
    * At 123, u is the largest value of any constant here. Among the arrays, only qXmk5, with 124
    * entries, is long enough for 123 to be in range. r2 has 122 entries and every other array has
    * fewer. Reading index 123 from any of those throws ArrayIndexOutOfBoundsException.
    */
   public static final int u = 123;
   public static final int u0 = 92;
   public static final int u1 = 33;
   public static final int u2 = 17;
   public static final int u3 = 10;
   public static final int u4 = 7;
   public static final int u5 = 51;
   public static final int u6 = 15;
   public static final int u7 = 6;
   public static final int u9Qv1 = 20;
   public static final int uc5Ap = 24;
   public static final int v0 = 93;
   public static final int v1 = 34;
   public static final int v2 = 18;
   public static final int v3 = 11;
   public static final int v4 = 8;
   public static final int v5 = 52;
   public static final int v6 = 16;
   public static final int v7 = 7;
   public static final int vmG5u = 71;
   /**
    * w, x, y and z hold 0, 6, 14 and 15, far below the a-to-u run. There is no int named v,
    * because v names an array.
    */
   public static final int w = 0;
   public static final int w0 = 94;
   public static final int w1 = 54;
   public static final int w2 = 19;
   public static final int w3 = 12;
   public static final int w4 = 9;
   public static final int w5 = 53;
   public static final int w6 = 17;
   public static final int w7 = 8;
   public static final int x = 6;
   public static final int x0 = 95;
   public static final int x1 = 55;
   public static final int x2 = 20;
   public static final int x3 = 13;
   public static final int x4 = 10;
   public static final int x5 = 54;
   public static final int x6 = 18;
   public static final int x7 = 9;
   public static final int xci1Z = 16;
   public static final int xeGLa = 90;
   public static final int y = 14;
   public static final int y0 = 96;
   public static final int y1 = 56;
   public static final int y2 = 21;
   public static final int y3 = 14;
   public static final int y4 = 11;
   public static final int y5 = 55;
   public static final int y7 = 10;
   public static final int yHwHS = 33;
   public static final int z = 15;
   public static final int z0 = 97;
   public static final int z1 = 57;
   public static final int z2 = 22;
   public static final int z3 = 15;
   public static final int z4 = 12;
   public static final int z5 = 56;
   public static final int z6 = 0;
   public static final int z7 = 11;
   public static final int zNSvd = 32;
   public static final int zg3rH = 6;
   /**
    * The longest array, with 124 values in strictly ascending order, so indexes 0 to 123 are in
    * range. Its reference is final but its elements are not. A write into any slot changes what
    * every other reader of this field sees. An inserted or removed value shifts every later index
    * by one, so any number meant for the old layout then lands on a different id. Ascending order
    * is what a binary search such as Arrays.binarySearch needs, so keep it when editing.
    */
   final public static int[] qXmk5 = new int[]{16842948, 16842960, 16842972, 16842996,
           16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
           16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
           16843702, 16843770, 16843840, 2130968644, 2130968645, 2130968671, 2130968672, 2130968673, 2130968736,
           2130968814, 2130968815, 2130968880, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944,
           2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952,
           2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968979, 2130969061, 2130969062,
           2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
           2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
           2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
           2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094,
           2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
           2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111,
           2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969123, 2130969201,
           2130969202, 2130969242, 2130969249, 2130969251, 2130969268, 2130969269, 2130969270, 2130969496,
           2130969498, 2130969500, 2130969515};
   /**
    * v holds 115 values. It starts with the same value as qXmk5, then adds 16842965 to 16842969,
    * which qXmk5 lacks. Index 1 therefore gives 16842965 here but 16842960 in qXmk5. From that
    * point on, the same index reaches different ids in the two arrays.
    */
   final public static int[] v = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673, 2130968736, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968811, 2130968814, 2130968815, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968979, 2130969053, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969120, 2130969123};
   /**
    * R0 holds 108 values. It matches qXmk5 exactly for indexes 0 to 33, then drops 2130968815.
    * Index 34 gives 2130968880 here but 2130968815 in qXmk5. From index 34 on, equal numbers no
    * longer mean equal ids between these two arrays.
    */
   final public static int[] R0 = new int[]{16842948, 16842960, 16842972, 16842996,
           16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551,
           16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
           16843702, 16843770, 16843840, 2130968644, 2130968645, 2130968671, 2130968672, 2130968673, 2130968736,
           2130968814, 2130968880, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
           2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954,
           2130968955, 2130968956, 2130968957, 2130968958, 2130968979, 2130969061, 2130969062, 2130969063,
           2130969067, 2130969071, 2130969072, 2130969073, 2130969076, 2130969077, 2130969078, 2130969079,
           2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
           2130969090, 2130969095, 2130969096, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103,
           2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
           2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969123, 2130969201, 2130969202,
           2130969203, 2130969242, 2130969249, 2130969251, 2130969268, 2130969269, 2130969270, 2130969496,
           2130969498, 2130969500, 2130969515};
   /**
    * r2 holds 122 values. It matches qXmk5 for indexes 0 to 12, then inserts 16843189 and 16843190
    * at 13 and 14. Index 13 gives 16843189 here but 16843551 in qXmk5, and later entries keep
    * drifting as r2 adds and drops other ids.
    */
   final public static int[] r2 = new int[]{16842948, 16842960, 16842972, 16842996,
           16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189,
           16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
           16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968645, 2130968671, 2130968672,
           2130968673, 2130968736, 2130968810, 2130968814, 2130968815, 2130968863, 2130968880, 2130968940,
           2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948,
           2130968949, 2130968950, 2130968951, 2130968952, 2130968954, 2130968955, 2130968956, 2130968957,
           2130968958, 2130968979, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066,
           2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
           2130969075, 2130969076, 2130969077, 2130969078, 2130969080, 2130969081, 2130969082, 2130969083,
           2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
           2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
           2130969100, 2130969101, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109,
           2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119,
           2130969123, 2130969201, 2130969202, 2130969242, 2130969249, 2130969251, 2130969270, 2130969498,
           2130969500};
   /**
    * E2 holds 11 values, so indexes 0 to 10 are in range. Every value is 2130968655 or above, so
    * it shares none of the smaller ids that open the longer arrays.
    */
   final public static int[] E2 = new int[]{2130968655, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968850, 2130968851, 2130968852, 2130969180};
   /**
    * Q2 holds 19 values. Its first ten are the consecutive ids 16843551 to 16843560. I6 repeats
    * Q2's second through twelfth values, shifted down one place. For example, 16843552 is index 1
    * here but index 0 in I6.
    */
   final public static int[] Q2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968842, 2130968976, 2130969201, 2130969203, 2130969496, 2130969498, 2130969500};
   /**
    * j3 holds 21 values. It agrees with S3 for indexes 0 to 15, then ends with 2130969519 to
    * 2130969523. Index 16 gives 2130969519 here but 2130969518 in S3.
    */
   final public static int[] j3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968842, 2130968976, 2130969201, 2130969203, 2130969498, 2130969500, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523};
   /**
    * F3 holds 12 values, so indexes 0 to 11 are in range. Its smallest is 2130968842, and it
    * includes the consecutive run 2130969244 to 2130969247 at indexes 6 to 9.
    */
   final public static int[] F3 = new int[]{2130968842, 2130968880, 2130968976, 2130969048, 2130969203, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969339, 2130969498};
   /**
    * S3 holds 21 values. Each of its last five sits one step below j3's at the same index. Index
    * 20 is 2130969522 here and 2130969523 there, so a number meant for one array is off by one id
    * in the other.
    */
   final public static int[] S3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968842, 2130968976, 2130969201, 2130969203, 2130969498, 2130969500, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522};
   /**
    * m4 holds 13 values, so indexes 0 to 12 are in range. Its ids form three short consecutive
    * runs: 2130969203 to 2130969205, 2130969501 to 2130969503 and 2130969510 to 2130969512.
    */
   final public static int[] m4 = new int[]{2130968976, 2130969203, 2130969204, 2130969205, 2130969218, 2130969220, 2130969221, 2130969501, 2130969502, 2130969503, 2130969510, 2130969511, 2130969512};
   /**
    * A4 holds 76 values. The 34 consecutive ids from 2130969061 to 2130969094 fill indexes 16 to
    * 49. It then skips 2130969095, which both qXmk5 and v contain.
    */
   final public static int[] A4 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968671, 2130968672, 2130968673, 2130968736, 2130968814, 2130968815, 2130968979, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969119, 2130969123, 2130969169, 2130969172, 2130969182, 2130969183};
   /**
    * K5 holds 10 values, so indexes 0 to 9 are in range. It includes the consecutive ids
    * 2130969268 to 2130969270 at indexes 6 to 8.
    */
   final public static int[] K5 = new int[]{2130968644, 2130968645, 2130968880, 2130969200, 2130969202, 2130969242, 2130969268, 2130969269, 2130969270, 2130969498};
   /**
    * V5 holds two values, so only indexes 0 and 1 are in range. Any larger number throws
    * ArrayIndexOutOfBoundsException.
    */
   final public static int[] V5 = new int[]{2130969219, 2130969222};
   /**
    * Y5 also holds two values. Its second value, 2130969054, is also V6's sixth value at index 5.
    */
   final public static int[] Y5 = new int[]{2130968857, 2130969054};
   /**
    * b6 holds two values, in ascending order like every other array here, so only indexes 0 and 1
    * are in range.
    */
   final public static int[] b6 = new int[]{2130968778, 2130969411};
   /**
    * e6 holds 19 values. It includes the consecutive runs 2130968873 to 2130968875, 2130969353 to
    * 2130969357 and 2130969489 to 2130969491.
    */
   final public static int[] e6 = new int[]{2130968656, 2130968873, 2130968874, 2130968875, 2130969126, 2130969165, 2130969171, 2130969206, 2130969212, 2130969224, 2130969309, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969489, 2130969490, 2130969491};
   /**
    * y6 holds five values, and each of them also appears in qXmk5 at a higher index. For example,
    * 2130969095 is index 2 here but index 94 in qXmk5.
    */
   final public static int[] y6 = new int[]{16842972, 16843551, 2130969095, 2130969201, 2130969515};
   /**
    * D6 holds two values. Its first, 16842960, also opens V6 and n7, and its second, 2130968816,
    * also opens h7.
    */
   final public static int[] D6 = new int[]{16842960, 2130968816};
   /**
    * G6 holds a single value, so 0 is the only in-range index. Any constant above 0 applied to it
    * throws ArrayIndexOutOfBoundsException.
    */
   final public static int[] G6 = new int[]{2130968859};
   /**
    * I6 holds 12 values. Nine consecutive ids from 16843552 to 16843560 fill indexes 0 to 8, and
    * its last value is 2130969496.
    */
   final public static int[] I6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969496};
   /**
    * V6 holds 11 values, so indexes 0 to 10 are in range. Its last two, 2130969497 and 2130969499,
    * differ by two, so the values are not consecutive there.
    */
   final public static int[] V6 = new int[]{16842960, 2130968663, 2130968812, 2130968813, 2130968894, 2130969054, 2130969199, 2130969242, 2130969361, 2130969497, 2130969499};
   /**
    * h7 holds five values. After 2130968816, its other four are the consecutive ids 2130969285 to
    * 2130969288.
    */
   final public static int[] h7 = new int[]{2130968816, 2130969285, 2130969286, 2130969287, 2130969288};
   /**
    * n7 holds 15 values. Its largest, 2130969509, sits at index 14.
    */
   final public static int[] n7 = new int[]{16842960, 2130968592, 2130968593, 2130968777, 2130968894, 2130969012, 2130969013, 2130969199, 2130969203, 2130969223, 2130969242, 2130969325, 2130969497, 2130969505, 2130969509};
   /**
    * D7 holds a single value, so only index 0 is in range. Its value, 2130968811, also appears in
    * v at index 34.
    */
   final public static int[] D7 = new int[]{2130968811};

}
