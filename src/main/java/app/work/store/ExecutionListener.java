/*
 * Callback reporting that a work item finished and whether it needs rescheduling.
 */
package app.work.store;

import model.WorkId;

public interface ExecutionListener {

    public void onExecuted(final WorkId id, final boolean needsReschedule);
}
