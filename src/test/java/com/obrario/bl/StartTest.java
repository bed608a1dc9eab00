/*
 * Robolectric tests of the start flow: the splash's protocol dialog and its links, the agree and
 * disagree answers, the splash's two-second jump timer across pause and resume, the guide's choice
 * between login and main by saved login, and the main screen's tabs and its recreation event. Each
 * test drives real activities through Robolectric and reads the intents they start from the
 * shadows. The splash jumps from another thread, so its intent is polled for. Preferences written
 * earlier in a test are read by its later steps, which the second start relies on.
 */
package com.obrario.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrario.bl.bean.User;
import com.obrario.bl.bean.UserData;
import com.obrario.bl.ui.user.LoginActivity;
import com.obrario.bl.ui.web.BingoWebActivity;
import com.obrario.bl.voice.WSClientService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.HomeMeetingFragment;
import unnamed.MineFragment;
import unnamed.PreferenceUtils;
import unnamed.ProtocolDialog;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The splash's jump runs on its Timer thread; waits for the intent it starts. */
    private static Intent awaitStarted(SplashActivity splash) throws InterruptedException {
        // Polls up to 100 times with 50 ms between tries, about 5 s, then gives null; the caller
        // then fails when it reads the intent.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstStartAsksProtocolWhoseLinksOpenPagesAndDisagreeCloses() {
        // setup() creates, starts and resumes the splash; on a first start the protocol dialog is
        // showing right away.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProtocolDialog dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Spanned text = (Spanned) dialog.messageView.getText();
        // The dialog message carries clickable spans; clicking the second one (index 1) starts the
        // web page with the policy address in its extras.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(dialog.messageView);
        Intent page = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals("http://policy.example", page.getStringExtra(BingoWebActivity.webUrlKey));
        // Opening the page with that same intent checks the title the web screen shows for it.
        BingoWebActivity web = Robolectric.buildActivity(BingoWebActivity.class, page).setup().get();
        assertEquals("Privacy Policy", web.titleBar.titleView.getText().toString());

        // Disagree dismisses the dialog and finishes the splash, and leaves firstStart reading
        // true, so a later start would ask again.
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("firstStart", true));
    }

    @Test
    public void agreeOpensGuideTwoSecondsAfterTheAdAndSecondStartSkipsDialogToMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((ProtocolDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Idling lets the agree handler start the countdown; remainingTime then holds the full
        // 2000 ms.
        ShadowLooper.idleMainLooper();
        assertEquals(2000, splash.remainingTime);

        // After agree on a first start, the jump goes to the guide and the splash finishes.
        Intent next = awaitStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Agree saved firstStart, so this second splash adds no dialog: the shown count stays at
        // the one from the first splash, and the jump goes to main.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void pauseKeepsRemainingTimeOnlyWithinTheTwoSeconds() {
        // Marks the start as done, so setup skips the dialog and starts the timer at once.
        PreferenceUtils.putBoolean("firstStart", false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertNotNull(splash.timer);

        // Backdating the start by 500 ms makes pause compute just under 1500 ms left; the lower
        // bound leaves room for the test's own running time.
        splash.startTime = System.currentTimeMillis() - 500;
        controller.pause();
        assertNull(splash.timer);
        assertTrue(splash.remainingTime > 1000 && splash.remainingTime <= 1500);
        // Backdating by time spent paused must not shrink the remainder: after resume and a second
        // pause, remainingTime stays in the same range.
        splash.startTime -= 3000; // three seconds spent paused
        controller.resume();
        assertNotNull(splash.timer);
        controller.pause();
        assertNull(splash.timer);
        assertTrue(splash.remainingTime > 1000 && splash.remainingTime <= 1500);

        // past the two seconds the pause leaves the jump alone
        controller.resume();
        // 2500 ms after the start is past the two-second window, so pause keeps the timer running
        // and leaves remainingTime as it was set.
        splash.startTime = System.currentTimeMillis() - 2500;
        splash.remainingTime = 2000;
        controller.pause();
        assertNotNull(splash.timer);
        assertEquals(2000, splash.remainingTime);
        // Destroy cancels the timer even outside the window.
        controller.destroy();
        assertNull(splash.timer);
    }

    @Test
    public void guideLeadsToLoginOrToMainBySavedLogin() {
        // Merely building the guide sets firstStart to false, read back as false despite the true
        // default.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertFalse(PreferenceUtils.getBoolean("firstStart", true));
        guide.findViewById(R.id.tv_next).performClick();
        // With no saved login, Next goes to the login screen and finishes the guide.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A saved user with a uuid is enough for UserManager.isLogin, which checks only the user
        // and its uuid.
        User user = new User();
        user.setUuid("u-1");
        UserData data = new UserData();
        data.setUser(user);
        UserManager.getInstance().saveUser(data);
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_next).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Main starts with CLEAR_TASK, which removes the guide from the task beneath it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void tabsSwitchAndEventSixRecreatesOnMine() {
        // the Home tab binds the server link
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), WSClientService.class);
        // Maps the Home tab's bind intent to a WSClientService set up here, so the bind gets that
        // service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), WSClientService.class), Robolectric.setupService(WSClientService.class).onBind(bind));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // After setup, Home is the selected tab.
        assertTrue(main.navigator.current() instanceof HomeMeetingFragment);
        BottomNavigationView tabs = main.findViewById(R.id.aty_main_bng);
        tabs.setSelectedItemId(R.id.aty_menu_mine);
        MineFragment mine = (MineFragment) main.navigator.current();
        // No one is logged in, so tapping the name opens the login screen.
        mine.nameView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tabs.setSelectedItemId(R.id.aty_menu_home);
        assertTrue(main.navigator.current() instanceof HomeMeetingFragment);

        // Event code 6 recreates MainActivity; after idling, the controller holds a new instance
        // that opens on Mine, even though Home was selected just before.
        EventBusUtils.post(new EventMessage<>(6));
        ShadowLooper.idleMainLooper();
        MainActivity recreated = controller.get();
        assertNotSame(main, recreated);
        assertTrue(recreated.navigator.current() instanceof MineFragment);
        assertEquals(R.id.aty_menu_mine, ((BottomNavigationView) recreated.findViewById(R.id.aty_main_bng)).getSelectedItemId());
    }
}
