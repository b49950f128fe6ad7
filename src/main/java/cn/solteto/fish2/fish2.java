/*
 * Hosts a Cocos2d-x game in an Android activity, loads its native library, and routes native
 * purchase requests through a payment SDK. Native code calls pay, which posts a message to a
 * Handler. The handler then exits, shows a toast, grants the login gift directly, or starts an SDK
 * payment. A successful payment is reported back by queueing toPay on the GL thread with the index
 * stored in the static indexBuy. The activity is kept in static fields set in onCreate, so pay,
 * showToast and the payment path depend on onCreate having run first.
 */
package cn.solteto.fish2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.ninegame.payment.sdk.Product;
import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class fish2 extends Cocos2dxActivity {
	private Context xcontext;
	private static Cocos2dxActivity mcontext;
	private static Activity mContext;
	static {
		// The native library must be loaded before any native method such as toPay is called, so
		// it is loaded once when the class is initialised.
		System.loadLibrary("xlfish2");
	}

	private static boolean isBaiBao = false;

	private static String billingIndex;
	private Activity context;
	public static int showType = 0;
	/**
	 * Shared between the handler and buySuccessJava2: the value stored when a buy message is
	 * handled is the one later reported to native code.
	 */
	private static int indexBuy = 0;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// These static references let the static pay, handler and showToast paths reach the
		// activity; they are only assigned here.
		mContext = this;
		mcontext = this;
		context = this;
		xcontext = this;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initSDK();
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public void onStart() {
		super.onStart();
	}

	protected void onPause() {
		super.onPause();
	}

	public void onStop() {
		super.onStop();

	}

	public static int getShowType() {
		return showType;
	}

	private void initSDK() {
		doInit();
	}

	private static String getGiftNameByIndex(int index) {
		String content = "";
		switch (index) {
		case 100:
			content = "001,超值大礼包,2000";
			break;
		case 105:
			content = "002,专属礼包,10";
			break;
		case 106:
			content = "003,特惠礼包,2000";
			break;
		case 107:
			content = "003,特惠礼包,2000";
			break;
		case 108:
			content = "008,秒杀礼包,2000";
			break;
		case 109:
			content = "009,爆发礼包,2000";
			break;
		case 110://退出礼包
			content = "010,退出礼包,2000";
			break;
		case 111://登入礼包
			content = "011,登入礼包,2000";
			break;
		case 101:
			
			content = "004,60000金币,600";
			
			break;
		case 102:
			content = "005,100000金币,1000";
		
			break;
		case 103:
			content ="006,200000金币,2000";
			break;
		case 104:
			content = "007,幽光弹礼包,600";
			
			break;

		default:
			break;
		}
		return content;

	}
	
	private static String getGiftNameByIndex2(int index) {
		
		
		String content = "";
		switch (index) {
		case 100:
			content = "001" + "," + "Special Gift"+ "," +220000;
			break;
		case 105:
			content = "002" + "," + "Lovely Gift"+ "," +220000;
			break;
		case 106:
			content = "003" + "," + "Discount Gift"+ "," +220000;
			break;
		case 107:
			content = "003" + "," + "Discount Gift"+ "," +220000;
			break;
		case 108:
			content = "008" + "," + "Luck Gift"+ "," +220000;
			break;
		case 109:
			content = "009" + "," + "Good Gift"+ "," +220000;
			break;
		case 110://退出礼包
			content = "010,Discount Gift,220000";
			break;
		case 111://登入礼包
			content = "011,Login Gift,220000";
			break;
		case 101:
			
			content = "004,60000金币,600";
			
			break;
		case 102:
			content = "005,100000金币,1000";
		
			break;
		case 103:
			content ="006,200000金币,2000";
			break;
		case 104:
			content = "007,幽光弹礼包,600";
			
			break;
			
		default:
			break;
		}
		return content;

	}
	
	
	/**
	 * Returns an "id,name,amount" string, and doUnipay uses only the name at position 1; for
	 * example, index 108 gives "004,Luck Gift,30", so the SDK receives "Luck Gift". Indexes 106,
	 * 107 and 110 all yield the same Discount Gift entry, and any unlisted index returns the empty
	 * string.
	 */
	private static String getGiftNameByIndex4(int index) {
		
		
		String content = "";
		switch (index) {
		case 100:
			content = "001" + "," + "Special Gift"+ "," +20;
			break;
		case 105:
			content = "002" + "," + "Lovely Gift"+ "," +10;
			break;
		case 106:
			content = "003" + "," + "Discount Gift"+ "," +30;
			break;
		case 107:
			content = "003" + "," + "Discount Gift"+ "," +30;
			break;
		case 108:
			content = "004" + "," + "Luck Gift"+ "," +30;
			break;
		case 109:
			content = "005" + "," + "Good Gift"+ "," +50;
			break;
		case 110://退出礼包
			content = "003,Discount Gift,30";
			break;
		case 111://登入礼包
			content = "006,Login Gift,30";
			break;
		
		default:
			break;
		}
		return content;

	}


	/**
	 * Implemented in the native library; this class only calls it from runnables queued on the GL
	 * thread.
	 */
	public static native void toPay(int index);

	/**
	 * Values 998 and 999 are control signals, and every other value is treated as a purchase
	 * index. The work is posted to handler, so it runs on that handler's looper thread rather than
	 * on the caller's thread.
	 */
	public static void pay(int index) {
		
		
		System.out.println("====================index:" + index);
		switch (index) {
			case 998:
				// 首次登入奖励
				handler.sendMessage(handler.obtainMessage(2));
				break;
			case 999:
				// 退出游戏
				handler.sendMessage(handler.obtainMessage(1));
				break;
			default:
				// 购买
				Message msg_buy = handler.obtainMessage(0);
				msg_buy.arg1 = index;
				handler.sendMessage(msg_buy);
				break;
		}
	}

	public static final int HANDLER_SDK_CALLBACK = 14;

	private static int getSimType() {
		TelephonyManager telManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")) {
				return 5;
			} else if (operator.equals("46001")) {
				return 6;
			} else if (operator.equals("46003")) {
				return 7;
			}
		}
		return 0;
	}

	/**
	 * May be called from any thread, because the toast is created and shown inside runOnUiThread.
	 */
	public static void showToast(final String content) {
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
			}

		});
	}

	/**
	 * Message codes: 0 is a purchase with the index in arg1, 1 exits the game, and 2 shows the
	 * first-login toast. The Handler binds to the looper of the thread that initialises the class.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Stored before either branch, because both the direct grant and the later payment
				// callback report indexBuy through buySuccessJava2.
				indexBuy = msg.arg1;
				// the login gift is granted without going through payment
				if (indexBuy == 111) {
					buySuccessJava2();

				} else {
					payWithSDK(indexBuy);
				}
				break;
			case 1:
				mContext.finish();
				System.out.println("-------------------------退出游戏");
				// The SDK is released here directly, because System.exit on the next line ends the
				// process before the finish request can lead to onDestroy.
				SDKCore.exitSDK(mContext);
				System.exit(0);
				break;
			case 2:
				showToast("首次登入奖励");

				break;

			default:
				break;
			}

		}
	};
	private static void payWithSDK(final int indexBuy) {
		doUnipay(indexBuy);
	}

	public static String getShowUIContent(int buyIndex) {
		return "    ";
	}

	public static void buySuccessJava(final int realIndex) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				toPay(realIndex);
			}
		});
	}

	/**
	 * The runnable reads indexBuy when it executes on the GL thread, not when it is queued, so it
	 * reports whatever index is current at that moment.
	 */
	public static void buySuccessJava2() {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				toPay(indexBuy);
			}
		});
	}

	/**
	 * On an error response this shows a toast and finishes the activity; a success response of
	 * type 100 is only logged.
	 */
	private void doInit() {
		Intent intent = new Intent();
		intent.putExtra("app_id", "YOUR_APP_ID");
		try {
			SDKCore.initSDK(mContext, intent, new SDKCallbackListener() {
				@Override
				public void onSuccessful(int operateCode, Response content) {
					if (content.getType() == 100) {
						System.out.println("初始化成功");
					}
				}

				@Override
				public void onErrorResponse(SDKError error) {
					final String errorMsg = error.getMessage();
					System.out.println("初始化失败：" + errorMsg);
					Toast.makeText(mContext, "init error：" + errorMsg,
							Toast.LENGTH_LONG).show();
					fish2.this.finish();
				}
			});
		} catch (Exception e) {
		}
	}
	@Override
	protected void onDestroy() {
		SDKCore.exitSDK(mContext);
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * The product name comes from getGiftNameByIndex4 and the product id from the SDK product list
	 * at the position given by getIndexID. For index 109, the name is "Good Gift" and the id is
	 * taken from list position 4.
	 */
	private static void doUnipay(int indexBuy) {
		String[] info = getGiftNameByIndex4(indexBuy).split(",");
		Intent intent = new Intent();
		intent.putExtra("app_name", info[1]);
		intent.putExtra("product_id", ((Product) SDKCore.getProductList()
				.get(getIndexID(indexBuy))).getId());
		System.out.println("p_id: "
				+ ((Product) SDKCore.getProductList().get(getIndexID(indexBuy))).getId());
		try {
			SDKCore.pay(mContext, intent, new SDKCallbackListener() {
				@Override
				public void onSuccessful(int operateCode, Response content) {
					content.setMessage("00");
					// Only responses of type 101 lead to the item being granted.
					if (content.getType() == 101) {
						try {
							String str = content.getData();
							JSONObject obj = new JSONObject(str);
							String proType = obj.getString("PRO_TYPE");
							// malformed amount fields abort the success callback
							if ("2".equalsIgnoreCase(proType)) {
								Double.valueOf(obj.getString("PAY_MONEY"));
								Double.valueOf(obj.getString("COIN_RATE"));
							}
							// A missing PRO_TYPE field also throws from getString, and the empty
							// catch below then skips the grant.
							buySuccessJava2();
							
						} catch (Exception e) {
						}
						
					}
				}

				@Override
				public void onErrorResponse(SDKError error) {
					System.out.println("支付失败：" + error.getMessage());
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Maps a purchase index to a position in the SDK product list, and indexes sharing a gift
	 * share a position; for example, 106, 107 and 110 all give 2. Unlisted indexes fall back to 0,
	 * the same position as index 100.
	 */
	public static int getIndexID(int indexBuy) {
		int right_index = 0;
		switch (indexBuy) {
			case 100:
				right_index = 0;
				break;
			case 105:
				right_index = 1;
				break;
			case 106:
				right_index = 2;
				break;
			case 107:
				right_index = 2;
				break;
			case 108:
				right_index = 3;
				break;
			case 109:
				right_index = 4;
				break;
			case 110:
				right_index = 2;
				break;
			case 111:
				right_index = 5;
				break;
			default:
				break;
		}
		return right_index;
	}
}
