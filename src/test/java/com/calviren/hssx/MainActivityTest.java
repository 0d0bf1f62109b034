/*
 * Robolectric tests of MainActivity's launch, billing init, payment and billing-result handling,
 * checked through the Unity message list and captured standard output. Two static values are
 * shared between tests: UnityPlayer.messages is cleared before each test, and Purchase's paid flag
 * is reset to unpaid after each, so results do not leak from one test into the next. Billing
 * answers are checked only after the main looper has been idled.
 */
package com.calviren.hssx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.Purchase;
import mm.purchasesdk.PurchaseCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void start() {
		UnityPlayer.messages.clear();
		// setup drives the activity through create, start and resume, so it is ready for calls as
		// it would be on a device.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void unpaid() {
		Purchase.answerPaid(false);
	}

	@Test
	public void startsFromTheManifestAndExitFinishes() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity launched = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertFalse(launched.isFinishing());
		launched.Exit();
		assertTrue(launched.isFinishing());
	}

	@Test
	public void initHandsTheAppInfoToTheSdk() {
		final List<Integer> codes = new ArrayList<Integer>();
		main.listener = new IAPListener(main) {
			@Override
			public void onInitFinish(int code) {
				codes.add(code);
			}
		};
		main.init(IPlatform.Providers_CM, "300001", "KEY1");
		// Runs the tasks queued on the main looper, so the init answer has been delivered before
		// the assertion reads codes.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(PurchaseCode.INIT_OK), codes);
	}

	@Test
	public void payAnswersUnityOnTheGivenObjectAndMethod() {
		main.Pay("30000001", IPlatform.Providers_CM, "300001", "KEY1", "Shop", "OnPay");
		shadowOf(Looper.getMainLooper()).idle();
		Purchase.answerPaid(true);
		main.Pay("30000002", IPlatform.Providers_CM, "300001", "KEY1", "Shop", "OnPay");
		shadowOf(Looper.getMainLooper()).idle();
		// Each reply is paycode|status: the first order ran unpaid and gave 2, and the second ran
		// after answerPaid(true) and gave 1.
		assertEquals(List.of("Shop.OnPay: 30000001|2", "Shop.OnPay: 30000002|1"), UnityPlayer.messages);
	}

	@Test
	public void billingResultNeedsAMapAndPrintsOrderTypeOnlyWhenGiven() {
		// A null result map must produce no Unity message at all.
		main.listener.onBillingFinish(PurchaseCode.ORDER_OK, null);
		assertTrue(UnityPlayer.messages.isEmpty());
		assertFalse(billingMessage("Paycode", "P1", "TradeID", "T1").contains("ORDERTYPE"));
		assertTrue(billingMessage("Paycode", "P2", "OrderType", "1").contains(",ORDERTYPE:1"));
	}

	/**
	 * Takes alternating keys and values, so "Paycode","P1","TradeID","T1" gives {Paycode=P1,
	 * TradeID=T1}. An odd count throws ArrayIndexOutOfBoundsException.
	 */
	private String billingMessage(String... keysAndValues) {
		HashMap<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			result.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Swaps System.out for an autoflushing buffer, so whatever onBillingFinish prints can be
		// returned as a string.
		System.setOut(new PrintStream(printed, true));
		try {
			main.listener.onBillingFinish(PurchaseCode.ORDER_OK, result);
		} finally {
			// Restores the real stream even if the callback throws, so later output is not
			// swallowed.
			System.setOut(out);
		}
		return printed.toString();
	}
}
