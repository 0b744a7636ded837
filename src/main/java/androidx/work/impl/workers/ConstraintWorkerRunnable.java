package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Forwards the worker's result to the inner future, or acts on the worker's flag instead,
 * depending on worker.mAreConstraintsUnmet read under worker.mLock.
 */
public class ConstraintWorkerRunnable implements Runnable {
  public final ListenableFuture<ListenableWorker.Result> future;
  public final ConstraintTrackingWorker worker;

  public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> future) {
    this.worker = worker;
    this.future = future;
  }

  @Override
  public void run() {
    // Under the worker's lock, act on its flag or pass the inner future on.
    synchronized (worker.mLock) {
      // Reading mAreConstraintsUnmet under the same lock keeps the choice consistent with whatever
      // else sets it while holding mLock.
      if (worker.mAreConstraintsUnmet) {
        worker.setFutureRetry();
      } else {
        worker.mFuture.setFuture(future);
      }
    }
  }
}
