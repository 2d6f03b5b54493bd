/*
 * Declares 20 raw ids as mutable public static int fields, each named after its own value, with no
 * methods and no reference to res.R.
 */
package app.ids;

// Raw resource ids, each field named after its own value.
public abstract class DimenResourceIds {

    /**
     * These fields run in ascending order from 0x7f0f0000 to 0x7f0f001e, but with gaps: no field
     * holds 0x7f0f0001, 0x7f0f0007, or 0x7f0f000a through 0x7f0f000d.
     */
    public static int res7f0f0000 = 0x7f0f0000;
    public static int res7f0f0002 = 0x7f0f0002;
    public static int res7f0f0003 = 0x7f0f0003;
    public static int res7f0f0004 = 0x7f0f0004;
    public static int res7f0f0005 = 0x7f0f0005;
    public static int res7f0f0006 = 0x7f0f0006;
    public static int res7f0f0008 = 0x7f0f0008;
    public static int res7f0f0009 = 0x7f0f0009;
    public static int res7f0f000e = 0x7f0f000e;
    public static int res7f0f0010 = 0x7f0f0010;
    public static int res7f0f0012 = 0x7f0f0012;
    public static int res7f0f0013 = 0x7f0f0013;
    public static int res7f0f0014 = 0x7f0f0014;
    public static int res7f0f0015 = 0x7f0f0015;
    public static int res7f0f0016 = 0x7f0f0016;
    public static int res7f0f0018 = 0x7f0f0018;
    public static int res7f0f001a = 0x7f0f001a;
    public static int res7f0f001b = 0x7f0f001b;
    public static int res7f0f001d = 0x7f0f001d;
    public static int res7f0f001e = 0x7f0f001e;
}
