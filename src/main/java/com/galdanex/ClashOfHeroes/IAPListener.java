/*
 * Receives the MM purchase SDK callbacks for the `init` and `order` calls made from
 * `ClashOfHeroes`. Only three callbacks do any work: `onInitFinish` unblocks `GameStatisPay.Pay`
 * and `PayHero`, `onBillingFinish` grants the item for the listed status codes, and
 * `onQueryFinish` only prints. The result strings built here go to stdout only; the player's toast
 * comes from `GameStatisPay.paySucceed`.
 */
package com.galdanex.ClashOfHeroes;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

private final String TAG = "IAPListener";	
    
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
    public void onBillingFinish(String code, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + code);
        String result="订购结果：订购成功";
        // Any of these three codes counts as a completed purchase, and every other code gets the
        // SDK's reason text. `paySucceed` runs before the extras are read, so the item is granted
        // even when `arg1` is null.
        if("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code)||"1090003".equalsIgnoreCase(code)){
        	GameStatisPay.paySucceed();
		    if(arg1!=null){
		        // Each optional extra is appended only when it is present and not blank.
		        String amount = (String) arg1.get("LeftDay");
		        if(amount!=null && amount.trim().length()!=0)
		        	result=result+",剩余时间 ： "+amount;
		        amount = (String) arg1.get("OrderId");
		        if(amount!=null && amount.trim().length()!=0)
		        	result=result+",OrderID ： "+amount;
		        amount = (String) arg1.get("Paycode");
		        if(amount!=null && amount.trim().length()!=0)
		        	result=result+",Paycode:"+amount;
		        amount = (String) arg1.get("TradeID");
		        if(amount!=null && amount.trim().length()!=0)
		        	result=result+",tradeID:"+amount;
		        amount = (String) arg1.get("OrderType");
		        if(amount!=null && amount.trim().length()!=0)
		        	result=result+",ORDERTYPE:"+amount;
		    }
        }else{
        	result="订购结果："+Purchase.getReason(code);
        }
        System.out.println(result);
    }

    @Override
    public void onInitFinish(String code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// Sets the flag whatever code is reported.
		GameStatisPay.sdkIsInit = true;
    }

    @Override
    public void onQueryFinish(String code, HashMap arg1) {
        Log.d(TAG, "license finish, status code = " + code);
        String result="查询成功,该商品已购买";
        // Any code other than "1050000" takes the reason-text branch.
        if(code.compareTo("1050000")!=0){
        	result="查询结果："+Purchase.getReason(code);
        }
        else{
	        String amount = (String) arg1.get("LeftDay");
	        if(amount!=null && amount.trim().length()!=0)
	        	result=result+",剩余时间 ： "+amount;
	        amount = (String) arg1.get("OrderId");
	        if(amount!=null && amount.trim().length()!=0)
	        	result=result+",OrderID ： "+amount;
	        amount = (String) arg1.get("Paycode");
	        if(amount!=null && amount.trim().length()!=0)
	        	result=result+",Paycode:"+amount;
        }
        System.out.println(result);
    }

    @Override
    public void onUnsubscribeFinish(String arg0) {

    }

}
