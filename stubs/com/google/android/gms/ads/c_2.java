/*
 * Stand-in for the ad service's AdRequest under its renamed name, built by a_2: b(id) adds a test
 * device, a() builds the request.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    final List<String> testDevices;

    c_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class a_2 {
        private final List<String> testDevices = new ArrayList<String>();

        public a_2 b(String testDeviceId) {
            testDevices.add(testDeviceId);
            return this;
        }

        public c_2 a() {
            return new c_2(testDevices);
        }
    }
}
