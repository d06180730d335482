package com.pelmebex.sanguo.model.guide;

import com.pelmebex.lib.utils.Log;

/**
 * Keeps the new player guide's step: each guide event that comes in becomes the current step.
 */
public class GuideManager {

	private static GuideManager _instance = null;

	private int _guideStep = 0;

	public static GuideManager getInstance() {
		// Lazy singleton with no locking. Create and use it on one thread.
		if (_instance == null) {
			_instance = new GuideManager();
		}
		return _instance;
	}

	public void triggerGuidEvent(int event) {
		if (Log.enable)
			Log.i("GuideManager", "triggerGuidEvent " + event);
		// Overwrites the step rather than keeping the highest, so a lower event moves the step
		// back.
		_guideStep = event;
	}

	public int getGuideStep() {
		return _guideStep;
	}
}
