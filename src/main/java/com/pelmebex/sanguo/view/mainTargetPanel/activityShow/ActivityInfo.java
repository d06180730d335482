/*
 * Holds static tables describing the game's timed activities and builds display strings from them:
 * times, images, names, unlock conditions, priorities, tips, minute ranges and seasons.
 * getActivityTimes returns each activity's opening-time text. It picks fixed new-server text or
 * the current season text, based on ActivityUtil.day and ActivityUtil.season. getActivityDescribes
 * first loads bonus rates from GameSetting into shared static fields, then renders them as
 * percentages through getPercent. Both builders size their result from ActivityUtil.activityCount
 * and fill it by 1-based loop position.
 */
package com.pelmebex.sanguo.view.mainTargetPanel.activityShow;

import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.config.GameSetting;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Every member is static. The table arrays are parallel, indexed by activity position, and the
 * trailing comments name the activity on each row. The tables differ in length: activityPriority,
 * activityTips, activityStartTimes and activityStopTimes cover only the first eleven activities,
 * while activityConditions has seventeen entries.
 */
public class ActivityInfo {
	/**
	 * The rates below are overwritten on every getActivityDescribes call. Each zero read from
	 * GameSetting is replaced by a default: 1.0, 0.4, 0.3, 0.5, 1.0, 0.5 and 0.3 in declaration
	 * order. The 0.0f initial values are therefore seen only before the first call.
	 */
	private static float activityResourceBoost = 0.0f;//活跃度奖励的资源提升
	private static float legionJungongSpecialTime = 0.0f;//精英时间内攻打兵团的军功加成
	private static float trainExpEffectParam = 0.0f;//武将突飞的经验加成
	private static float conquerSilverBonus  = 0.0f;//征收银两提升
	private static float onlineRewardBoost   = 0.0f;//在线奖励可得的资源提升
	private static float legionTaxSilverBonus= 0.0f;//军团征税银两提升
	private static float prestigeGainBoost   = 0.0f;//攻打敌对国玩家获得的威望提升

	/**
	 * No method in this class reads or writes these public flags.
	 */
	public static boolean isGetReward 	= false;//是否领取一个奖励
	public static boolean isGetAllReward= false;//是否领取全部奖励
	
	//活动的时间段
		public static final Time[][] activityTimes = {
		{new Time("21:00", "21:20", "23")},                     //南蛮入侵
		{new Time("21:00", "21:20", "0")},			            //血战塞北	
		{new Time("12:30", "14:00", "0123"),new Time("20:00","23:00","0123")},   //精英军团
		{new Time("20:00", "20:25", "012")},			        //军团攻城战
		{new Time("14:00", "21:30", "0"),new Time("21:30", "21:40", "0"),new Time("21:40", "21:50", "0")},			                    //国王挑战 
		{new Time("09:00","21:00","1"),new Time("21:00","21:35","1")},                     //三国争霸
		{new Time("21:30", "21:50", "2")},					    //银矿战	
		{new Time("8:00", "24:00", "012"),new Time("8:00","20:50","3")},		//科举殿试
		{new Time("00:00", "24:00", "03")},						//沙场练兵
		{new Time("00:00", "24:00", "03")},						//吉星高照
		{new Time("00:00", "24:00", "1")},						//财源广进
		{new Time("00:00", "24:00", "3")},			    		//突飞猛进
		{new Time("00:00", "24:00", "23")},			    		//勤能补拙
		{new Time("00:00", "24:00", "2")},					    //开疆拓土
		{new Time("00:00", "24:00", "1")},					    //坐地生财
		{new Time("00:00", "24:00", "01")}					    //日理万机
	};     
	
