/*
 * Converts each primitive type to an Object through its wrapper class constructor. Because every
 * method uses new, each call returns a distinct instance, so two boxed equal values are never the
 * same reference.
 */
package boxing;

/**
 * Utility class used to box primitive values.
 */
public abstract class PrimitiveBoxes {
    public static Object boxBoolean(boolean b) {
        return new Boolean(b);
    }

    public static Object boxByte(byte b) {
        return new Byte(b);
    }

    public static Object boxDouble(double b) {
        return new Double(b);
    }

    public static Object boxFloat(float b) {
        return new Float(b);
    }

    public static Object boxInt(int b) {
        return new Integer(b);
    }

    public static Object boxLong(long b) {
        return new Long(b);
    }

    public static Object boxShort(short b) {
        return new Short(b);
    }

}
