package app.work.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Forwards the worker's result to the inner future, or acts on the worker's flag instead,
 * depending on worker.q read under worker.p.
 */
public class ConstraintWorkerRunnable implements Runnable {
  public final d.d.c.a.a.a future;
  public final ConstraintTrackingWorker worker;

  public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, d.d.c.a.a.a future) {
    this.worker = worker;
    this.future = future;
  }

  @Override
  public void run() {
    // Under the worker's lock, act on its flag or pass the inner future on.
    synchronized (worker.p) {
      // Reading q under the same lock keeps the choice consistent with whatever else sets q while
      // holding p.
      if (worker.q) {
        worker.b();
      } else {
        worker.r.n(future);
      }
    }
  }
}
