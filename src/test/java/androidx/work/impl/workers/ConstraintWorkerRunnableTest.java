/*
 * Checks how ConstraintWorkerRunnable completes a ConstraintTrackingWorker's mFuture. It copies
 * the inner future's result once that arrives, and reports retry when the worker's
 * mAreConstraintsUnmet flag is set.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstraintWorkerRunnableTest {
    /**
     * Parameters are built directly with a random id, empty input data and an empty tag list.
     */
    private final ConstraintTrackingWorker worker = new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(),
            new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null));
    private final SettableFuture<Result> inner = SettableFuture.create();

    @Test
    public void forwardsTheInnerResult() throws Exception {
        new ConstraintWorkerRunnable(worker, inner).run();
        // run() does not wait: with the inner future still pending, the worker's future stays
        // incomplete.
        assertFalse(worker.mFuture.isDone());

        inner.set(Result.success());

        assertEquals(Result.success(), worker.mFuture.get());
    }

    @Test
    public void unmetConstraintsMarkTheWorkerForRetry() throws Exception {
        // The flag is set before run(), so retry is expected even though the inner result is
        // success.
        worker.mAreConstraintsUnmet = true;
        inner.set(Result.success());

        new ConstraintWorkerRunnable(worker, inner).run();

        assertEquals(Result.retry(), worker.mFuture.get());
    }
}