	//新区活动的时间段
	public static final Time[][] newerServerActivityTime = {
		{new Time("00:00", "24:00", "0123")},
		{new Time("00:00", "24:00", "0123")},
		{new Time("00:00", "24:00", "0123")},
		{new Time("00:00", "24:00", "0123")},
		{new Time("00:00", "24:00", "0123")},
		{new Time("00:00", "24:00", "012")},
		{new Time("00:00", "24:00", "012")},
		{new Time("00:00", "24:00", "012")}
	};     
	//活动图片
	public static final int[] activityImages = {
		R.drawable.nanmanruqin,				//南蛮入侵
		R.drawable.blood_battle,      	 	//血战塞北
		R.drawable.elite_corps,       	 	//精英军团
		R.drawable.corps_attack_city, 	 	//军团攻城战
		R.drawable.king_fight,        	 	//国王挑战
		R.drawable.sanguo_fight,      	 	//三国争霸
		R.drawable.silver_mine_fight, 	 	//银矿战
		R.drawable.imperial_exam,     	 	//科举殿试
		R.drawable.shachanglianbing,	 	//沙场练兵
		R.drawable.jixinggaozhao,	     	//吉星高照
		R.drawable.caiyuanguangjin,	 	 	//财源广进
		R.drawable.tufeimengjin,		 	//突飞猛进
		R.drawable.qinnengbuzhuo,        	//勤能补拙
		R.drawable.kaijiangtuotu,			//开疆拓土
		R.drawable.zuodishengcai,	 		//坐地生财
		R.drawable.riliwanji		 		//日理万机
	};
	//活动名字
	public static final String[] activityNames = {
		"国家夙敌",     	//南蛮入侵
		"演武场",        //血战塞北
		"精英军团",      //精英军团
		"军团攻城战",    //军团攻城战
		"国王争霸战",      //国王挑战
		"三国争霸战",    //三国争霸
		"银矿战",        //银矿战
		"科举考试",      //科举殿试
		"沙场练兵",		//沙场练兵
		"吉星高照", 	   //吉星高照
		"财源广进",      //财源广进
		"突飞猛进",      //突飞猛进
		"勤能补拙",      //勤能补拙
		"开疆拓土",		//开疆拓土
		"坐地生财",      //坐地生财
		"日理万机"     //日理万机
	};
	//活动开启条件
	public static final int[] activityConditions = {
		30,      //南蛮入侵
		31,      //血战塞北
		30,      //精英军团
		0,       //军团攻城战
		2,       //国王挑战
		1,       //三国争霸
		1,	     //银矿战
		1,	     //科举殿试
		1,		 //沙场练兵
		0,		 //吉星高照
		0,       //财源广进
		0,       //突飞猛进
		0,       //勤能补拙
		0,		 //开疆拓土
		0,       //坐地生财
		0,       	     //日理万机
		0
	};
	//活动的优先顺序
	public static int[] activityPriority = {
		1,                      //南蛮入侵
		2,						//血战塞北
		3,      			    //精英军团
		4,      			    //军团攻城战
		5,                      //国王挑战
		6,                      //三国争霸
		7,                      //银矿战
		8,                      //科举殿试
		9,                      //沙场练兵
		10,		   				//吉星高照
		11                      //财源广进    
	};
	//活动开始的提示
	public static final String[] activityTips = {
		"主公，国家夙敌\n进犯啦！",    		//南蛮入侵
		"主公，演武开始\n啦！",    	        //血战塞北
		"主公，精英军团\n开始啦！",      //精英军团
		"主公，军团攻城\n战开始啦！",          //军团攻城战	
		"主公，国王争霸\n战开始啦！",    			//国王挑战
		"主公，三国争霸\n战开始啦！",  //三国争霸
		"主公，银矿战开\n始啦！",	         //银矿战
		"主公，科举殿试\n已经开始啦！",      //科举殿试
		"主公，精英军团\n开始啦！",          //沙场练兵
		"主公，别忘了科\n举会试啦！",       //吉星高照
	    "主公，点我查看\n精彩活动吧！"       //财源广进 
	};
	//活动在一天中的开始时间（分钟）
	public static int[] activityStartTimes = {
			1260,                     //南蛮入侵
			1260,				//血战塞北	
			750,      			//精英军团
			1200,     			//军团攻城战
			840,                      //国王挑战
			540,                      //三国争霸
			1290,                      //银矿战
			480,	                  //科举殿试
			1200,          			 //沙场练兵	
			480,					//吉星高照
			0                      //财源广进    
			};
	//活动在一天中的结束时间（分钟）
	public static int[] activityStopTimes = {
		1280,                     //南蛮入侵
		1275,				//血战塞北	
		840, 				//精英军团
		1225,     			//军团攻城战
		1310,                      //国王挑战
		1295,                      //三国争霸	 21:35
		1310,                      //银矿战
		1250,	                   //科举殿试20:50 ==1250
		1380,          			 //沙场练兵	
		1440,					//吉星高照
		0                      //财源广进    
	};
	//活动需要开的季节
	public static final int[][] activitySeasons = {
		//春夏秋冬为0、1、2、3
		{2,3,4,5,8,9,10,16},
		{3,4,6,8,11,15,16},
		{1,3,4,7,8,13,14},
		{1,3,8,9,10,12,13}
	};
	

	
	
	
	
