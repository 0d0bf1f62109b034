// Stand-in for China Mobile's MM billing SDK, a billing service that is not rebuilt here. init answers INIT_OK once
// the app info is set; an order is answered unpaid (ORDER_FAILED) unless a test has called answerPaid(true).
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid;
	private static int orders;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: whether the next orders are paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void setAppInfo(String appid, String appkey) {
		appId = appid;
		appKey = appkey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		boolean set = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		listener.onInitFinish(set ? PurchaseCode.INIT_OK : PurchaseCode.INIT_FAILED);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		if (paid) {
			result.put("OrderId", appId + "-" + ++orders);
		}
		listener.onBillingFinish(paid ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_FAILED, result);
	}
}
