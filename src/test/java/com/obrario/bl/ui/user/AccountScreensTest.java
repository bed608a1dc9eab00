/*
 * Exercises the registration, login, password reset and enterprise screens under Robolectric
 * against a MeetingServer started fresh for each test. Each test builds a screen, fills its bound
 * form fields, clicks, and polls with await until the server or the screen shows the result. fill
 * asks for a verification code and reads it back from server.codes, so the code step runs against
 * the server. Navigation is checked through the next intent each screen started, and tearDown
 * stops the server and restores the default ports in ServiceConfig.
 */
package com.obrario.bl.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.obrario.bl.R;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.stub.MeetingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import androidx.databinding.DataBindingUtil;

import com.obrario.bl.widget.ClearAutoCompletedEditText;
import com.obrario.bl.widget.ClearEditText;

import unnamed.AuthenticationFragment;
import unnamed.BusinessInfoFragment;
import unnamed.CodeFormBinding;
import unnamed.GeneratedDatabinding;
import unnamed.ServiceConfig;
import unnamed.UserManager;

/** Jobs 4 to 7: the account screens against the meeting server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * A new server per test, created in setUp.
     */
    MeetingServer server;

    @Before
    public void setUp() throws Exception {
        server = new MeetingServer();
        server.start(ServiceConfig.getHost(), 0, 0);
        // The app reaches this server through the ports it reports after starting.
        ServiceConfig.httpPort = server.http.getPort();
        ServiceConfig.wsPort = server.ws.getPort();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        ServiceConfig.httpPort = MeetingServer.HTTP_PORT;
        ServiceConfig.wsPort = MeetingServer.WS_PORT;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle then 20 ms sleep, about 10 s; the final assertion fails the
        // test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the lifecycle through resume; a null intent gives the screen's default
        // launch.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Each call consumes one started intent, and null comes back when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the account, asks for a code, types the code the stand-in sent and the password. */
    void fill(CodeFormBinding form, String account, String password) throws InterruptedException {
        form.accountEdit.setText(account);
        form.codeButton.performClick();
        // The code is typed only once the server has recorded one for this account.
        await(() -> server.codes.containsKey(account));
        form.codeEdit.setText(server.codes.get(account));
        form.passwordEdit.setText(password);
        form.confirmButton.performClick();
    }

    @Test
    public void registerByPhoneThenBusinessInfo() throws Exception {
        RegisterPhoneActivity screen = start(RegisterPhoneActivity.class, null);
        fill(screen.binding, "13900000001", "pw1");
        await(() -> screen.isFinishing());
        // The code button stays disabled after sending, while its countdown runs.
        assertFalse(screen.binding.codeButton.isEnabled());
        Intent info = next(screen);
        assertEquals(BusinessInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("phone", info.getStringExtra("registerType"));
        assertEquals(server.userByPhone("13900000001").uuid, info.getStringExtra("userId"));
    }

    @Test
    public void registerByEmailThenBusinessInfo() throws Exception {
        RegisterEmailActivity screen = start(RegisterEmailActivity.class, new Intent().putExtra("showToPhone", false));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_switch).getVisibility());
        // The form lives in a fragment; its binding is fetched from the fragment's root view.
        fill(DataBindingUtil.getBinding(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()),
                "c@d.example", "pw2");
        await(() -> screen.isFinishing());
        Intent info = next(screen);
        assertEquals(BusinessInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("email", info.getStringExtra("registerType"));
        // The userId extra resolves to the server user registered with this email.
        assertEquals(server.users.get(info.getStringExtra("userId")).email, "c@d.example");
    }

    @Test
    public void loginByPhoneCodeSavesUserAndCountsDown() throws Exception {
        server.addUser("13800000000", null, "pw");
        LoginPhoneActivity screen = start(LoginPhoneActivity.class, null);
        screen.binding.phoneAutoComplete.setText("13800000000");
        screen.binding.sendCodeButton.performClick();
        await(() -> !screen.binding.sendCodeButton.isEnabled());
        // While disabled, the button shows a countdown ending in "s".
        assertTrue(screen.binding.sendCodeButton.getText().toString().endsWith("s"));
        screen.binding.codeEdit.setText(server.codes.get("13800000000"));
        screen.binding.loginLayout.performClick();
        await(() -> UserManager.isLogin());
        assertEquals("13800000000", UserManager.getUser().getPhone());
        assertNotNull(UserManager.getToken());
        assertEquals("com.obrario.bl.MainActivity", next(screen).getComponent().getClassName());

        // After 61 s of main-looper time the countdown has ended and the button is back to its
        // original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.binding.sendCodeButton.isEnabled());
        assertEquals(screen.getString(R.string.login_captcha), screen.binding.sendCodeButton.getText().toString());
    }

    @Test
    public void loginByEmailCodeAndPasswordSavesUser() throws Exception {
        server.addUser(null, "a@b.example", "secret");
        // turned first: the view model lives on, and only the new screen's progress dialog shows
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class).setup().recreate().get();
        fill(screen.binding, "a@b.example", "secret");
        await(() -> UserManager.isLogin());
        // Counted as a set, so the same dialog shown twice counts once.
        assertEquals(1, new HashSet<>(ShadowDialog.getShownDialogs()).size());
        assertFalse(screen.binding.codeButton.isEnabled());
        assertEquals("a@b.example", UserManager.getUser().getEmail());
        assertEquals("com.obrario.bl.MainActivity", next(screen).getComponent().getClassName());
    }

    /** Each form answers its first empty field with a toast and sends nothing. */
    @Test
    public void emptyFieldsAreToastedAndNothingIsSent() throws Exception {
        LoginPhoneActivity phone = start(LoginPhoneActivity.class, null);
        // Each click is checked against the first empty field in the form's order: phone, then
        // code.
        phone.binding.loginLayout.performClick();
        assertEquals(phone.getString(R.string.login_phone_hint), ShadowToast.getTextOfLatestToast());
        phone.binding.phoneAutoComplete.setText("13800000000");
        phone.binding.loginLayout.performClick();
        assertEquals(phone.getString(R.string.login_captcha_hint), ShadowToast.getTextOfLatestToast());

        LoginEmailActivity email = start(LoginEmailActivity.class, null);
        email.binding.codeButton.performClick();
        assertEquals(email.getString(R.string.input_email), ShadowToast.getTextOfLatestToast());
        email.binding.accountEdit.setText("a@b.example");
        email.binding.codeEdit.setText("123456");
        email.binding.confirmButton.performClick();
        assertEquals(email.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());

        // showToEmail false hides the switch link.
        RegisterPhoneActivity register = start(RegisterPhoneActivity.class, new Intent().putExtra("showToEmail", false));
        assertEquals(View.GONE, register.binding.switchLink.getVisibility());
        register.binding.accountEdit.setText("13900000001");
        register.binding.confirmButton.performClick();
        assertEquals(register.getString(R.string.login_captcha_hint), ShadowToast.getTextOfLatestToast());

        // The account comes from the extra, so the missing code is the field that gets reported.
        WriteIdentifyCodeActivity reset = start(WriteIdentifyCodeActivity.class, new Intent().putExtra("phoneOrEmail", "a@b.example"));
        reset.binding.passwordInput.setText("new");
        reset.binding.resetButton.performClick();
        assertEquals(reset.getString(R.string.login_captcha_hint), ShadowToast.getTextOfLatestToast());

        // Idling first lets any posted send run before the request count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.http.getRequestCount());
    }

    @Test
    public void verifyCodeThenResetPassword() throws Exception {
        MeetingServer.User user = server.addUser(null, "a@b.example", "old");
        WriteIdentifyCodeActivity first = start(WriteIdentifyCodeActivity.class, null);
        AuthenticationFragment page = (AuthenticationFragment) first.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.binding.phoneOrEmailText.setText("a@b.example");
        page.binding.sendCodeButton.performClick();
        // The first screen finishes after the code is sent and passes the account on in
        // phoneOrEmail.
        await(() -> first.isFinishing());
        Intent second = next(first);
        assertEquals("a@b.example", second.getStringExtra("phoneOrEmail"));

        WriteIdentifyCodeActivity reset = start(WriteIdentifyCodeActivity.class, second);
        assertEquals("a@b.example", reset.binding.accountInput.getText().toString());
        reset.binding.codeInput.setText(server.codes.get("a@b.example"));
        // The trailing space is trimmed: the server stores "new".
        reset.binding.passwordInput.setText("new ");
        reset.binding.resetButton.performClick();
        await(() -> reset.isFinishing());
        assertEquals("new", user.password);
        assertEquals(reset.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessInfoLooksUpJoinsShowsAndExits() throws Exception {
        MeetingServer.Enterprise acme = server.addEnterprise("Acme", "654321", "2099-12-31", "2099-12-31");
        MeetingServer.User user = server.addUser("13900000001", null, "pw");
        Intent intent = new Intent().putExtra("registerType", "phone").putExtra("userId", user.uuid);
        BusinessInfoActivity join = start(BusinessInfoActivity.class, intent);
        GeneratedDatabinding form = page(join).binding;
        assertEquals(View.VISIBLE, form.layoutJoin.getVisibility());
        Spanned prompt = (Spanned) form.tvServicePrompt.getText();
        ClickableSpan login = prompt.getSpans(0, prompt.length(), ClickableSpan.class)[0];
        // The clickable span runs from its start to the end of the prompt.
        assertEquals("Go", prompt.subSequence(prompt.getSpanStart(login), prompt.length()).toString());
        form.codeView.editText.setText("000000");
        // An unknown code shows the disabled join button and business_is_null.
        await(() -> form.btnJoinDisabled.getVisibility() == View.VISIBLE);
        assertEquals(join.getString(R.string.business_is_null), form.tvEnterpriseResult.getText().toString());
        form.codeView.editText.setText("654321");
        await(() -> form.btnJoin.getVisibility() == View.VISIBLE);
        assertEquals("Enterprise: Acme", form.tvEnterpriseResult.getText().toString());
        // the first join fails (the enterprise is gone meanwhile), the second opens the login once
        server.enterprises.remove(acme.uuid);
        form.btnJoin.performClick();
        // The server's error text is shown as the toast.
        await(() -> "no such user or enterprise".equals(ShadowToast.getTextOfLatestToast()));
        server.enterprises.put(acme.uuid, acme);
        form.btnJoin.performClick();
        await(() -> join.isFinishing());
        assertNotNull(user.enterpriseUuid);
        assertEquals(LoginPhoneActivity.class.getName(), next(join).getComponent().getClassName());
        // The login screen opens once: no second intent follows.
        assertNull(next(join));

        // logged in, the screen shows the enterprise from the user's record and leaves it
        UserData saved = new UserData();
        saved.user = new User();
        saved.user.uuid = user.uuid;
        UserManager.getInstance().saveUser(saved);
        BusinessInfoActivity status = start(BusinessInfoActivity.class, new Intent().putExtra("registerType", ""));
        BusinessInfoFragment shown = page(status);
        await(() -> shown.binding.btnExit.getVisibility() == View.VISIBLE);
        assertEquals("Acme", shown.binding.tvEnterpriseName.getText().toString());
        shown.binding.btnExit.performClick();
        shown.exitDialog.positiveButton.performClick();
        await(() -> status.isFinishing());
        // Confirming the exit clears the enterprise on the server and the saved enterprise code.
        assertNull(user.enterpriseUuid);
        assertEquals("", UserManager.getUser().getEnterpriseCode());
    }

    static BusinessInfoFragment page(BusinessInfoActivity screen) {
        return (BusinessInfoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** ClearEditText: its length check toasts and its clear icon empties it; ClearAutoCompletedEditText offers saved entries. */
    @Test
    public void formWidgets() {
        LoginPhoneActivity screen = start(LoginPhoneActivity.class, null);
        ClearEditText code = screen.binding.codeEdit;
        code.requestFocus();
        // Seven characters are cut to six, with the input_error toast.
        code.setText("1234567");
        assertEquals("123456", code.getText().toString());
        assertEquals(screen.getString(R.string.input_error), ShadowToast.getTextOfLatestToast());
        // The clear icon, the right compound drawable, shows while the field is focused and has
        // text.
        assertNotNull(code.getCompoundDrawables()[2]);
        // One pixel inside the right padding edge, inside the icon's area.
        float x = code.getWidth() - code.getPaddingRight() - 1;
        code.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("", code.getText().toString());

        ClearAutoCompletedEditText phone = screen.binding.phoneAutoComplete;
        phone.setText("13800000000");
        // Stores the current text, which the prefix typed later offers as the first suggestion.
        phone.saveToCache();
        phone.setText("");
        phone.requestFocus();
        phone.setText("138");
        assertTrue(phone.popupWindow.isShowing());
        assertEquals("13800000000", phone.suggestionAdapter.items.get(0));

        // a caller's watcher stops once it is removed
        int[] changes = {0};
        TextWatcher counter = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) { changes[0]++; }
            public void afterTextChanged(Editable s) {}
        };
        phone.addTextChangedListener(counter);
        phone.setText("139");
        phone.removeTextChangedListener(counter);
        phone.setText("137");
        // Only the "139" change counted; after removal, "137" was not seen.
        assertEquals(1, changes[0]);
    }
}
