package com.calviren.hssx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.calviren.hssx.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): Android, here Robolectric, launches the manifest's launcher activity; this class then does
 * the Unity scripts' part with the values given as system properties, and WeChat's part: it answers each share with
 * the reply code given; WeChat is installed, as the phone would have it. The Unity stand-in prints what Unity receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private static String given(String name, String plain) {
		return System.getProperty(name, plain);
	}

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(weChat);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		String appid = given("appid", "300008888888");
		String appkey = given("appkey", "APPKEY");
		main.init(given("provider", IPlatform.Providers_CM), appid, appkey);
		main.Pay(given("paycode", "30000888888801"), given("platform", "MM"), appid, appkey,
				given("gameObject", "Main"), given("method", "PayCallBack"));
		shadowOf(Looper.getMainLooper()).idle();
		main.InviteFriends(main, given("url", "https://localhost/hssx"));
		answer(main);
		main.WXShare(main, given("image", "src/main/assets/send_img.jpg"));
		answer(main);
		main.Exit();
		System.out.println("MainActivity finishing after Exit: " + main.isFinishing());
	}

	private static void answer(MainActivity main) {
		Intent sent = shadowOf(main).getNextStartedActivity();
		if (sent != null) {
			System.out.println("WeChat <- scene " + sent.getIntExtra("scene", -1) + ": "
					+ (sent.hasExtra("webpageUrl") ? sent.getStringExtra("webpageUrl") : sent.getStringExtra("imagePath"))
					+ ", thumbnail of " + sent.getByteArrayExtra("thumbData").length + " bytes");
			int errCode = Integer.parseInt(given("reply", "0"));
			Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", errCode)).setup();
		}
	}
}
