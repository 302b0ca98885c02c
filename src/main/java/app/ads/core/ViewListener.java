/*
 * Callbacks for a view becoming ready, being destroyed and being attached.
 */
package app.ads.core;

import android.view.View;

public interface ViewListener {
	void onViewReady();
	void onViewDestroyed();
	void attachView(View view);
}
