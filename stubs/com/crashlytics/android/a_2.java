/*
 * Stand-in for the Crashlytics kit under its renamed name: the kit handed to the crash-reporting
 * stand-in a.a.a.a.c. It reports nothing.
 */
package com.crashlytics.android;

public class a_2 {
}
