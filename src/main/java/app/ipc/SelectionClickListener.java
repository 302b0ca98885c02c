/*
 * Stores the which value of each dialog click in a shared AtomicInteger, overwriting the previous
 * one, so code holding the same instance reads the latest choice.
 */
package app.ipc;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selection;

    public SelectionClickListener(AtomicInteger selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.selection.set(which);
    }
}
