/*
 * Hosts the Cocos2d-x game activity and runs in-app purchases through the MM purchase SDK,
 * reporting each charge to TalkingData. Native game code calls the static entry points `initSdk`,
 * `sendPayProps` and `sendPayHero`, which go through `GameStatisPay`. That class posts `Message`
 * codes to the static `m_handler`, so SDK init, orders and toasts run on the main thread. The
 * static fields `m_oMainActivity`, `purchase`, `mListener`, `m_handler` and `iapId` are shared
 * with `GameStatisPay` and `IAPListener`, so `onCreate` must finish before any entry point is
 * called; until then `m_handler` is null.
 */
package com.galdanex.ClashOfHeroes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.text.SimpleDateFormat;
import java.util.Date;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ClashOfHeroes extends UtilActivity {

    /**
     * Set in `onCreate`; `GameStatisPay` and `NativeUtils` reach the activity only through this
     * static reference.
     */
    public static ClashOfHeroes m_oMainActivity = null;

    public boolean m_isOpenMusic;
    private boolean iap_is_ok = false;
    public static String Msg_Info;

    private int m_nPayIndex;

    private final static String TY_APP_KEY = "YOUR_TALKINGDATA_APP_ID";
    private final static String Subid = "MM";
    private final static String PAY_SDK_NAME = "IGAMESDK";
    private final static String CURRENCY_CODE = "CNY";
    /**
     * Order number made each time an order is sent and read later by `GameStatisPay.paySucceed`
     * for the charge-success report, so a second order sent before the first completes overwrites
     * it.
     */
    public static String iapId;

    public static Purchase purchase;
    public static IAPListener mListener;
    public static Handler m_handler;
    private static final String APPID = "YOUR_MM_APP_ID";
    private static final String APPKEY = "YOUR_MM_APP_KEY";


    @Override

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // ClashOfHeroes should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    static {
        // Runs when the class loads, so the native library is in place before any `native` method
        // here can be called; the elapsed load time is printed.
        long s = System.currentTimeMillis();

        System.loadLibrary("cocos2dcpp");

        System.out.println("test" + (System.currentTimeMillis() - s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        // 跳转到开发者的后台获取TalkingDataAppId和渠道ID
        TalkingDataGA.init(this, TY_APP_KEY, Subid);

        // The TalkingData account is keyed by the device id and marked anonymous; this needs
        // `TalkingDataGA.init` to have run first.
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA
                .getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);

        // The listener and the `Purchase` singleton are created before the handler exists, so the
        // `SEND_*` and `INITSDK` cases never see them null.
        mListener = new IAPListener();
        purchase = Purchase.getInstance();
        try {
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
       
        m_oMainActivity = this;

        // Created in `onCreate`, so it is bound to the main thread and messages posted from the
        // game thread run here; each `what` value is a `GameStatisPay` constant.
        m_handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                switch(msg.what){
                case GameStatisPay.BUY_PROP:
                    nativebuyPropsSuccessful(GameStatisPay.PayIndex);
                    break;
                case GameStatisPay.BUY_HERO:
                    nativebuyHeroSuccessful();
                    break;
                case GameStatisPay.BUY_MSG:
                	// `Msg_Info` is read when the message is handled, so if `showMsg` is called
                	// twice before this runs, both toasts show the later text.
                	Toast.makeText(m_oMainActivity, Msg_Info, Toast.LENGTH_SHORT).show();
                    break;
                case GameStatisPay.SEND_BUY_PROP:
                	// `PayIndex` is read at handling time, not when the message was posted, so a
                	// later `Pay` call can change which item is ordered.
                	try {
        				purchase.order(ClashOfHeroes.m_oMainActivity,GameStatisPay.payCode[GameStatisPay.PayIndex],mListener);
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
                	// The order number is created after the order call; the same value is later
                	// passed to `onChargeSuccess`.
                	iapId = creatOrderNum();
                	// Price strings are parsed as doubles, for example "0.1" becomes 0.1; the
                	// virtual-currency amount is always reported as 0.
                	double amount = Double.parseDouble(GameStatisPay.payPrice[GameStatisPay.PayIndex]);
                	TDGAVirtualCurrency.onChargeRequest(iapId, GameStatisPay.payName[GameStatisPay.PayIndex], amount, CURRENCY_CODE, 0, PAY_SDK_NAME);
                    break;
                case GameStatisPay.SEND_BUY_HERO:
                	try {
        				purchase.order(ClashOfHeroes.m_oMainActivity,GameStatisPay.HeroCode[GameStatisPay.PayIndex],mListener);
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
                	iapId = creatOrderNum();
                	double amount2 = Double.parseDouble(GameStatisPay.HeroPrice[GameStatisPay.PayIndex]);
                	TDGAVirtualCurrency.onChargeRequest(iapId, GameStatisPay.HeroName[GameStatisPay.PayIndex], amount2, CURRENCY_CODE, 0, PAY_SDK_NAME);
                    break;
                // The outcome of `init` arrives in `IAPListener.onInitFinish`, which sets
                // `GameStatisPay.sdkIsInit`; `Pay` and `PayHero` do nothing before that.
                case GameStatisPay.INITSDK:
                	try {
        				purchase.init(m_oMainActivity, mListener);
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
                	break;
                default:
                    break;
                }
            }
        };
    }
    
    /**
     * Needs `m_handler`, so it must not be called before `onCreate`.
     */
    public static void initSdk(){
    	Message m = new Message();
        m.what = GameStatisPay.INITSDK;
        m_handler.sendMessage(m);
    }
    
    /**
     * Stores the text in a static field and posts a message, so it can be called from any thread.
     */
    public void showMsg(String msg){
    	Msg_Info = msg;
    	Message m = new Message();
        m.what = GameStatisPay.BUY_MSG;
        m_handler.sendMessage(m);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("UtilActivity", "Destroying helper.");
    }
    protected void onResume() {
        super.onResume();
        TalkingDataGA.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        TalkingDataGA.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds and shows a notice dialog with one OK button that just dismisses it.
     */
    private void makeGooglePlayPayCheckDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("NOTICE");
        builder.setMessage("Payment failed, please check your network connection.?");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog googlePlayPayCheckDialog = builder.create();
        googlePlayPayCheckDialog.show();
    }

    private void complain(String message) {
        Log.e("UtilActivity", "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
    
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UtilActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

    }

    /**
     * Records the index and shows the notice dialog while `iap_is_ok` is false.
     */
    public void buySupport( int i) {
        m_nPayIndex = i;
        if (!iap_is_ok) {
           makeGooglePlayPayCheckDialog();
        }
    }
    
    public static native void nativebuyPropsSuccessful(int payIndex);
   
    public static native void nativebuyHeroSuccessful();
    
    /**
     * Entry points for native code; they only forward the index to `GameStatisPay`.
     */
    public static void sendPayProps(int index) {
    	GameStatisPay.Pay(index);
    }
    
    public static void sendPayHero(int index) {
    	GameStatisPay.PayHero(index);
    }
    
    /**
     * Produces an 8-digit date, a dash and 9 digits of time down to milliseconds; two calls in the
     * same millisecond give the same number.
     */
    public static String creatOrderNum(){
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmssSSS");
    	return formatter.format(new Date());
    }

    
}
