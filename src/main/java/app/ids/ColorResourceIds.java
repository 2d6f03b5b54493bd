/*
 * Holds 263 int ids as public static fields of an abstract class that has no methods, so callers
 * read the fields directly and nothing here computes or checks a value. Of these fields, 261 are
 * hex literals whose names repeat their own values, and two are copied from res.R colour entries
 * when the class initializes. Every field is public and none is final, so each one is a shared
 * global: any code can overwrite it, and every later reader sees the new value. Marking the class
 * abstract stops direct instantiation, and with only static members an instance would carry
 * nothing anyway.
 */
package app.ids;

import res.R;

// Raw resource ids, each field named after its own value.
public abstract class ColorResourceIds {

    /**
     * Each raw field keeps one rule: its name is "res" plus the eight hex digits of its value. For
     * example, res7f0e003d holds 0x7f0e003d, which shows up in decimal as 2131623997 (0x7f0e0000
     * is 2131623936, plus 0x3d, which is 61). All 261 raw values share the upper half 0x7f0e and
     * differ only in the low 16 bits. If a literal changes without its field being renamed,
     * readers can no longer find a value by its name.
     */
    public static int res7f0e003d = 0x7f0e003d;
    public static int res7f0e0075 = 0x7f0e0075;
    public static int res7f0e00b5 = 0x7f0e00b5;
    /**
     * The fields are not in numeric order. After this 0x7f0e0130, the next field drops back to
     * 0x7f0e003e, and the lowest value of all sits far down the list. Look fields up by name
     * rather than assuming their position.
     */
    public static int res7f0e0130 = 0x7f0e0130;
    public static int res7f0e023b = 0x7f0e023b;
    public static int res7f0e003e = 0x7f0e003e;
    public static int res7f0e0076 = 0x7f0e0076;
    public static int res7f0e00b6 = 0x7f0e00b6;
    /**
     * The values are not a contiguous run: no field holds 0x7f0e0131. Adding one to res7f0e0130
     * gives a number that none of these fields names, so treat each id as standalone, not as an
     * index into a sequence.
     */
    public static int res7f0e0132 = 0x7f0e0132;
    public static int res7f0e023c = 0x7f0e023c;
    public static int res7f0e003f = 0x7f0e003f;
    public static int res7f0e0077 = 0x7f0e0077;
    public static int res7f0e00bc = 0x7f0e00bc;
    public static int res7f0e0136 = 0x7f0e0136;
    public static int res7f0e023d = 0x7f0e023d;
    public static int res7f0e0040 = 0x7f0e0040;
    public static int res7f0e0078 = 0x7f0e0078;
    public static int res7f0e00bd = 0x7f0e00bd;
    public static int res7f0e0169 = 0x7f0e0169;
    public static int res7f0e023e = 0x7f0e023e;
    public static int res7f0e0041 = 0x7f0e0041;
    public static int res7f0e0079 = 0x7f0e0079;
    public static int res7f0e00c0 = 0x7f0e00c0;
    public static int res7f0e017d = 0x7f0e017d;
    public static int res7f0e0240 = 0x7f0e0240;
    /**
     * These fields are static but not final, so they are not constant expressions. They cannot be
     * case labels in a switch or annotation element values, and each use is a field read at run
     * time rather than an inlined number. That is also why an assignment made elsewhere reaches
     * every later reader.
     */
    public static int res7f0e0042 = 0x7f0e0042;
    public static int res7f0e007a = 0x7f0e007a;
    public static int res7f0e00c1 = 0x7f0e00c1;
    public static int res7f0e017e = 0x7f0e017e;
    public static int res7f0e0245 = 0x7f0e0245;
    public static int res7f0e0044 = 0x7f0e0044;
    public static int res7f0e007b = 0x7f0e007b;
    public static int res7f0e00c4 = 0x7f0e00c4;
    public static int res7f0e017f = 0x7f0e017f;
    public static int res7f0e0248 = 0x7f0e0248;
    public static int res7f0e0045 = 0x7f0e0045;
    public static int res7f0e007c = 0x7f0e007c;
    public static int res7f0e00c5 = 0x7f0e00c5;
    public static int res7f0e0181 = 0x7f0e0181;
    public static int res7f0e0249 = 0x7f0e0249;
    public static int res7f0e0046 = 0x7f0e0046;
    public static int res7f0e007d = 0x7f0e007d;
    public static int res7f0e00c9 = 0x7f0e00c9;
    public static int res7f0e0182 = 0x7f0e0182;
    public static int res7f0e024b = 0x7f0e024b;
    public static int res7f0e0047 = 0x7f0e0047;
    public static int res7f0e007e = 0x7f0e007e;
    public static int res7f0e00ca = 0x7f0e00ca;
    public static int res7f0e0183 = 0x7f0e0183;
    public static int res7f0e024c = 0x7f0e024c;
    public static int res7f0e0048 = 0x7f0e0048;
    public static int res7f0e007f = 0x7f0e007f;
    public static int res7f0e00cd = 0x7f0e00cd;
    public static int res7f0e0184 = 0x7f0e0184;
    public static int res7f0e025b = 0x7f0e025b;
    public static int res7f0e004a = 0x7f0e004a;
    public static int res7f0e0080 = 0x7f0e0080;
    public static int res7f0e00ce = 0x7f0e00ce;
    public static int res7f0e0185 = 0x7f0e0185;
    public static int res7f0e025c = 0x7f0e025c;
    public static int res7f0e004b = 0x7f0e004b;
    public static int res7f0e0081 = 0x7f0e0081;
    public static int res7f0e00d6 = 0x7f0e00d6;
    public static int res7f0e0187 = 0x7f0e0187;
    public static int res7f0e025d = 0x7f0e025d;
    public static int res7f0e004c = 0x7f0e004c;
    public static int res7f0e0082 = 0x7f0e0082;
    public static int res7f0e00d7 = 0x7f0e00d7;
    public static int res7f0e0188 = 0x7f0e0188;
    public static int res7f0e025e = 0x7f0e025e;
    public static int res7f0e004d = 0x7f0e004d;
    public static int res7f0e0083 = 0x7f0e0083;
    public static int res7f0e00d8 = 0x7f0e00d8;
    public static int res7f0e018a = 0x7f0e018a;
    public static int res7f0e0264 = 0x7f0e0264;
    public static int res7f0e004e = 0x7f0e004e;
    public static int res7f0e0084 = 0x7f0e0084;
    public static int res7f0e00d9 = 0x7f0e00d9;
    public static int res7f0e018b = 0x7f0e018b;
    public static int res7f0e0265 = 0x7f0e0265;
    public static int res7f0e004f = 0x7f0e004f;
    public static int res7f0e0085 = 0x7f0e0085;
    public static int res7f0e00ea = 0x7f0e00ea;
    public static int res7f0e018c = 0x7f0e018c;
    public static int res7f0e0266 = 0x7f0e0266;
    public static int res7f0e0050 = 0x7f0e0050;
    public static int res7f0e0086 = 0x7f0e0086;
    public static int res7f0e00eb = 0x7f0e00eb;
    /**
     * No field falls between 0x7f0e018c and 0x7f0e01e0. That is 83 consecutive low-word values
     * with no id in this class, so a range check over these fields cannot assume dense coverage.
     */
    public static int res7f0e01e0 = 0x7f0e01e0;
    public static int res7f0e0267 = 0x7f0e0267;
    public static int res7f0e0051 = 0x7f0e0051;
    public static int res7f0e0087 = 0x7f0e0087;
    public static int res7f0e00ee = 0x7f0e00ee;
    public static int res7f0e01e1 = 0x7f0e01e1;
    public static int res7f0e0268 = 0x7f0e0268;
    public static int res7f0e0052 = 0x7f0e0052;
    public static int res7f0e0088 = 0x7f0e0088;
    public static int res7f0e00ef = 0x7f0e00ef;
    public static int res7f0e01e2 = 0x7f0e01e2;
    public static int res7f0e0269 = 0x7f0e0269;
    public static int res7f0e0053 = 0x7f0e0053;
    public static int res7f0e0089 = 0x7f0e0089;
    public static int res7f0e00f1 = 0x7f0e00f1;
    public static int res7f0e01e3 = 0x7f0e01e3;
    public static int res7f0e026a = 0x7f0e026a;
    public static int res7f0e0054 = 0x7f0e0054;
    public static int res7f0e008a = 0x7f0e008a;
    public static int res7f0e00f2 = 0x7f0e00f2;
    public static int res7f0e0203 = 0x7f0e0203;
    public static int res7f0e026c = 0x7f0e026c;
    public static int res7f0e0055 = 0x7f0e0055;
    public static int res7f0e008b = 0x7f0e008b;
    public static int res7f0e00f8 = 0x7f0e00f8;
    public static int res7f0e0205 = 0x7f0e0205;
    public static int res7f0e026d = 0x7f0e026d;
    public static int res7f0e0057 = 0x7f0e0057;
    public static int res7f0e008c = 0x7f0e008c;
    public static int res7f0e00f9 = 0x7f0e00f9;
    public static int res7f0e0207 = 0x7f0e0207;
    public static int res7f0e026e = 0x7f0e026e;
    public static int res7f0e0058 = 0x7f0e0058;
    public static int res7f0e008d = 0x7f0e008d;
    public static int res7f0e00fa = 0x7f0e00fa;
    public static int res7f0e0208 = 0x7f0e0208;
    public static int res7f0e026f = 0x7f0e026f;
    public static int res7f0e0059 = 0x7f0e0059;
    public static int res7f0e008e = 0x7f0e008e;
    public static int res7f0e00fb = 0x7f0e00fb;
    public static int res7f0e020a = 0x7f0e020a;
    public static int res7f0e0270 = 0x7f0e0270;
    /**
     * This is the smallest value in the class, and the largest, 0x7f0e0271, is five lines below
     * it. The 261 raw fields therefore span 598 possible low-word values (0x0271 minus 0x001c is
     * 597, plus one) and fill fewer than half of them.
     */
    public static int res7f0e001c = 0x7f0e001c;
    public static int res7f0e005a = 0x7f0e005a;
    public static int res7f0e008f = 0x7f0e008f;
    public static int res7f0e00fc = 0x7f0e00fc;
    public static int res7f0e020b = 0x7f0e020b;
    public static int res7f0e0271 = 0x7f0e0271;
    public static int res7f0e001d = 0x7f0e001d;
    public static int res7f0e005b = 0x7f0e005b;
    public static int res7f0e0092 = 0x7f0e0092;
    public static int res7f0e010b = 0x7f0e010b;
    public static int res7f0e020c = 0x7f0e020c;
    public static int res7f0e001e = 0x7f0e001e;
    public static int res7f0e005c = 0x7f0e005c;
    public static int res7f0e0093 = 0x7f0e0093;
    public static int res7f0e010c = 0x7f0e010c;
    public static int res7f0e020d = 0x7f0e020d;
    public static int res7f0e001f = 0x7f0e001f;
    public static int res7f0e005d = 0x7f0e005d;
    public static int res7f0e0094 = 0x7f0e0094;
    public static int res7f0e010e = 0x7f0e010e;
    public static int res7f0e020e = 0x7f0e020e;
    public static int res7f0e0020 = 0x7f0e0020;
    public static int res7f0e005e = 0x7f0e005e;
    public static int res7f0e0096 = 0x7f0e0096;
    public static int res7f0e010f = 0x7f0e010f;
    public static int res7f0e020f = 0x7f0e020f;
    public static int res7f0e0021 = 0x7f0e0021;
    public static int res7f0e005f = 0x7f0e005f;
    public static int res7f0e0097 = 0x7f0e0097;
    public static int res7f0e0110 = 0x7f0e0110;
    public static int res7f0e0220 = 0x7f0e0220;
    public static int res7f0e0022 = 0x7f0e0022;
    public static int res7f0e0060 = 0x7f0e0060;
    public static int res7f0e0099 = 0x7f0e0099;
    public static int res7f0e0111 = 0x7f0e0111;
    public static int res7f0e0221 = 0x7f0e0221;
    public static int res7f0e0025 = 0x7f0e0025;
    public static int res7f0e0061 = 0x7f0e0061;
    public static int res7f0e009a = 0x7f0e009a;
    public static int res7f0e0112 = 0x7f0e0112;
    public static int res7f0e0222 = 0x7f0e0222;
    public static int res7f0e0026 = 0x7f0e0026;
    public static int res7f0e0062 = 0x7f0e0062;
    public static int res7f0e009c = 0x7f0e009c;
    public static int res7f0e0113 = 0x7f0e0113;
    public static int res7f0e0225 = 0x7f0e0225;
    public static int res7f0e0029 = 0x7f0e0029;
    public static int res7f0e0063 = 0x7f0e0063;
    public static int res7f0e009d = 0x7f0e009d;
    public static int res7f0e0114 = 0x7f0e0114;
    public static int res7f0e0226 = 0x7f0e0226;
    public static int res7f0e002a = 0x7f0e002a;
    public static int res7f0e0064 = 0x7f0e0064;
    public static int res7f0e009e = 0x7f0e009e;
    public static int res7f0e0115 = 0x7f0e0115;
    public static int res7f0e0227 = 0x7f0e0227;
    public static int res7f0e002b = 0x7f0e002b;
    public static int res7f0e0065 = 0x7f0e0065;
    public static int res7f0e009f = 0x7f0e009f;
    public static int res7f0e0116 = 0x7f0e0116;
    public static int res7f0e0228 = 0x7f0e0228;
    public static int res7f0e002c = 0x7f0e002c;
    public static int res7f0e0066 = 0x7f0e0066;
    public static int res7f0e00a0 = 0x7f0e00a0;
    public static int res7f0e0119 = 0x7f0e0119;
    public static int res7f0e0229 = 0x7f0e0229;
    public static int res7f0e002d = 0x7f0e002d;
    public static int res7f0e0067 = 0x7f0e0067;
    public static int res7f0e00a1 = 0x7f0e00a1;
    public static int res7f0e011a = 0x7f0e011a;
    public static int res7f0e022a = 0x7f0e022a;
    public static int res7f0e002e = 0x7f0e002e;
    public static int res7f0e0068 = 0x7f0e0068;
    public static int res7f0e00a2 = 0x7f0e00a2;
    public static int res7f0e011d = 0x7f0e011d;
    public static int res7f0e022b = 0x7f0e022b;
    public static int res7f0e0030 = 0x7f0e0030;
    public static int res7f0e0069 = 0x7f0e0069;
    public static int res7f0e00a3 = 0x7f0e00a3;
    public static int res7f0e011e = 0x7f0e011e;
    public static int res7f0e022c = 0x7f0e022c;
    public static int res7f0e0031 = 0x7f0e0031;
    public static int res7f0e006a = 0x7f0e006a;
    public static int res7f0e00a4 = 0x7f0e00a4;
    public static int res7f0e0123 = 0x7f0e0123;
    public static int res7f0e022d = 0x7f0e022d;
    public static int res7f0e0032 = 0x7f0e0032;
    public static int res7f0e006b = 0x7f0e006b;
    public static int res7f0e00a5 = 0x7f0e00a5;
    public static int res7f0e0125 = 0x7f0e0125;
    public static int res7f0e022e = 0x7f0e022e;
    public static int res7f0e0035 = 0x7f0e0035;
    public static int res7f0e006d = 0x7f0e006d;
    public static int res7f0e00a6 = 0x7f0e00a6;
    public static int res7f0e0126 = 0x7f0e0126;
    public static int res7f0e0230 = 0x7f0e0230;
    public static int res7f0e0036 = 0x7f0e0036;
    public static int res7f0e006e = 0x7f0e006e;
    public static int res7f0e00a8 = 0x7f0e00a8;
    public static int res7f0e0127 = 0x7f0e0127;
    public static int res7f0e0231 = 0x7f0e0231;
    public static int res7f0e0037 = 0x7f0e0037;
    public static int res7f0e006f = 0x7f0e006f;
    public static int res7f0e00aa = 0x7f0e00aa;
    public static int res7f0e0128 = 0x7f0e0128;
    public static int res7f0e0232 = 0x7f0e0232;
    public static int res7f0e0038 = 0x7f0e0038;
    public static int res7f0e0070 = 0x7f0e0070;
    public static int res7f0e00ab = 0x7f0e00ab;
    public static int res7f0e0129 = 0x7f0e0129;
    public static int res7f0e0233 = 0x7f0e0233;
    public static int res7f0e0039 = 0x7f0e0039;
    public static int res7f0e0071 = 0x7f0e0071;
    public static int res7f0e00ac = 0x7f0e00ac;
    public static int res7f0e012b = 0x7f0e012b;
    public static int res7f0e0234 = 0x7f0e0234;
    public static int res7f0e003a = 0x7f0e003a;
    public static int res7f0e0072 = 0x7f0e0072;
    public static int res7f0e00ad = 0x7f0e00ad;
    public static int res7f0e012c = 0x7f0e012c;
    public static int res7f0e0235 = 0x7f0e0235;
    public static int res7f0e003b = 0x7f0e003b;
    public static int res7f0e0073 = 0x7f0e0073;
    public static int res7f0e00ae = 0x7f0e00ae;
    public static int res7f0e012d = 0x7f0e012d;
    public static int res7f0e0239 = 0x7f0e0239;
    public static int res7f0e003c = 0x7f0e003c;
    public static int res7f0e0074 = 0x7f0e0074;
    public static int res7f0e00b0 = 0x7f0e00b0;
    public static int res7f0e012f = 0x7f0e012f;
    /**
     * A new raw id can go anywhere in this list under the same name rule. Each initializer is a
     * standalone literal that depends on no other field, so its position changes no value.
     */
    public static int res7f0e023a = 0x7f0e023a;

    /** Named colour ids, taken from the aapt-made res.R. */
    public static int COLOR808080G = R.color.gray_808080;
    /**
     * Unlike the raw fields, this field and the one above take their values from res.R when the
     * class initializes. They follow whatever ids aapt assigns on each build, while the hex
     * literals above stay fixed through a rebuild. Each holds a copy in its own static field, so
     * assigning a new value here leaves R.color unchanged.
     */
    public static int COLORFFFFFF = R.color.white;
}
