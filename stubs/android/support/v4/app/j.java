/*
 * Stand-in for the support library's Fragment under its renamed name: the renamed callbacks and
 * helpers hand the work on to the platform's android.app.Fragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends android.app.Fragment {

    /** The view of this fragment (onCreateView). */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** The host activity has been created (onActivityCreated). */
    public void d(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** Attached to its activity (onAttach). */
    public void a(Activity activity) {
        super.onAttach(activity);
    }

    /** Resumed (onResume). */
    public void q() {
        super.onResume();
    }

    /** Paused (onPause). */
    public void r() {
        super.onPause();
    }

    /** Stopped (onStop). */
    public void e() {
        super.onStop();
    }

    /** Destroyed (onDestroy). */
    public void s() {
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        d(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        a(activity);
    }

    @Override
    public final void onResume() {
        q();
    }

    @Override
    public final void onPause() {
        r();
    }

    @Override
    public final void onStop() {
        e();
    }

    @Override
    public final void onDestroy() {
        s();
    }

    /** The host activity. */
    public final Activity k() {
        return getActivity();
    }

    /** The host activity. */
    public final Activity p() {
        return getActivity();
    }

    public final Resources l() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    /** The manager of the fragments inside this one. */
    public final o m() {
        return new o(getChildFragmentManager());
    }

    /** Starts an activity whose result goes to the host activity's onActivityResult. */
    public void a(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }
}
