/*
 * Shows the castle reward boxes: how many defence, plunder and victory boxes are left to claim,
 * the passes held now and yesterday, and who unified the realm, along with a countdown to reward
 * settlement and a timer for the plunder box. updateAll reads the shared GameModel, works out the
 * counts, and caches the three box counts in fields that the getters return. While attached to a
 * window, the view gets GameMain time ticks, and onTimeTick refreshes both countdowns and sends
 * server requests when a deadline passes. Click listeners and the gold flags are supplied or read
 * from outside through the interface methods.
 */
package com.pelmebex.sanguo.view.castle.box;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.common.TimeTickTask;
import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.castle.Castle;
import com.pelmebex.sanguo.model.world.KindomDefine;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.kindomFight.KindomFightConstant;
import com.pelmebex.sanguo.view.union.UnionSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BoxView extends GameViewBase<IBoxView> implements IBoxView, TimeTickTask.TimeTickListener
{

	TextView _tvDefBoxNum = null;				//防御宝箱数量
	TextView _tvAtkBoxNum = null;				//掠夺宝箱数量
	TextView _tvWinBoxNum = null;	
	TextView _tvNextTime = null;	
	TextView _tvCurrentOccupyNum = null;
	TextView _tvLastOccupyNum = null;
	TextView _tvCurrentUnoccupyNum = null;
	TextView _tvLastUnoccupyNum = null;	
	TextView _tvKingName = null;
	TextView _tvKingTime = null;
	TextView _tvKindomName = null;
	Button _btnDefBox = null;					//领取防御宝箱
	Button _btnAtkBox = null;					//领取掠夺宝箱
	Button _btnWinBox = null;	
	TextView _tvAtkBoxTime = null;				//掠夺宝箱倒计时
	ImageView _ivAtkBoxTime = null;
	ImageView _ivAtkBoxTime1 = null;
	
	CheckBox _ckDef = null;
	CheckBox _ckWin = null;
	CheckBox _ckMobili = null;
	LinearLayout _layWin = null;
	LinearLayout _llAtkBoxTime = null;
	TextView _tvWinBlank = null;
	
	/**
	 * Box counts cached by the last updateAll; they stay 0 until updateAll first runs.
	 */
	int defNum;
	int atkNum;
	int winNum;

	public BoxView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	public BoxView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public BoxView(Context context)
	{
		super(context);

	}
	
	/**
	 * Ticks arrive only between attach and detach, so the countdowns stop while the view is off
	 * screen.
	 */
	@Override  
    public void onAttachedToWindow() 
	{  
        super.onAttachedToWindow(); 
        GameMain.getInstance().addTimeTickListener(this);
    }
  
    @Override  
    public void onDetachedFromWindow() 
    {  
		super.onDetachedFromWindow();
		GameMain.getInstance().removeTimeTickListener(this);
    }  

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		
		_btnDefBox = (Button)findViewById(R.id.castleBox_btnDefBox);
		_btnAtkBox = (Button)findViewById(R.id.castleBox_btnAtkBox);
		_btnWinBox = (Button)findViewById(R.id.castleBox_btnWinBox);
		_tvDefBoxNum = (TextView)findViewById(R.id.castleBox_tvDefBoxNum);
		_tvAtkBoxNum = (TextView)findViewById(R.id.castleBox_tvAtkBoxNum);
		_tvWinBoxNum = (TextView)findViewById(R.id.castleBox_tvWinBoxNum);
		_tvNextTime = (TextView)findViewById(R.id.castleBox_tvNextTime);
		_tvCurrentOccupyNum = (TextView)findViewById(R.id.castleBox_tvCurrentOccupyNum);
		_tvLastOccupyNum = (TextView)findViewById(R.id.castleBox_tvLastOccupyNum);
		_tvCurrentUnoccupyNum = (TextView)findViewById(R.id.castleBox_tvCurrentUnoccupyNum);
		_tvLastUnoccupyNum = (TextView)findViewById(R.id.castleBox_tvLastUnoccupyNum);
		_tvKingName = (TextView)findViewById(R.id.castleBox_tvKingName);
		_tvKingTime = (TextView)findViewById(R.id.castleBox_tvKingTime);
		_tvKindomName = (TextView)findViewById(R.id.castleBox_tvKindomName);
		_tvAtkBoxTime = (TextView)findViewById(R.id.castleBox_tvAtkBoxTime);
		_ivAtkBoxTime = (ImageView)findViewById(R.id.castleBox_ivAtkBoxTime);
		_ivAtkBoxTime1 = (ImageView)findViewById(R.id.castleBox_ivAtkBoxTime1);
		_llAtkBoxTime = (LinearLayout)findViewById(R.id.castleBox_llAtkBoxTime);
		_ckDef = (CheckBox)findViewById(R.id.castleBox_ckDef);
		_ckWin = (CheckBox)findViewById(R.id.castleBox_ckWin);
		_ckMobili = (CheckBox) findViewById(R.id.castleBox_ckMobili);
		_layWin = (LinearLayout)findViewById(R.id.castleBox_layWin);
		_tvWinBlank = (TextView)findViewById(R.id.castleBox_tvWinBlank);
		// With the BlueStack client config, both checkboxes get a 5-pixel bottom margin. This
		// assumes their parent is a LinearLayout, or the cast fails.
		if(ClientConfig.isBlueStack())
		{
			LinearLayout.LayoutParams lpCk1 = (LinearLayout.LayoutParams)_ckDef.getLayoutParams();
			lpCk1.setMargins(0, 0, 0, 5);
			LinearLayout.LayoutParams lpCk2 = (LinearLayout.LayoutParams)_ckWin.getLayoutParams();
			lpCk2.setMargins(0, 0, 0, 5);
		}

		// The controller is created only after every view field is bound, so any view it reaches
		// through this object already exists.
		setController(new BoxViewController(this));
	}

	@Override
	public int isUseGold()
	{
		// Returns 1 or 0 as an int flag taken from the defence checkbox. _ckWin is never read in
		// this class.
		return _ckDef.isChecked()?1:0;
	}
	
	@Override
	public int isUseMobilizeGold()
	{
		return _ckMobili.isChecked()?1:0;
	}
	
	@Override
	public void updateAll()
	{
		byte kindomId = GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getKindomId();
		// Remaining box count is the kingdom's entry in the boxes array minus the number already
		// taken. For example, 5 boxes with 2 taken shows x3. The defence and plunder counts are
		// not clamped, so they can go below zero.
		defNum = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getBoxesDef()[kindomId]
				-GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getBoxDefNum();//防御宝箱
		atkNum = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getBoxesAtk()[kindomId]
				-GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getBoxAtkNum();//掠夺宝箱
		//胜利宝箱：宝箱数量-已领取数量
		winNum = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getBoxesWin()[kindomId]
				- GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getBoxWinNum();
		// Only the victory count is clamped at zero, so 3 boxes with 4 taken shows x0 and its
		// button looks disabled.
		if(winNum<0)winNum = 0;
		Castle[] castles = GameModel.getInstance().getModelDataRoot().getCastleCastleWorldModelData().getCastleList();
		String kingName = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getKingName();
		byte kingKindomId = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getKindomId();
		long kingTime = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getKingTime();
		
		// Castles before index 3 are skipped. Each later castle whose state equals the player's
		// kingdom id counts as occupied.
		int startIndex = 3, occupyNum = 0, unoccupyNum = 0;
		int lastOccupyNum = 0, lastUnoccupyNum = 0;
		for(int i=startIndex;i<castles.length;i++)
		{
			if(castles[i].getCastleState()==kindomId)
			{
				occupyNum+=1;
			}
		}
		// Unoccupied is 19 minus occupied, so 7 held passes show 12 unoccupied.
		unoccupyNum = 19-occupyNum;
		// Yesterday's occupied count is the kingdom's defence box total, not a castle scan. For
		// example, a total of 5 shows 5 occupied and 14 unoccupied.
		lastOccupyNum = GameModel.getInstance().getModelDataRoot().getCastleBoxesModelData().getBoxesDef()[kindomId];
		lastUnoccupyNum = 19-lastOccupyNum;
				
		_tvDefBoxNum.setText("x"+defNum);
		_tvAtkBoxNum.setText("x"+atkNum);
		_tvWinBoxNum.setText("x"+winNum);
		// The countdown slot starts empty, and onTimeTick fills it on the next tick.
		_tvNextTime.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">离下次奖励结算：</font>"+
				"<font color=\"#FF0000\">%1$s</font>","")));
		_tvCurrentOccupyNum.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">当前占领关卡：</font>"+
				"<font color=\"#fffbcc\">%1$s</font>",occupyNum)));
		_tvLastOccupyNum.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">昨天占领关卡：</font>"+
				"<font color=\"#fffbcc\">%1$s</font>",lastOccupyNum)));
		_tvCurrentUnoccupyNum.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">当前未占领关卡：</font>"+
				"<font color=\"#fffbcc\">%1$s</font>",unoccupyNum)));
		_tvLastUnoccupyNum.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">昨天未占领关卡：</font>"+
				"<font color=\"#fffbcc\">%1$s</font>",lastUnoccupyNum)));
		_tvKingName.setText(String.format("统一皇帝：%1$s", kingName));
		_tvKingTime.setText(String.format("统一时间：%1$s年", Common.getGameYear(kingTime)));
		_tvKindomName.setText(String.format("统一国家：%1$s", KindomDefine.getName(kingKindomId)));
		
		// Only a count of exactly zero gives a button the disabled background and text colour. Any
		// other value, including a negative one, keeps the active style. onTimeTick later redraws
		// the plunder button on every tick.
		if(defNum==0){_btnDefBox.setBackgroundResource(R.drawable.btn_3_disable);_btnDefBox.setTextColor(getResources().getColor(R.drawable.color_over));}
		else{_btnDefBox.setBackgroundResource(R.drawable.btn_3);_btnDefBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));}
		if(atkNum==0){_btnAtkBox.setBackgroundResource(R.drawable.btn_3_disable);_btnAtkBox.setTextColor(getResources().getColor(R.drawable.color_over));}
		else{_btnAtkBox.setBackgroundResource(R.drawable.btn_3);_btnAtkBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));}
		if(winNum==0){_btnWinBox.setBackgroundResource(R.drawable.btn_3_disable);_btnWinBox.setTextColor(getResources().getColor(R.drawable.color_over));}
		else{_btnWinBox.setBackgroundResource(R.drawable.btn_3);_btnWinBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));}
		
		// A null or empty emperor name hides the unification panel and shows the blank text in its
		// place.
		if(kingName!=null&&!"".equals(kingName))
		{
			_layWin.setVisibility(View.VISIBLE);
			_tvWinBlank.setVisibility(View.GONE);
		}
		else
		{
			_layWin.setVisibility(View.GONE);
			_tvWinBlank.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setDefBoxOnClickListener(OnClickListener l)
	{
		_btnDefBox.setOnClickListener(l);
	}
	@Override
	public void setAtkBoxOnClickListener(OnClickListener l)
	{
		_btnAtkBox.setOnClickListener(l);
	}
	
	@Override
	public void setWinBoxOnClickListener(OnClickListener l)
	{
		_btnWinBox.setOnClickListener(l);
	}

	/**
	 * These return the cached counts from the last updateAll, not fresh model values.
	 */
	@Override
	public int getDefBoxNum()
	{
		return defNum;
	}
	@Override
	public int getAtkBoxNum()
	{
		return atkNum;
	}
	@Override
	public int getWinBoxNum()
	{
		return winNum;
	}

	@Override
	public void onTimeTick(long currentServerTime)
	{
		SimpleDateFormat sdf = Common.getSimpleDateFormat("yyyy-MM-dd H:mm:ss");
		// This sets the JVM-wide default time zone to UnionSet.TIMEZONE on every tick, then gives
		// that zone to the formatter. Other date code in the process that uses the default zone is
		// affected too.
		TimeZone.setDefault(TimeZone.getTimeZone(UnionSet.TIMEZONE)); 
		sdf.setTimeZone(TimeZone.getDefault());
		String str = sdf.format(Common.getDate(currentServerTime));
		// Everything from the first space onward is replaced, which keeps the date and sets the
		// time to 22:30:00. For example, a time of 9:05:12 becomes 22:30:00 on the same day.
		String finishTime = str.replace(str.substring(str.indexOf(" ")), " 22:30:00");
		Date serverDate = Common.getDate(currentServerTime);
		try
		{
			Date finishDate = sdf.parse(finishTime);
			
			// Before 22:30 the countdown targets today's 22:30. Only the finish time is divided
			// from milliseconds to seconds before it goes to getDateStr.
			if(serverDate.before(finishDate))
			{
				_tvNextTime.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">离下次奖励结算：</font>"+
						"<font color=\"#FF0000\">%1$s</font>",
						KindomFightConstant.getDateStr(currentServerTime, finishDate.getTime()/1000))));
			}
			else if(serverDate.after(finishDate))
			{
				// After 22:30, one day (86400 seconds) is added, so the countdown targets 22:30
				// the next day.
				_tvNextTime.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">离下次奖励结算：</font>"+
						"<font color=\"#FF0000\">%1$s</font>",
						KindomFightConstant.getDateStr(currentServerTime, finishDate.getTime()/1000+3600*24))));
			}
			else
			{
				// This is reached only when the server time equals 22:30:00 to the millisecond. It
				// sends requests 5816 and 5802 with their reply codes 15816 and 15802.
				GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5816), 15816);
				GameMain.getInstance().sendMsgToServer(ProtocolDefine.makeProtocolMsg(5802), 15802);
			}		
			
			// boxesTime is compared directly with currentServerTime, so it uses the same units as
			// the tick time.
			long boxesTime = GameModel.getInstance().getModelDataRoot().getCastleCampModelData().getBoxexTime();
			boolean boxLk = GameModel.getInstance().getModelDataRoot().getCastleCampModelData().isBoxesLock();
			if(boxLk)
			{
				// While locked with time still remaining, the view shows an orange-labelled
				// countdown and the first clock image (which takes the
				// setAtkBoxTimeOnClickListener handler), and the button looks disabled.
				if(boxesTime>=currentServerTime)
				{
					_tvAtkBoxTime.setText(Html.fromHtml(String.format("<font color=\"#ff7404\">离下次领取：</font>"+
								"<font color=\"#FF0000\">%1$s</font>",
								KindomFightConstant.getDateStr(currentServerTime, boxesTime))));
					_llAtkBoxTime.setVisibility(View.VISIBLE);
					_ivAtkBoxTime.setVisibility(View.VISIBLE);
					_ivAtkBoxTime1.setVisibility(View.INVISIBLE);
					_btnAtkBox.setBackgroundResource(R.drawable.btn_3_disable);
					_btnAtkBox.setTextColor(getResources().getColor(R.drawable.color_over));
				}
				else
				{
					// While locked but past boxesTime, request 5802 is sent again on every tick
					// until the model's lock or time changes. The countdown text is cleared.
					GameMain.getInstance().sendMsgToServer(
							ProtocolDefine.makeProtocolMsg(5802), 15802);
					
					_llAtkBoxTime.setVisibility(View.VISIBLE);
					_tvAtkBoxTime.setVisibility(View.VISIBLE);
					_tvAtkBoxTime.setText("");
					_ivAtkBoxTime.setVisibility(View.GONE);
					_ivAtkBoxTime1.setVisibility(View.GONE);
					
					_btnAtkBox.setBackgroundResource(R.drawable.btn_3);
					_btnAtkBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));
				}
			}
			else if(!boxLk)
			{
				// When unlocked with time remaining, the countdown shows in green with no clock
				// images, and the button keeps its active look.
				if(boxesTime>=currentServerTime)
				{
		
					_tvAtkBoxTime.setText(Html.fromHtml(String.format("<font color=\"#01fc00\">%1$s</font>",
								KindomFightConstant.getDateStr(currentServerTime, boxesTime))));
					_llAtkBoxTime.setVisibility(View.VISIBLE);
					_ivAtkBoxTime.setVisibility(View.GONE);
					_ivAtkBoxTime1.setVisibility(View.GONE);
					_btnAtkBox.setBackgroundResource(R.drawable.btn_3);
					_btnAtkBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));
				}
				else
				{
					_llAtkBoxTime.setVisibility(View.VISIBLE);
					_tvAtkBoxTime.setVisibility(View.VISIBLE);
					_tvAtkBoxTime.setText("");
					_ivAtkBoxTime.setVisibility(View.GONE);
					_ivAtkBoxTime1.setVisibility(View.GONE);
					
					_btnAtkBox.setBackgroundResource(R.drawable.btn_3);
					_btnAtkBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));
				}
			}
			// This runs after the lock branches and overrides their button styling, so atkNum
			// alone decides the plunder button's final look on each tick.
			if(atkNum<=0)
			{
				_btnAtkBox.setBackgroundResource(R.drawable.btn_3_disable);
				_btnAtkBox.setTextColor(getResources().getColor(R.drawable.color_over));
			}
			else
			{
				_btnAtkBox.setBackgroundResource(R.drawable.btn_3);
				_btnAtkBox.setTextColor(getResources().getColor(R.drawable.bt3_font_style));
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The listener goes on the clock image, which is visible only while the box is locked with
	 * time remaining.
	 */
	@Override
	public void setAtkBoxTimeOnClickListener(OnClickListener l)
	{
		_ivAtkBoxTime.setOnClickListener(l);
	}
	

}
