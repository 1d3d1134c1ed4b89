/*
 * Stand-in for the Crashlytics kit: the kit handed to the crash-reporting stand-in Fabric. It
 * reports nothing.
 */
package com.crashlytics.android;

/**
 * Empty here; the real kit also offers static log and logException calls.
 */
public class Crashlytics {
}
