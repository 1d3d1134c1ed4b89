package com.tellato;

import android.os.Bundle;
import android.support.v4.app.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

public class AdFragment extends j {
    private AdView adView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // adView is looked up in this fragment's own view: through p() it could find the AdView of
        // the screen that is being replaced.
        adView = (AdView) getView().findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2()
                .b("B3EEABB8EE11C2BE770B684D95219ECB")
                .a();
        adView.a(adRequest);
    }

    @Override
    public void q() {
        super.q();
        // adView is null until d has run, hence the guards in q, r and s.
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void r() {
        // adView is called before the superclass in r and s, but after it in q.
        if (adView != null) {
            adView.b();
        }
        super.r();
    }

    @Override
    public void s() {
        if (adView != null) {
            adView.c();
        }
        super.s();
    }
}
