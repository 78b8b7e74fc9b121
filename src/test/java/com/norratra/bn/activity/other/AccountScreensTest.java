/*
 * Tests login, registration, forgotten password and password change with the Backend rule. login()
 * fills the two fields and clicks. It then polls until the login button is enabled again, which
 * the tests take as the end of the request. The tests chain screens: a new account must then log
 * in, and each changed password must then work for login. That shows the server kept the change
 * and did not only show a toast.
 */
package com.norratra.bn.activity.other;

import static com.norratra.Steps.fill;
import static com.norratra.Steps.next;
import static com.norratra.Steps.open;
import static com.norratra.Steps.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.cl.util.SPManager;
import com.norratra.Backend;
import com.norratra.R;
import com.norratra.app.NorraTraApp;
import com.norratra.bn.entity.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	@Rule
	public final Backend backend = new Backend();

	private static LoginActivity login(String phone, String pwd) throws InterruptedException {
		LoginActivity act = open(LoginActivity.class);
		fill(act, R.id.et_account, phone, R.id.et_pass, pwd);
		act.findViewById(R.id.bt_login).performClick();
		// Polls, because the answer arrives asynchronously and the checks below need its outcome.
		Backend.waitFor(() -> act.findViewById(R.id.bt_login).isEnabled());
		return act;
	}

	@Test
	public void loginSavesTheUserAndOpensMain() throws Exception {
		LoginActivity act = login("13800000000", "123456");
		assertEquals(MainActivity.class.getName(), next(act));
		// The user is kept as JSON under "user"; the "{}" default parses to an empty User, so a
		// missing entry fails the uid check.
		User saved = JSON.parseObject(SPManager.getString("user", "{}"), User.class);
		assertEquals(1, saved.uid);
		assertEquals("13800000000", saved.phone);
		assertEquals("13800000000", ((NorraTraApp) act.getApplication()).getSavedUser().phone);
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		LoginActivity act = login("13800000000", "000000");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(act).getNextStartedActivity());
		// After a failed login the saved user is still an object, but its phone is null.
		assertNull(((NorraTraApp) act.getApplication()).getSavedUser().phone);
	}

	@Test
	public void registerClosesAndTheUserCanLogIn() throws Exception {
		RegisterActivity act = open(RegisterActivity.class);
		fill(act, R.id.et_account, "13900000001", R.id.et_pass, "abc123", R.id.et_confirm_pass, "abc123");
		assertEquals("注册成功", toastOf(act, R.id.bt_confirm));
		assertTrue(act.isFinishing());
		// Logging in with the new phone and password proves the server stored the account.
		assertEquals(MainActivity.class.getName(), next(login("13900000001", "abc123")));
	}

	@Test
	public void registerRefusesDifferentPasswordsAndATakenPhone() throws Exception {
		RegisterActivity act = open(RegisterActivity.class);
		fill(act, R.id.et_account, "13900000001", R.id.et_pass, "abc123", R.id.et_confirm_pass, "abc124");
		assertEquals("密码不一致,请重新输入", toastOf(act, R.id.bt_confirm));
		// et_pass keeps "abc123", so the passwords now match and the failure comes from the phone,
		// which the login tests already use.
		fill(act, R.id.et_account, "13800000000", R.id.et_confirm_pass, "abc123");
		assertEquals("注册失败", toastOf(act, R.id.bt_confirm));
		assertFalse(act.isFinishing());
	}

	@Test
	public void forgetAndEditChangeThePassword() throws Exception {
		// Both screens use the same field ids and messages, so one loop covers both.
		for (Class<? extends Activity> screen : List.of(ForgetActivity.class, PasswordEditActivity.class)) {
			// The class name serves as the new password, so each pass sets a different one and its
			// final login proves that screen's change took effect.
			String pwd = screen.getSimpleName();
			Activity act = open(screen);
			// The extra "!" on the second field makes the first submit fail.
			fill(act, R.id.et_phone, "13800000000", R.id.et_pass, pwd, R.id.et_pass_again, pwd + "!");
			assertEquals("密码不一致", toastOf(act, R.id.bt_confirm));
			assertFalse(act.isFinishing());
			fill(act, R.id.et_pass_again, pwd);
			assertEquals("修改成功", toastOf(act, R.id.bt_confirm));
			assertTrue(act.isFinishing());
			assertEquals(MainActivity.class.getName(), next(login("13800000000", pwd)));
		}
	}
}
