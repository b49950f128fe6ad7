// Stand-in for Cocos2d-x's GL view: it keeps the last view made and, having no GL thread, runs a queued event at once.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	@Override
	public void queueEvent(Runnable event) {
		// Runs on the caller's thread before returning, unlike GLSurfaceView, which hands the
		// event to its render thread.
		event.run();
	}
}
