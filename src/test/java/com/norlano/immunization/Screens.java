package com.norlano.immunization;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.ApiClient;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: point the app at the content server stand-in, and wait for what it fetches. */
public final class Screens {
    private Screens() {
    }

    /** Points ApiClient at the stand-in, below path ("" for the API itself). */
    public static void useContentServer(String path) {
        System.setProperty("immunization.api.url", ContentServer.baseUrl() + path);
        // This clears the cached client so the next call builds one with the new address. Without
        // it, the earlier URL stays in use.
        ApiClient.retrofit = null;
    }

    /** Runs the main looper until condition holds, while the network and Glide work. */
    public static void waitFor(BooleanSupplier condition) {
        // Each round is 10 ms of looper time plus 25 ms of sleep. Two hundred rounds give about 7
        // s before the test fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }
}
