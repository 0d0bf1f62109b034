/*
 * Receives the purchase SDK callbacks for a MainActivity. When billing finishes, it logs the
 * outcome together with any order fields present in the result map. It then forwards a
 * "paycode|status" string to Unity through MainActivity.UnitySendMessage. Of the other callbacks,
 * only init completion does anything, and it just prints the code.
 */
package com.calviren.hssx;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.PurchaseCode;

public class IAPListener implements OnPurchaseListener {
	
	MainActivity main;
	
	public IAPListener(MainActivity main){
		this.main = main;
	}
	
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
			
			// Only these three codes count as success; every other code reports FAILED.
			boolean success = code == PurchaseCode.ORDER_OK
					|| code == PurchaseCode.AUTH_OK
					|| code == PurchaseCode.WEAK_ORDER_OK;
			
			String message = "订购结果：" + (success ? "订购成功" : "订购失败,code:" + code);
			
			// With a null map, neither the log line nor the Unity message is produced.
			if (arg1 != null) {
				String leftday = (String) arg1.get("LeftDay");
				// Each optional field is appended only when it is present and not blank after
				// trimming.
				if (leftday != null && leftday.trim().length() != 0) {
					message += ",剩余时间 ： " + leftday;

				}
				String orderid = (String) arg1
						.get("OrderId");
				if (orderid != null && orderid.trim().length() != 0) {
					message += ",OrderID ： " + orderid;
				}

				String paycode = (String) arg1
						.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					message += ",Paycode:" + paycode;
				}
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					message += ",tradeID:" + tradeID;
				}
				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					message += ",ORDERTYPE:" + ordertype;
				}
				
				// 回传给Unity的消息：计费点|1（1：成功，2：失败）
				String unityMessage = paycode +"|"+ (success ? IPlatform.SUCCESS : IPlatform.FAILED);
				
				System.out.println(message);
				
				// If "Paycode" was absent, paycode is null and the string starts with "null", for
				// example "null|2".
				main.UnitySendMessage(unityMessage);

			}
	}

	@Override
	public void onInitFinish(int code) {
		System.out.println("初始化!"+code);
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
	}
}
