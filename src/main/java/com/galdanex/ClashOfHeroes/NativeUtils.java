/*
 * A static bridge the native game calls for platform features: alerts and dialogs, opening URLs,
 * WeChat sharing, feedback and TalkingData events. `configure` must be called first with the
 * activity, because `context` and `app` are null until then and every method that uses them would
 * throw a `NullPointerException`. UI work is posted with `runOnUiThread` because callers run on
 * the game thread. `registerWeixin` must come before `shareToWeixin`, which silently does nothing
 * while `weixinAPI` is null.
 */
package com.galdanex.ClashOfHeroes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class NativeUtils {
    public static String msgKey ;
	public static String msgValue;
	private static final int THUMB_SIZE = 120;
	
    /**
     * Creates the instance lazily with no synchronisation.
     */
    public static NativeUtils sharedInstance() {
        if (instance == null) {
            instance = new NativeUtils();
        }
        
        return instance;
    }
    public static void configure (Context rContext) {
       context = rContext;
       
       // The cast assumes the context passed in is a `UtilActivity`; any other context throws
       // `ClassCastException`.
       app = (UtilActivity)context;
       
    }
    
    /**
     * Posts to the UI thread because an `AlertDialog` cannot be built on the game thread; the OK
     * button has no listener, so it only closes the dialog.
     */
    public static void displayAlert(final String message) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(app).setMessage(message).setPositiveButton("OK", null).show();
            }
        });
    }
    
    public static native void nativeLogoFacebookSucessful();
    
    public static native void nativeAddCoin(int coins);
    private static final String TAG_FB ="Facebook";
    
    /**
     * Wraps the view intent in a chooser with no title, so the user picks the app, and starts it
     * from the configured context.
     */
    public static void openUrl(String url) {

		Intent it = new Intent(Intent.ACTION_VIEW);

		it.setData(Uri.parse(url));

		it = Intent.createChooser(it, null);

		context.startActivity(it);
	}
    public static native void nativeGiveMe5();
    public static native void nativeCanSeeVdeio();
    public static native void nativecloseApp();
	public static native void nativecancleCloseApp();
    public static void showGiveMe5() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	app.makeGradeDialog();
            }
        });
    }
    
    
    
    
    private static Context context = null;
    private static UtilActivity app = null;

    private static NativeUtils instance = null;
    
    
    private static IWXAPI weixinAPI = null;
    
    public static void registerWeixin(String strid) {
    	// Uses `UtilActivity.getContext()` rather than the `context` stored by `configure`;
    	// registration is skipped when creation returns null.
    	weixinAPI = WXAPIFactory.createWXAPI(UtilActivity.getContext(), strid, true);
    	if(weixinAPI!=null)weixinAPI.registerApp(strid);
    }
    public static void shareToWeixin() {
        try {
        	WXWebpageObject webpage = new WXWebpageObject();
        	webpage.webpageUrl = "https://itunes.apple.com/app/id947254693";
        	WXMediaMessage msg = new WXMediaMessage(webpage);
        	msg.title = "和“英雄联盟”一样好玩的策略游戏《英雄归来之撸死他》！";
        	msg.description = "和“英雄联盟”一样好玩的策略游戏《英雄归来之撸死他》！";
        	// The icon is scaled to 120×120 for the thumbnail, and the full-size bitmap is
        	// recycled once the scaled copy exists.
        	Bitmap thumb = BitmapFactory.decodeResource(app.getResources(), R.drawable.icon);
        	Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        	msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        	thumb.recycle();
        	SendMessageToWX.Req req = new SendMessageToWX.Req();
        	// Shares to the timeline scene, and the current time in milliseconds serves as the
        	// request's transaction id.
        	req.scene = SendMessageToWX.Req.WXSceneTimeline;
        	req.transaction = String.valueOf(System.currentTimeMillis());
        	req.message = msg; 
        	if(weixinAPI!=null){
        		// The result of `sendReq` is only printed; any exception while building the
        		// message is caught and printed.
        		System.out.println(weixinAPI.sendReq(req));
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public static void sendFeedBack(){
    	app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	 app.agent.startFeedbackActivity();
            }
        });	
    }
    
    public static void sendClose(){
		app.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	app.makeExitDialog();
			}
	        });
	}
    
    public static boolean getIsOpenMusic(){
    	// Reads the flag through the main activity's static reference, which is null before
    	// `ClashOfHeroes.onCreate`.
    	return ClashOfHeroes.m_oMainActivity.m_isOpenMusic;
    }
    
    /**
     * Sends a TalkingData event on the UI thread, with the category as the event id and the action
     * under the key "action", the same shape `GameStatisPay.send` uses.
     */
    public static void sendTrackEvent(final String category,final String action){
		app.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
			        Map<String, String> map = new HashMap<String, String>();
			        map.put("action", action);
			        TalkingDataGA.onEvent(category,map);
			}
		});
	}
    

}
