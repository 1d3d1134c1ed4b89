/*
 * Gives the font widgets the generated ViewTextPlus attribute array under Styleables.
 */
package com.tellato;

/**
 * Resource ids that the font widgets read.
 */
public final class AppResources {
    public static final class Styleables {
        /** Attribute 0 is the font's asset path. */
        public static final int[] ViewTextPlus = R.styleable.ViewTextPlus;
    }
}
