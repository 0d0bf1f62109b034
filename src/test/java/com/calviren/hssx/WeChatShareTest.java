/*
 * Robolectric tests of the WeChat sharing path. InviteFriends and WXShare build an Intent
 * addressed to package com.tencent.mm. WeChat's reply comes back as an errCode extra on the Intent
 * that opens WXEntryActivity, which then shows a toast, tells Unity and finishes. WeChat counts as
 * installed only after installWeChat registers its package with the shadow package manager;
 * without that, each share reports to Unity instead of sending.
 */
package com.calviren.hssx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calviren.hssx.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
	static final String URL = "https://localhost/invite";
	MainActivity main;

	@Before
	public void start() {
		UnityPlayer.messages.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Returns the next activity Intent that main started and checks that it is addressed to
	 * WeChat's package. If nothing was started, sent is null and the check throws.
	 */
	private Intent sentToWeChat() {
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		return sent;
	}

	/**
	 * A bare PackageInfo is enough for getPackageInfo("com.tencent.mm") to succeed, which is the
	 * only check for whether the app is installed.
	 */
	private void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(main.getPackageManager()).installPackage(weChat);
	}

	/**
	 * Decodes the thumbnail bytes carried on the Intent so their pixel size can be checked.
	 */
	private static Bitmap thumbnail(Intent sent) {
		byte[] thumbData = sent.getByteArrayExtra("thumbData");
		return BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
	}

	@Test
	public void inviteFriendsSendsTheWebpageToWeChat() {
		installWeChat();
		main.InviteFriends(main, URL);
		Intent sent = sentToWeChat();
		assertEquals(URL, sent.getStringExtra("webpageUrl"));
		assertEquals("活色生香", sent.getStringExtra("title"));
		assertEquals("一起来玩活色生香吧", sent.getStringExtra("description"));
		assertEquals(64, thumbnail(sent).getWidth());
		// Scene 0 is a chat share; the image share below uses scene 1.
		assertEquals(0, sent.getIntExtra("scene", -1));
		// Sending alone reports nothing to Unity; the callback waits for WeChat's reply.
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void wxShareSendsTheImageWithA50x50Thumbnail() throws Exception {
		installWeChat();
		File image = new File(main.getCacheDir(), "shot.jpg");
		// A 320x200 source makes the 50x50 checks meaningful: the thumbnail must be scaled to a
		// square, not kept at the image's size or aspect.
		Bitmap shot = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
		shot.eraseColor(0xff2080c0);
		// try-with-resources closes the file before the share reads it.
		try (FileOutputStream out = new FileOutputStream(image)) {
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		main.WXShare(main, image.getPath());
		Intent sent = sentToWeChat();
		assertEquals(image.getPath(), sent.getStringExtra("imagePath"));
		assertEquals(50, thumbnail(sent).getWidth());
		assertEquals(50, thumbnail(sent).getHeight());
		assertEquals(1, sent.getIntExtra("scene", -1));
	}

	@Test
	public void withoutWeChatUnityIsToldAndNothingIsSent() {
		main.InviteFriends(main, URL);
		// A nonexistent path is enough here, since nothing is expected to be sent.
		main.WXShare(main, "missing.jpg");
		assertNull(shadowOf(main).getNextStartedActivity());
		String told = "WXShare.CallBack: 未安装微信！请先安装微信";
		// Each of the two calls reports once, so the same line appears twice, in call order.
		assertEquals(List.of(told, told), UnityPlayer.messages);
	}

	@Test
	public void weChatsSuccessReplySendsTheShareIdAndFinishes() {
		installWeChat();
		main.InviteFriends(main, URL);
		Intent reply = new Intent().setClassName(main, WXEntryActivity.class.getName()).putExtra("errCode", 0);
		// Resolving the class-name Intent checks that the manifest declares WXEntryActivity.
		assertNotNull(main.getPackageManager().resolveActivity(reply, 0));
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// After InviteFriends, a success reply carries the share's id, InviteFriends, to
		// WXShare.CallBack.
		assertEquals(List.of("WXShare.CallBack: InviteFriends"), UnityPlayer.messages);
		assertTrue(entry.isFinishing());
	}

	@Test
	public void reusedEntryActivityReportsAnyOtherCodeAsFail() {
		// Built without an errCode extra, so the first Intent is not a reply and the activity
		// stays open.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).setup();
		assertFalse(entry.get().isFinishing());
		// newIntent delivers the reply to the running instance. Because -2 is not 0, it counts as
		// a failure.
		entry.newIntent(new Intent().putExtra("errCode", -2));
		assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("WXShare.CallBack: fail"), UnityPlayer.messages);
		assertTrue(entry.get().isFinishing());
	}
}
