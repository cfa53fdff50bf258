/*
 * Holds the product catalogue and the purchase state for both kinds of purchase, and drives the
 * order flow. `Pay` and `PayHero` record the index and the kind in static fields, then post a
 * `SEND_*` message to `ClashOfHeroes.m_handler`. When billing completes, `IAPListener` calls
 * `paySucceed`, which reads the same `PayIndex` and `Prop_Hero` to report the event and grant the
 * item. Everything is indexed by `PayIndex` across parallel arrays:
 * `payS`/`payCode`/`payName`/`payPrice` for props (16 entries each) and
 * `HeroS`/`HeroCode`/`HeroName`/`HeroPrice` for heroes (4 each). A new item must go into every
 * array of its set at the same position.
 */
package com.galdanex.ClashOfHeroes;

import android.os.Message;

import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class GameStatisPay {
	/**
	 * Handler message codes; `BUY_PROP` and `BUY_HERO` also serve as the values of `Prop_Hero`.
	 */
	public static final int BUY_PROP = 0;
	public static final int BUY_HERO = 1;
	public final static int BUY_MSG = 2;
	public final static int SEND_BUY_PROP = 3;
	public final static int SEND_BUY_HERO = 4;
	public final static int INITSDK = 5;
	/**
	 * A single shared index, so only one purchase can be in flight; a new `Pay` or `PayHero`
	 * replaces it.
	 */
	public static int PayIndex;
	public static int Prop_Hero = BUY_PROP;    //购买状态标识，0:道具和技能点，1：购买英雄
	/**
	 * Set by `IAPListener.onInitFinish`; it gates `Pay` and `PayHero`.
	 */
	public static boolean sdkIsInit = false;
	public static String iapId;
	
	public static String ShopBuy = "shop_buy_success";
	public static String[] payS = new String[] { "coin0", "coin1", "coin2",
		"gem0", "gem1", "gem2","gem3",
		"package0", "package1", "package2",
		"hero0",  "hero1", "hero2",
		"newGift","tuhaoGift","xianshiGift"
	};
	
	public static String[] HeroS = new String[] { "renlei_gift", "ziran_gift", "mijing_gift",
		"henan_gift"
	};
	
	//技能点、道具的计费code
	public static String[] payCode = new String[] {"30000916401704","30000916401705","30000916401706",
		"30000916401707","30000916401708","30000916401709","30000916401710",
		"30000916401701","30000916401702","30000916401703",
		"30000916401711","30000916401712","30000916401713",
		"001","002","003"
	};
	
	//技能点、道具的道具名称
	public static String[] payName = new String[] {
		"2元金币礼包","10元金币礼包","20元金币礼包",
		"2元宝石礼包","6元宝石礼包","15元宝石礼包","20元宝石礼包",
		"大礼包1","大礼包2","大礼包3",
		"优秀级英雄抽奖","疯狂级英雄抽奖","无敌级英雄抽奖",
		"新手礼包","土豪礼包","限时礼包"
	};
	
	//技能点、道具的价格
	public static String[] payPrice = new String[] {
		"2","10","20",
		"2","6","15","20",
		"10","15","20",
		"6","10","15",
		"0.1","15","10"
	};
	
	//英雄的计费code
	public static String[] HeroCode = new String[] {"30000916401714","30000916401715","30000916401715","30000916401715"};
	    
	//英雄的道具名称
	public static String[] HeroName = new String[] {
		"人类联盟五星英雄大礼包",
		"自然联盟五星英雄大礼包",
		"秘境联盟五星英雄大礼包",
		"黑暗联盟五星英雄大礼包"
	};

	/**
	 * These strings are parsed with `Double.parseDouble` when an order is sent, so each must be a
	 * plain number.
	 */
	public static String[] HeroPrice = new String[] {
		"20",
		"20",
		"20",
		"20"
	};
	
	/**
	 * Picks the `action` value by purchase kind; if `Prop_Hero` is neither value, the event is
	 * sent with an empty map.
	 */
	public static void send() {
		Map<String, String> map = new HashMap<String, String>();

		if (Prop_Hero == BUY_PROP) {
			map.put("action", payS[PayIndex]);
		} else if (Prop_Hero == BUY_HERO) {
			map.put("action", HeroS[PayIndex]);
		}
		TalkingDataGA.onEvent(ShopBuy,map);
	}
	
	/**
	 * Reports the event, then the charge success for `ClashOfHeroes.iapId`, then grants the item.
	 * For props the native callback runs directly on the thread that delivered the billing result;
	 * heroes are granted through a `BUY_HERO` handler message instead. The success toast goes
	 * through `showMsg` in both cases.
	 */
	public static void paySucceed() {

		send();

		TDGAVirtualCurrency.onChargeSuccess(ClashOfHeroes.iapId);

		if (Prop_Hero == BUY_PROP) {
			ClashOfHeroes.nativebuyPropsSuccessful(PayIndex);
			ClashOfHeroes.m_oMainActivity.showMsg("购买" + payName[PayIndex] + "成功。");
		} else if (Prop_Hero == BUY_HERO) {
			Message m = new Message();
			m.what = BUY_HERO;
			ClashOfHeroes.m_handler.sendMessage(m);
			ClashOfHeroes.m_oMainActivity.showMsg("购买" + HeroName[PayIndex] + "成功。");

		}
	}
	
	/**
	 * Only logs when the SDK is not initialised; `Type` is not range-checked here, so an index
	 * outside 0–15 fails later in the handler when the arrays are read.
	 */
	public static void Pay(int Type) {
		/**购买道具或技能点  */
		if(sdkIsInit){
	       	PayIndex = Type;
	       	Prop_Hero = BUY_PROP;
	       	
	       	Message m = new Message();
	       	m.what = SEND_BUY_PROP;
	       	ClashOfHeroes.m_handler.sendMessage(m);
	       	
	       	System.out.println("购买了道具，道具id："+Type);
		} else{
			System.out.println("sdk为初始化完成");
		}
	}
	
	/**
	 * Same flow as `Pay` for heroes; valid indexes are 0–3.
	 */
	public static void PayHero(int Type) {
	 	/**购买英雄 */
		if(sdkIsInit){
			Prop_Hero = BUY_HERO;
	      	PayIndex = Type;
	      	
	      	Message m = new Message();
	      	m.what = SEND_BUY_HERO;
	      	ClashOfHeroes.m_handler.sendMessage(m);
	      	
	      	System.out.println("购买了英雄大礼包。");
		} else{
			System.out.println("sdk为初始化完成");
		}
	}
	
}
