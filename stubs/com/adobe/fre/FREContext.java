// Stand-in for the AIR runtime's FREContext; the runtime hands it the app's activity.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The AIR class has no such setter, so in this stub getActivity gives null until this is
	 * called.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
