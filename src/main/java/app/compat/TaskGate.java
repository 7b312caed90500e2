package app.compat;

// Runs the attached task once when triggered; a task attached after triggering runs right away.
public final class TaskGate {
    public Task task;
    public boolean started;
    public boolean running;

    public final void runOnce() {
        Task task;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            running = true;
            task = this.task;
        }
        try {
            if (task != null) {
                // Runs outside the lock, so setTask can be called during the run and will block
                // until it ends.
                task.run();
            }
            synchronized (this) {
                running = false;
                notifyAll();
            }
        } catch (Throwable error) {
            // The running flag is cleared and waiters are woken on failure too, so setTask never
            // blocks forever after a throwing task.
            synchronized (this) {
                running = false;
                notifyAll();
            }
            throw error;
        }
    }

    public final void setTask(Task task) {
        synchronized (this) {
            // Waits for an in-progress run. Interrupts are ignored and the wait resumes.
            while (running) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same task again does nothing and never reruns it.
            if (this.task == task) {
                return;
            }
            this.task = task;
            if (!started || task == null) {
                return;
            }
        }
        // Once triggered, a newly attached task (not a cleared one) runs at once on the caller's
        // thread, outside the lock.
        task.run();
    }

    public interface Task {
        void run();
    }
}
