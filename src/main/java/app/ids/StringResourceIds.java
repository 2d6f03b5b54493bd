package app.ids;

// Raw resource id, named after its own value.
public abstract class StringResourceIds {

    /**
     * The only field here, with upper 16 bits 0x7f10, distinct from both other classes.
     */
    public static int res7f100000 = 0x7f100000;
}
