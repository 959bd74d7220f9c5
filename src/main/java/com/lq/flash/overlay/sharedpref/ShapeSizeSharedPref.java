/*
 * Keeps a separate width and height for a circle shape and a square shape, each defaulting to 210,
 * plus a flag choosing the active shape, which defaults to circle. The public size accessors route
 * to the pair of whichever shape is selected, so the private per-shape keys are reached only
 * through that flag.
 */
package com.lq.flash.overlay.sharedpref;

public class ShapeSizeSharedPref {

    private static String DefaultShapeCircle = "DefaultShapeCircle";

    private static String HeightShapeCircle = "HeightShapeCircle";
    private static String WidthShapeCircle = "WidthShapeCircle";

    private static String HeightShapeSquare = "HeightShapeSquare";
    private static String WidthShapeSquare = "WidthShapeSquare";



    public static boolean getDefaultShapeCircle() {
        return SharedPref.get(DefaultShapeCircle, true);
    }

    public static void setDefaultShapeCircle(boolean value) {
        SharedPref.set(DefaultShapeCircle, value);
    }


    private static int getHeightShapeCircle() {
        return SharedPref.get(HeightShapeCircle, 210);
    }

    private static void setHeightShapeCircle(int value) {
        SharedPref.set(HeightShapeCircle, value);
    }

    private static int getWidthShapeCircle() {
        return SharedPref.get(WidthShapeCircle, 210);
    }

    private static void setWidthShapeCircle(int value) {
        SharedPref.set(WidthShapeCircle, value);
    }


    private static int getHeightShapeSquare() {
        return SharedPref.get(HeightShapeSquare, 210);
    }

    private static void setHeightShapeSquare(int value) {
        SharedPref.set(HeightShapeSquare, value);
    }

    private static int getWidthShapeSquare() {
        return SharedPref.get(WidthShapeSquare, 210);
    }

    private static void setWidthShapeSquare(int value) {
        SharedPref.set(WidthShapeSquare, value);
    }



    /**
     * The flag is read on every call, so switching the default shape changes which stored height
     * comes back without copying any values.
     */
    public static int getHeightShape() {
        return (getDefaultShapeCircle() ? getHeightShapeCircle() : getHeightShapeSquare());
    }

    /**
     * Only the active shape's key is written: with the flag false, setHeightShape(300) stores
     * HeightShapeSquare=300 while the circle height stays 210. Set the shape flag before writing
     * sizes.
     */
    public static void setHeightShape(int value) {
        if(getDefaultShapeCircle()) {
            setHeightShapeCircle(value);
        } else {
            setHeightShapeSquare(value);
        }
    }

    public static int getWidthShape() {
        return (getDefaultShapeCircle() ? getWidthShapeCircle() : getWidthShapeSquare());
    }

    public static void setWidthShape(int value) {
        if(getDefaultShapeCircle()) {
            setWidthShapeCircle(value);
        } else {
            setWidthShapeSquare(value);
        }
    }

}
