/*
 * Base for a task owned by a service client, holding a clearable payload and a done flag. detach
 * clears the payload and then removes the task from the owner's pending list.
 */
package app.util2;

public abstract class PendingTask {
    public final ServiceClient owner;
    public Object payload;
    public boolean done;

    public abstract void execute();

    public final void detach() {
        clearPayload();
        // The lock is the owner's list itself, so other code that synchronizes on that list cannot
        // change it during the removal.
        synchronized (this.owner.pendingTasks) {
            this.owner.pendingTasks.remove(this);
        }
    }

    public PendingTask(ServiceClient client, Boolean payload) {
        this.owner = client;
        this.payload = payload;
        this.done = false;
    }

    public abstract void cancel();

    public final void clearPayload() {
        synchronized (this) {
            this.payload = null;
        }
    }
}
