/*
 * At process start, registers the application as a process lifecycle observer, starts ad
 * initialization with an empty completion callback, and creates the AppOpenManager.
 */
package com.norlano.immunization;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import d.d.b.a.a.o;
import d.d.b.a.a.z.b_2;
import d.d.b.a.a.z.c_2;

public class MyApplication extends Application implements LifecycleObserver {
    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        o.o(

                this,
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {

                    }
                });

        // No reference is kept; the manager stays reachable through the lifecycle registrations
        // its constructor makes.
        new AppOpenManager(this);

    }

}
