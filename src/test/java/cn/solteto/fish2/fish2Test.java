/*
 * Robolectric tests of the fish2 activity, with ShadowSDKCore answering SDKCore's calls. Each test
 * launches the activity and drives it as the native game would, through fish2's static calls. It
 * then checks what was printed to System.out, shown as a toast or handed to the shadow. Output is
 * captured per test, and the shadow's static state is reset before each test because both persist
 * in one JVM. A purchase counts as credited when a "toPay:<index>" line appears in the output.
 */
package cn.solteto.fish2;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ninegame.payment.sdk.Response;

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
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSDKCore.class)
public class fish2Test {
	/**
	 * Collects everything printed during one test; printed() decodes it as UTF-8 so the Chinese
	 * messages compare correctly.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@Before
	public void catchOutput() {
		// The shadow's fields are static and survive from the previous test, so every test starts
		// with no init error, no payment, no intent and zero exits.
		ShadowSDKCore.initError = null;
		ShadowSDKCore.paid = null;
		ShadowSDKCore.payIntent = null;
		ShadowSDKCore.exits = 0;
		// Autoflush makes each println reach the buffer before a test reads printed().
		System.setOut(new PrintStream(printed, true, UTF_8));
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
		// Replays the captured text to the real stdout so the runner still shows it.
		stdout.print(printed());
	}

	private String printed() {
		return printed.toString(UTF_8);
	}

	/** The game's native code calls fish2.pay(index); its handler runs on the main looper. */
	private String gameCalls(int index) {
		fish2.pay(index);
		// fish2.pay posts its work to the main looper, so nothing is printed until the paused
		// looper is drained here.
		shadowOf(Looper.getMainLooper()).idle();
		return printed();
	}

	@Test
	public void startsTheGameAndExitsTheSdkOnDestroy() {
		// setup() runs create, start, postCreate, resume and visible, so initSDK has already
		// answered when get() returns.
		ActivityController<fish2> launch = Robolectric.buildActivity(fish2.class).setup();
		fish2 game = launch.get();
		assertSame(Cocos2dxGLSurfaceView.getInstance(),
				((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The success text printed once init answers type 100.
		assertTrue(printed().contains("初始化成功"));
		assertFalse(game.isFinishing());
		// destroy is expected to reach exitSDK exactly once.
		launch.destroy();
		assertEquals(1, ShadowSDKCore.exits);
	}

	@Test
	public void initErrorToastsAndFinishes() {
		// A non-null initError makes the shadow fail init with this message; the toast must read
		// it after the "init error：" prefix with its full-width colon.
		ShadowSDKCore.initError = "bad app_id";
		fish2 game = Robolectric.setupActivity(fish2.class);
		assertEquals("init error：bad app_id", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void unpaidGiftIsNotCredited() {
		Robolectric.setupActivity(fish2.class);
		// Index 109 is expected to name "Good Gift" and product 005 in the pay intent; with paid
		// null, SDKCore's pay answers unpaid.
		String out = gameCalls(109);
		assertEquals("Good Gift", ShadowSDKCore.payIntent.getStringExtra("app_name"));
		assertEquals("005", ShadowSDKCore.payIntent.getStringExtra("product_id"));
		assertTrue(out.contains("支付失败：unpaid"));
		assertFalse(out.contains("toPay"));
	}

	@Test
	public void paidGiftIsCreditedOnlyWithNumericAmounts() {
		Robolectric.setupActivity(fish2.class);
		// PAY_MONEY "six" is not a number, so no toPay line may follow; the same data with "6" is
		// then credited.
		ShadowSDKCore.paid = new Response(101, "{\"PRO_TYPE\":\"2\",\"PAY_MONEY\":\"six\",\"COIN_RATE\":\"100\"}");
		assertFalse(gameCalls(110).contains("toPay"));
		ShadowSDKCore.paid = new Response(101, "{\"PRO_TYPE\":\"2\",\"PAY_MONEY\":\"6\",\"COIN_RATE\":\"100\"}");
		assertTrue(gameCalls(110).contains("toPay:110"));
	}

	@Test
	public void loginGiftIsCreditedWithoutPayment() {
		Robolectric.setupActivity(fish2.class);
		// Index 111 must be credited without pay ever being called, so payIntent stays null.
		assertTrue(gameCalls(111).contains("toPay:111"));
		assertNull(ShadowSDKCore.payIntent);
	}

	@Test
	public void firstLoginRewardShowsItsToast() {
		Robolectric.setupActivity(fish2.class);
		gameCalls(998);
		assertEquals("首次登入奖励", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishesAndExitsWithZero() {
		fish2 game = Robolectric.setupActivity(fish2.class);
		int[] status = {-1};
		SecurityManager old = System.getSecurityManager();
		// checkPermission is emptied so installing and running under this manager raises nothing.
		// checkExit records the code and throws, so System.exit cannot end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			// Index 999 reaches System.exit while the looper is drained, and the SecurityException
			// comes up through gameCalls.
			assertThrows(SecurityException.class, () -> gameCalls(999));
		} finally {
			// Restored in finally so a failed assertion does not leave the manager in place for
			// later tests.
			System.setSecurityManager(old);
		}
		assertEquals(0, status[0]);
		assertTrue(game.isFinishing());
	}

	@Test
	public void otherGameCallsAnswerAsWritten() {
		Robolectric.setupActivity(fish2.class);
		fish2.buySuccessJava(104);
		assertTrue(printed().contains("toPay:104"));
		assertEquals(fish2.showType, fish2.getShowType());
		// Index 104 is expected to give four spaces.
		assertEquals("    ", fish2.getShowUIContent(104));
	}
}
