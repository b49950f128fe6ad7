package cn.solteto.fish2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSDKCore.class)
public class fish2Test {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@Before
	public void catchOutput() {
		ShadowSDKCore.initError = null;
		ShadowSDKCore.paid = null;
		ShadowSDKCore.payIntent = null;
		ShadowSDKCore.exits = 0;
		System.setOut(new PrintStream(printed, true, UTF_8));
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
		stdout.print(printed());
	}

	private String printed() {
		return printed.toString(UTF_8);
	}

	@Test
	public void startsTheGameAndExitsTheSdkOnDestroy() {
		ActivityController<fish2> launch = Robolectric.buildActivity(fish2.class).setup();
		fish2 game = launch.get();
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(printed().contains("初始化成功"));
		assertFalse(game.isFinishing());
		launch.destroy();
		assertEquals(1, ShadowSDKCore.exits);
	}

	@Test
	public void initErrorToastsAndFinishes() {
		ShadowSDKCore.initError = "bad app_id";
		fish2 game = Robolectric.setupActivity(fish2.class);
		assertEquals("init error：bad app_id", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}
}