	/**
	 * The result has activityCount+1 slots. Loop passes 1 to 7 write index i-1, pass 8 writes
	 * indices 7 and 8, and passes 9 to 16 write index i. With activityCount 16 the array has 17
	 * slots, so indices 0 to 16 are all filled and pass 17 matches no branch.
	 */
	public static String[] getActivityTimes(){
		boolean isNewServer = false;
		// Days 0 through 6 count as a new server. For example, day 3 gives the fixed year text in
		// passes 9 to 16, while day 7 or a negative day falls back to getSeasonInfo.
		if(ActivityUtil.day>=0 && ActivityUtil.day<=6){
			isNewServer	 = true;
		}
		String activityTimes[] = new String [ActivityUtil.activityCount+1] ;
		String time = "";
		for(int i =1;i<=activityTimes.length;i++){
			if(i == 1){
				time = "开放时间：21:00-21:20";
				activityTimes[0] = time;
			}
			else if(i == 2){
				time = "开放时间：21:00-21:20";
				activityTimes[1] = time;
			}
			else if(i == 3){
				// Lists both elite-corps windows from activityTimes in one string.
				time = "开放时间：12:30-14:00,20:00-23:00";
				activityTimes[2] = time;
			}
			else if(i ==4){
				time = "开放时间：20:00-20:25";
				activityTimes[3] = time;
			}
			else if(i == 5){
				// One range spans all three king-challenge Time entries, from 14:00 to 21:50.
				time = "开放时间：14:00-21:50";
				activityTimes[4] = time;
			}
			else if(i == 6){
				// Merges the two consecutive windows, 09:00-21:00 and 21:00-21:35, into one range.
				time = "开放时间：09:00-21:35";
				activityTimes[5] = time;
			}
			else if(i == 7){
				time = "开放时间：21:30-21:50";
				activityTimes[6] = time;
			}
			else if(i == 8){
				// Pass 8 fills two slots, matching the two imperial-exam Time entries: 8:00-24:00,
				// then 8:00-20:50. This pushes every later activity one index past its loop
				// position.
				time = "开放时间：8:00-24:00";
				activityTimes[7] = time;
				time = "开放时间：8:00-20:50";
				activityTimes[8] = time;
			}
			else if(i == 9){
				// Passes 9 to 13 use a fixed year text listing four seasons and passes 14 to 16
				// one listing three. Both apply only on a new server; otherwise the current season
				// text is used.
				if(isNewServer){
					time = "开放时间：186年春夏秋冬";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[9] = time;
			}
			else if(i == 10){
				if(isNewServer){
					time = "开放时间：186年春夏秋冬";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[10] = time;
			}
			else if(i == 11){
				if(isNewServer){
					time = "开放时间：186年春夏秋冬";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[11] = time;
			}
			else if(i == 12){
				if(isNewServer){
					time = "开放时间：186年春夏秋冬";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[12] = time;
			}
			else if(i == 13){
				if(isNewServer){
					time = "开放时间：186年春夏秋冬";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[13] = time;
			}
			else if(i == 14){
				if(isNewServer){
					time = "开放时间：187年春夏秋";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[14] = time;
			}
			else if(i == 15){
				if(isNewServer){
					time = "开放时间：187年春夏秋";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[15] = time;
			}
			else if(i == 16){
				if(isNewServer){
					time = "开放时间：187年春夏秋";
				}else{
					time = getSeasonInfo();
				}
				activityTimes[16] = time;
			}
		}
		return activityTimes;
	}

	/**
	 * Maps ActivityUtil.season 0 to 3 onto spring, summer, autumn and winter text, the same
	 * numbering activitySeasons uses. Any other value matches no case and returns the empty
	 * string.
	 */
	private static String getSeasonInfo(){
		String seasonInfo = "";
		switch(ActivityUtil.season){
			case 0:
				seasonInfo = "开放时间：春季";
				break;
			case 1:
				seasonInfo = "开放时间：夏季";
				break;
			case 2:
				seasonInfo = "开放时间：秋季";
				break;
			case 3:
				seasonInfo = "开放时间：冬季";
				break;
		}
		return seasonInfo;
	}
	
	//获取活动的描述
	public static String [] getActivityDescribes(){
		// The result has activityCount slots, but only passes 1 to 16 set text. Any later slot
		// receives the empty string, because describe is reset on each pass.
		String [] activityDescribes = new String [ActivityUtil.activityCount];
		GameSetting gameSetting = GameSetting.getInstance();
		// Each rate is read fresh from GameSetting, and zero is treated as unset and swapped for a
		// built-in default. A configured rate of exactly zero therefore never reaches the text.
		trainExpEffectParam = gameSetting.getTrainExpEffectParam();
		if(trainExpEffectParam == 0.0f){
			trainExpEffectParam = 0.3f;
		}
		legionJungongSpecialTime = gameSetting.getLegionJungongSpecialTime();
		if(legionJungongSpecialTime == 0.0f){
			legionJungongSpecialTime = 0.4f;
		}
		activityResourceBoost    = gameSetting.getArp();
		if(activityResourceBoost == 0.0f){
			activityResourceBoost = 1.0f;
		}
		conquerSilverBonus       = gameSetting.getCe();
		if(conquerSilverBonus == 0.0f){
			conquerSilverBonus   = 0.5f;
		}
		onlineRewardBoost        = gameSetting.getOrp();
		if(onlineRewardBoost == 0.0f){
			onlineRewardBoost    = 1.0f;
		}
		legionTaxSilverBonus     = gameSetting.getSrp();
		if(legionTaxSilverBonus == 0.0f){
			legionTaxSilverBonus = 0.5f;
		}
		prestigeGainBoost        = gameSetting.getPpe();
		if(prestigeGainBoost == 0.0f){
			prestigeGainBoost    = 0.3f;
		}

		
		String describe = "";
		// Passes 1 to 8 use fixed sentences. Passes 9 and 11 to 16 embed a rate through
		// getPercent, and pass 10 states double loot with no rate.
		for(int i=1;i<=activityDescribes.length;i++){
			describe = "";
			if(i == 1){
				describe = "参加攻打国家夙敌赢取银币和荣誉值";
			}
			else if(i == 2){
				describe = "加入演武场赢取魂石和银币";
			}
			else if(i == 3){
				describe = "精英时间内攻打NPC兵团获得更多军功";
			}
			else if(i == 4){
				describe = "参战可获得军团贡献，征税可获得银币";
			}
			else if(i == 5){
				describe = "对储君下注或争夺国王可获得银币奖励";
			}
			else if(i == 6){
				describe = "争夺三国皇帝，设置年号，赏赐天下";
			}
			else if(i == 7){
				describe = "加入银矿战获取大量银币";
			}
			else if(i == 8){
				describe = "参加科举考试赢取银币和魂石";
			}
			else if(i == 9){
				// With the 0.4 default, getPercent returns 40% here.
				describe = String.format("精英时间内攻打兵团军功+%s", getPercent(legionJungongSpecialTime));
			}
			else if(i == 10){
				describe = "征战掉宝率双倍";
			}
			else if(i == 11){
				// With the 0.5 default this reads 50%.
				describe = String.format("征收所得到的银两将增加%s，强征也有同样有效", getPercent(conquerSilverBonus));
			}
			else if(i == 12){
				describe = String.format("武将突飞获得的经验值加成%s", getPercent(trainExpEffectParam));
			}			
			else if(i == 13){
				describe = String.format("在线奖励获得的资源提升%s", getPercent(onlineRewardBoost));
			}
			else if(i == 14){
				describe = String.format("攻打敌对国玩家所获得的威望将增加%s", getPercent(prestigeGainBoost));
			}			
			else if(i == 15){
				describe = String.format("军团征税获得银两提升%s", getPercent(legionTaxSilverBonus));
			}			
			else if(i == 16){
				describe = String.format("活跃度奖励所得到的资源提升%s", getPercent(activityResourceBoost));
			}			
			// Unlike getActivityTimes, every pass here writes index i-1 with no shift.
			activityDescribes[i-1] = describe;
		}
		return activityDescribes;
	}
	
	//提升的百分比
	public static String getPercent(float num){
		// The percent suffix makes the format multiply by 100. It keeps at most two fraction
		// digits and drops trailing zeros, so 0.125 gives 12.5% and 1.0 gives 100%.
		DecimalFormat   df   =   new   DecimalFormat("##.##%");
		// The length of the float's string form decides the route. A short form such as 0.3, three
		// characters long, goes to the direct branch.
		String  numStr = String.valueOf(num);
		if(Log.enable){
			Log.i("getPercent", "num="+num);
		}
		String s;
		// Forms of six or more characters are cut to their first six before formatting. For
		// example, 0.12345f prints as 0.12345, is cut to 0.1234 and shows 12.34%, so digits past
		// the fourth decimal are dropped rather than rounded.
		if(numStr.length() >= 6){
			// BigDecimal formats the cut text exactly, with no float-to-double widening.
			BigDecimal bd = new BigDecimal(numStr.substring(0,6));
			if(Log.enable){
				Log.i("getPercent", "bd="+bd.toString());
			}			
			s = df.format(bd);
		}else{
			// Formatting widens the float to a double, so 0.3f becomes roughly 0.30000001. The
			// two-digit limit then hides that tail and prints 30%.
			s = df.format(num);			
		}
		return s;
	}
}
