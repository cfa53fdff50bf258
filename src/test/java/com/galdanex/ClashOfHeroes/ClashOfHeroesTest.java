/*
 * Robolectric tests that launch the ClashOfHeroes activity against the stub SDKs. They check its
 * effects through the Android log, text printed to System.out, toasts, dialogs and started
 * intents. Each test gets a freshly set-up activity from launch. System.out is swapped for a
 * buffer there and put back in restoreOut. Billing answers from the Purchase stub and some
 * NativeUtils calls are posted to the main looper, so tests call idle before checking them.
 */
package com.galdanex.ClashOfHeroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClashOfHeroesTest {
    /**
     * Collects everything printed during a test; assertions look here for lines such as
     * nativebuyPropsSuccessful(3) or the order result.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so restoreOut can put the real stream back; otherwise later tests would print into a
     * buffer that is no longer read.
     */
    private PrintStream systemOut;
    private ActivityController<ClashOfHeroes> controller;
    private ClashOfHeroes activity;

    @Before
    public void launch() {
        systemOut = System.out;
        // Autoflush is on, so printed text is in the buffer as soon as println returns.
        System.setOut(new PrintStream(out, true));
        // setup() takes the activity through create, start and resume, so the session resume line
        // is already logged when a test begins.
        controller = Robolectric.buildActivity(ClashOfHeroes.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreOut() {
        System.setOut(systemOut);
    }

    private static void idle() {
        // Runs every runnable posted to the main looper. Without it, the Purchase stub's
        // onBillingFinish and the Handler hops that the tests wait for never happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins only the message text of each log entry, one per line, so assertions can match with
     * contains regardless of tag.
     */
    private static String log() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    private static AlertDialog dialog() {
        // Tests that show a second dialog rely on this returning the newest one.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startsTheGame() throws Exception {
        assertSame(activity, ClashOfHeroes.m_oMainActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The field is read by reflection because it is not public.
        Field app = NativeUtils.class.getDeclaredField("app");
        app.setAccessible(true);
        assertSame(activity, app.get(null));
        // Pausing is what makes the stub log the session pause line checked below.
        controller.pause();
        String log = log();
        assertTrue(log.contains("init YOUR_TALKINGDATA_APP_ID channel MM"));
        // The stub keeps one random id in shared preferences, so this call returns the same id
        // that was logged at launch.
        assertTrue(log.contains("account " + TalkingDataGA.getDeviceId(activity) + " type ANONYMOUS"));
        assertTrue(log.contains("app YOUR_MM_APP_ID"));
        assertTrue(log.contains("session resume ClashOfHeroes"));
        assertTrue(log.contains("session pause ClashOfHeroes"));
    }

    @Test
    public void initSdkSetsSdkIsInit() {
        // Cleared first, so the assertion can only pass if initSdk sets the flag again.
        GameStatisPay.sdkIsInit = false;
        ClashOfHeroes.initSdk();
        idle();
        assertTrue(GameStatisPay.sdkIsInit);
    }

    @Test
    public void sendPayPropsOrdersAfterInitAndRewardsOnlyPaidAnswer() {
        GameStatisPay.sdkIsInit = false;
        ClashOfHeroes.sendPayProps(3);
        idle();
        // While the flag is false, nothing reaches Purchase.order, so no order line may appear.
        assertFalse(log().contains("order "));

        GameStatisPay.sdkIsInit = true;
        ClashOfHeroes.sendPayProps(3);
        idle();
        // iapId is read after idle; the charge request and success lines must use this same order
        // id.
        String order = ClashOfHeroes.iapId;
        assertTrue(log().contains("order " + GameStatisPay.payCode[3]));
        // The amount is a double, so it prints as 2.0. The match with contains ignores the rest of
        // the stub's line after the currency.
        assertTrue(log().contains("charge request " + order + ": " + GameStatisPay.payName[3] + " 2.0 CNY"));
        // The stub always answers code 101, whose reason is printed. An unpaid answer must show no
        // toast.
        assertTrue(out.toString().contains("订购结果：no billing service here, not paid"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Calling the listener directly with 1030000 stands in for a paid answer, which the stub
        // never sends.
        ClashOfHeroes.mListener.onBillingFinish("1030000", new HashMap<String, String>());
        idle();
        assertTrue(out.toString().contains("nativebuyPropsSuccessful(3)"));
        assertEquals("购买" + GameStatisPay.payName[3] + "成功。", ShadowToast.getTextOfLatestToast());
        assertTrue(log().contains("event shop_buy_success {action=gem0}"));
        // The item name appears only because the stub matched this order id to its stored request;
        // a different id would log null.
        assertTrue(log().contains("charge success " + order + ": " + GameStatisPay.payName[3]));
    }

    @Test
    public void sendPayHeroReachesNativeThroughHandler() {
        GameStatisPay.sdkIsInit = true;
        ClashOfHeroes.sendPayHero(1);
        idle();
        assertTrue(log().contains("order " + GameStatisPay.HeroCode[1]));

        ClashOfHeroes.mListener.onBillingFinish("1020000", null);
        // The success call to native code is posted, not made inside onBillingFinish, so it is
        // absent until the looper runs.
        assertFalse(out.toString().contains("nativebuyHeroSuccessful()"));
        idle();
        assertTrue(out.toString().contains("nativebuyHeroSuccessful()"));
        assertEquals("购买" + GameStatisPay.HeroName[1] + "成功。", ShadowToast.getTextOfLatestToast());
        assertTrue(log().contains("event shop_buy_success {action=ziran_gift}"));
    }

    @Test
    public void buySupportShowsNotice() {
        activity.buySupport(0);
        assertEquals("NOTICE", shadowOf(dialog()).getTitle());
    }

    @Test
    public void showMsgShowsToast() {
        activity.showMsg("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openUrlStartsChooser() {
        NativeUtils.openUrl("https://example.com/");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/", view.getDataString());
    }

    @Test
    public void showGiveMe5OpensStorePageOrCloses() {
        NativeUtils.showGiveMe5();
        // The negative button only dismisses: nothing is started and nothing is printed.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        NativeUtils.showGiveMe5();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // getNextStartedActivity consumes intents; the earlier call returned null, so this is the
        // chooser started by the positive button.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.galdanex.ClashOfHeroes", view.getDataString());
        assertTrue(out.toString().contains("nativeGiveMe5()"));
    }

    @Test
    public void sendCloseReachesEachNative() {
        NativeUtils.sendClose();
        // Each sendClose shows a new dialog, and dialog() returns the latest, so the second click
        // below hits the second dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(out.toString().contains("nativecloseApp()"));
        NativeUtils.sendClose();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(out.toString().contains("nativecancleCloseApp()"));
    }

    @Test
    public void sendFeedBackRecordsTypedText() {
        NativeUtils.sendFeedBack();
        ((EditText) shadowOf(dialog()).getView()).setText("more heroes");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(log().contains("feedback: more heroes"));
    }

    @Test
    public void shareToWeixinHandsMessageWithThumbnailToSdk() throws Exception {
        NativeUtils.registerWeixin("wx0");
        Field field = NativeUtils.class.getDeclaredField("weixinAPI");
        field.setAccessible(true);
        final IWXAPI sdk = (IWXAPI) field.get(null);
        final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
        // The proxy records sendReq requests and forwards every call to the registered SDK object,
        // so the share behaves as before.
        field.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(sdk, args);
                }));
        NativeUtils.shareToWeixin();
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = sent.get(0);
        // The request must target the timeline scene and pass the SDK's own checkArgs.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.checkArgs());
        byte[] thumb = req.message.thumbData;
        Bitmap bitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        // The thumbnail must decode as a bitmap 120 pixels wide.
        assertEquals(120, bitmap.getWidth());
        assertTrue(out.toString().contains("false"));
    }

    @Test
    public void sendTrackEventRecordsEvent() {
        NativeUtils.sendTrackEvent("level", "win");
        // The action is passed as a map, which prints as {action=win}.
        assertTrue(log().contains("event level {action=win}"));
    }

    @Test
    public void displayAlertShowsMessage() {
        NativeUtils.displayAlert("Server busy");
        assertEquals("Server busy", shadowOf(dialog()).getMessage());
    }
}
