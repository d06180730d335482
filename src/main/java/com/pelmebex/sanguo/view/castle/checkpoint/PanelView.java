/*
 * Shows one castle-camp tent's details in a panel and keeps part of them current while the view is
 * attached to a window. onFinishInflate binds the child views and hands the view to a
 * PanelViewController. setData fills the texts from a Tent and the global GameModel, and decides
 * which action buttons are visible. Each time tick, onTimeTick finds the tent with the same grid
 * id in the page model's tent array, then refreshes the button images, protection time, storm
 * visibility and inspire text. The _tent field links setData, getData and onTimeTick, so setData
 * must run before the first tick arrives.
 */
package com.pelmebex.sanguo.view.castle.checkpoint;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.TimeTickTask;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.castle.Tent;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.castle.CastleBitmapMgr;
import com.pelmebex.sanguo.view.castle.CastleConstant;

/**
 * Serves as the IPanelView for its controller and receives ticks from GameMain as a
 * TimeTickListener.
 */
public class PanelView extends GameViewBase<IPanelView> implements IPanelView,
		TimeTickTask.TimeTickListener {
	TextView _tvName = null;// 用户名
	TextView _tvLevel = null;// 等级
	TextView _tvKillNum = null;// 今日出击
	TextView _tvStormGold = null;// 奇袭金币
	TextView _tvRank = null;// 评价等级
	TextView _tvBeAtkNum = null;// 被打次数
	TextView _tvProtectedTime = null;// 保护时间
	TextView _tvMessage = null;// 留言信息
	TextView _tvInspireKindom = null;// 国家鼓舞
	TextView _tvWeakKindom = null;// 弱国补助
	TextView _tvInspire = null;// 领袖鼓舞
	ImageView _ivAtk = null;// 攻击按钮
	ImageView _ivStorm = null;// 奇袭按钮
	ImageView _ivFormation = null;// 阵型按钮
	ImageView _ivMail = null;// 邮件按钮
	ImageView _ivMsg = null;// 留言按钮
	ImageView _ivTent = null;// 帐篷图片
	ImageView _ivFlag = null;// 国旗图片
	/**
	 * The tent on display; null until setData runs, and afterwards replaced by onTimeTick with the
	 * model's entry of the same grid id.
	 */
	Tent _tent = null;

	public PanelView(Context context) {
		super(context);
	}

	public PanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Ticks are received only between attach and detach, because the matching removal happens
		// in onDetachedFromWindow.
		GameMain.getInstance().addTimeTickListener(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters so GameMain no longer calls onTimeTick on a panel that has left the window.
		GameMain.getInstance().removeTimeTickListener(this);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		_ivMail = (ImageView) findViewById(R.id.castlePanel_ivMail);
		_ivMsg = (ImageView) findViewById(R.id.castlePanel_ivMsg);
		_ivAtk = (ImageView) findViewById(R.id.castlePanel_ivAtk);
		_ivFormation = (ImageView) findViewById(R.id.castlePanel_ivFormation);
		_ivStorm = (ImageView) findViewById(R.id.castlePanel_ivStrom);
		_tvStormGold = (TextView) findViewById(R.id.castlePanel_tvStormGold);
		_tvName = (TextView) findViewById(R.id.castlePanel_tvName);
		_tvLevel = (TextView) findViewById(R.id.castlePanel_tvLevel);
		_tvKillNum = (TextView) findViewById(R.id.castlePanel_tvKillNum);
		_tvRank = (TextView) findViewById(R.id.castlePanel_tvRank);
		_tvBeAtkNum = (TextView) findViewById(R.id.castlePanel_tvBeAtkNum);
		_tvProtectedTime = (TextView) findViewById(R.id.castlePanel_tvProtectedTime);
		_tvMessage = (TextView) findViewById(R.id.castlePanel_tvMessage);
		_ivTent = (ImageView) findViewById(R.id.castlePanel_ivTent);
		// An initial tent image from the bitmap manager; setData later replaces it with the image
		// chosen by brave count.
		_ivTent.setImageBitmap(CastleBitmapMgr.getInstance().getData(49));
		_ivFlag = (ImageView) findViewById(R.id.castlePanel_ivFlag);
		_tvInspireKindom = (TextView) findViewById(R.id.castlePanel_tvInspireKindom);
		_tvInspire = (TextView) findViewById(R.id.castlePanel_tvInspire);
		_tvWeakKindom = (TextView) findViewById(R.id.castlePanel_tvWeakKindom);

		// The controller is created only after every findViewById above, so anything it does with
		// this view finds the fields already bound.
		setController(new PanelViewController(this));
	}

	/**
	 * 设置Tent
	 * 
	 * @param data
	 */
	@Override
	public void setData(final Tent data) {
		// Kept for getData and as the starting tent that onTimeTick matches by grid id.
		_tent = data;
		_tvName.setText(String.valueOf(data.getName()));
		// The listener captures the data parameter, not _tent, so later ticks that swap _tent do
		// not change which name is sent.
		_tvName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tent with kingdom id -1 sends nothing when its name is tapped.
				if (data.getKindomId() != -1) {
					GameMain.getInstance().sendMsgToServerCheckWaiting(
							ProtocolDefine.makeProtocolMsg(407,
									data.getName()),
							10403);
				}
			}
		});
		// The level gets a 级 suffix, e.g. level 12 gives "12级".
		_tvLevel.setText(String.format("%1$s级", data.getLevel()));
		// Buff levels 1 to 3 each pick a color. Any other nonzero level leaves colorString null,
		// which is formatted into the font tag as "null". When the buff is 0 the text is cleared.
		if (data.getInspireBuff() != 0) {
			String colorString = null;
			switch (data.getInspireBuff()) {
			case 1:
				colorString = "#EEEC02";
				break;
			case 2:
				colorString = "#F94B2F";
				break;
			case 3:
				colorString = "#FC23EF";
				break;
			}

			// %2$s appears twice, so buff 2 yields "2级鼓舞" and "攻击+2%"; %% produces the literal
			// percent sign.
			_tvInspire.setText(Html.fromHtml(String.format(
					"<font color=\"#ffffff\">(</font>"
							+ "<font color=\"%1$s\">%2$s级鼓舞</font><font color=\"#ffffff\">  攻击+%2$s%%)</font>",
					colorString, data.getInspireBuff())));
		} else {
			_tvInspire.setText("");
		}
		_tvKillNum.setText(Html.fromHtml(String.format(
				"<font color=\"#fdab59\">今日出击：</font>"
						+ "<font color=\"#ffffff\">%1$s</font>",
				data.getAtkCount())));
		// The storm cost is tiered by the camp's storm count: below 5 costs 50, below 10 costs 60,
		// below 20 costs 100, below 50 costs 200, otherwise 500. For example, a count of 12 fails
		// the first two tests and shows "100金".
		int stormCount = GameModel.getInstance().getModelDataRoot()
				.getCastleCampModelData().getStormNum();
		if (stormCount < 5) {
			_tvStormGold.setText(Html.fromHtml(String.format("%1$s金", 50)));
		} else if (stormCount < 10) {
			_tvStormGold.setText(Html.fromHtml(String.format("%1$s金", 60)));
		} else if (stormCount < 20) {
			_tvStormGold.setText(Html.fromHtml(String.format("%1$s金", 100)));
		} else if (stormCount < 50) {
			_tvStormGold.setText(Html.fromHtml(String.format("%1$s金", 200)));
		} else {
			_tvStormGold.setText(Html.fromHtml(String.format("%1$s金", 500)));
		}
		// The format supplies the '#', so getRankColorByBraveNum's value is placed right after it;
		// both rank color and rank name come from the same brave count.
		_tvRank.setText(Html.fromHtml(String.format(
				"<font color=\"#fdab59\">评价：</font>"
						+ "<font color=\"#%1$s\">%2$s</font>",
				CastleConstant.getRankColorByBraveNum(data.getBraveCount()),
				CastleConstant.getRankNameByBraveNum(data.getBraveCount()))));
		_tvBeAtkNum.setText(Html.fromHtml(String.format(
				"<font color=\"#fdab59\">今日被攻击：</font>"
						+ "<font color=\"#ffffff\">%1$s</font>",
				data.getDefCount())));
		String message = data.getMessage();
		// An empty message is replaced by a default line of verse.
		if (message.equals("")) {
			message = "沙场风云起，英雄怒战骑。平了三国事，再卧美人膝。";
		}
		_tvMessage.setText(message);
		// 获得游戏信息
		int castleId = GameModel.getInstance().getModelDataRoot()
				.getCastlePageModelData().getCastleId();
		// The flag depends on both the tent's kingdom and the castle currently shown in the page
		// model.
		_ivFlag.setImageBitmap(CastleConstant.getTentFlagImg(data
				.getKindomId(), castleId));
		_ivTent.setImageBitmap(CastleConstant.getTentImgByBraveNum(data
				.getBraveCount()));
		// 显示国家鼓舞
		if (data.getKindomId() != -1) {
			// The kingdom id indexes the buff arrays directly, so it must fall inside their
			// bounds; -1 is kept out by the enclosing check.
			int inspireKindomBuff = GameModel
					.getInstance()
					.getModelDataRoot()
					.getCastleKindomBuffModelData()
					.getInspireKindoms()[data.getKindomId()];
			// A zero buff clears the text, so nothing from an earlier setData call is left
			// showing.
			if (inspireKindomBuff != 0) {
				_tvInspireKindom
						.setText(Html
								.fromHtml(String
										.format("<font color=\"#f89e40\">国家鼓舞:</font><font color=\"#fffdc4\">攻击+%1$s%%</font>",
												inspireKindomBuff)));
			} else {
				_tvInspireKindom.setText("");
			}
			// 显示弱国补助
			int weakKindomBuff = GameModel.getInstance().getModelDataRoot()
					.getCastleKindomBuffModelData().getWeakKindoms()[data
					.getKindomId()];
			if (weakKindomBuff != 0) {
				_tvWeakKindom.setText(Html.fromHtml(String.format(
						"<font color=\"#f89e40\">弱国加成:</font><font color=\"#fffdc4\">攻击+%1$s%%</font>",
						weakKindomBuff)));
			} else {
				_tvWeakKindom.setText("");
			}
		} else {
			_tvInspireKindom.setText("");
			_tvWeakKindom.setText("");
		}
		// 如果和自己同国家把攻击、奇袭等按钮置为不可见
		if (data.getKindomId() == GameModel.getInstance().getModelDataRoot()
				.getPlayerInfoData().getKindomId()) {
			_ivAtk.setVisibility(View.GONE);
			_ivStorm.setVisibility(View.GONE);
			_tvStormGold.setVisibility(View.GONE);
			_ivFormation.setVisibility(View.GONE);
			if (data.getName().equals(
					GameModel.getInstance().getModelDataRoot()
							.getPlayerInfoData().getNickName())) {
				_ivMsg.setVisibility(View.VISIBLE);
				_ivMail.setVisibility(View.GONE);
			} else {
				_ivMsg.setVisibility(View.GONE);
				_ivMail.setVisibility(View.VISIBLE);
			}
		} else {
			_ivAtk.setVisibility(View.VISIBLE);
			_tvStormGold.setVisibility(View.VISIBLE);
			_ivStorm.setVisibility(View.VISIBLE);
			_ivFormation.setVisibility(View.VISIBLE);
			_ivMail.setVisibility(View.GONE);
			_ivMsg.setVisibility(View.GONE);
		}

		// 如果有保护不能奇袭，但是贵族VIP可以直接奇袭
		if (data.getProtectedTime() > GameModel.getInstance()
				.getModelDataRoot().getGameInfoModelData()
				.getCurrentServerTime()
				&& GameModel.getInstance().getModelDataRoot()
						.getPlayerInfoData().getVipLevel() >= 8) {
			_ivStorm.setVisibility(View.VISIBLE);
			_tvStormGold.setVisibility(View.VISIBLE);
			// 如果和自己同国家把攻击、奇袭等按钮置为不可见
			if (data.getKindomId() == GameModel.getInstance()
					.getModelDataRoot().getPlayerInfoData().getKindomId()) {
				_ivAtk.setVisibility(View.GONE);
				_ivStorm.setVisibility(View.GONE);
				_tvStormGold.setVisibility(View.GONE);
				_ivFormation.setVisibility(View.GONE);
				if (data.getName().equals(
						GameModel.getInstance().getModelDataRoot()
								.getPlayerInfoData().getNickName())) {
					_ivMsg.setVisibility(View.VISIBLE);
					_ivMail.setVisibility(View.GONE);
				} else {
					_ivMsg.setVisibility(View.GONE);
					_ivMail.setVisibility(View.VISIBLE);
				}
			} else {
				_ivAtk.setVisibility(View.VISIBLE);
				_tvStormGold.setVisibility(View.VISIBLE);
				_ivStorm.setVisibility(View.VISIBLE);
				_ivFormation.setVisibility(View.VISIBLE);
				_ivMail.setVisibility(View.GONE);
				_ivMsg.setVisibility(View.GONE);
			}
		} else {
			_ivStorm.setVisibility(View.GONE);
			_tvStormGold.setVisibility(View.GONE);
		}
		// Lock state and attack count come from the camp model rather than the tent, so they are
		// the same for every tent shown.
		boolean isLock = GameModel.getInstance().getModelDataRoot()
				.getCastleCampModelData().isAtkLock();
		int atkCount = GameModel.getInstance().getModelDataRoot()
				.getCastleCampModelData().getAtkCount();
		// The buttons use their normal backgrounds only when attacking is unlocked and the camp
		// attack count is above zero; the grayed image is then cleared. Otherwise a grayed bitmap
		// is set as the image, which draws over the background rather than replacing it.
		if (!isLock && atkCount > 0) {
			_ivAtk.setBackgroundResource(R.drawable.btn_attack);
			_ivStorm.setBackgroundResource(R.drawable.btn_storm);
			_ivAtk.setImageDrawable(null);
			_ivStorm.setImageDrawable(null);
		} else {
			_ivAtk.setImageBitmap(CastleConstant.getGrayBitmap(
					getResources(), R.drawable.btn_attack_normal));
			_ivStorm.setImageBitmap(CastleConstant.getGrayBitmap(
					getResources(), R.drawable.btn_storm_normal));
		}
	}

	@Override
	public Tent getData() {
		// May return a different Tent object than the one passed to setData once ticks have
		// replaced it by grid id; null before setData.
		return _tent;
	}

	@Override
	public void setAtkOnClickListener(OnClickListener listener) {
		// These setters write to fields bound in onFinishInflate, so they work only after
		// inflation.
		_ivAtk.setOnClickListener(listener);
	}

	@Override
	public void setStormOnClickListener(OnClickListener listener) {
		_ivStorm.setOnClickListener(listener);
	}

	@Override
	public void setMailOnClickListener(OnClickListener listener) {
		_ivMail.setOnClickListener(listener);
	}

	@Override
	public void setMsgOnClickListener(OnClickListener listener) {
		_ivMsg.setOnClickListener(listener);
	}

	@Override
	public void setFormationOnClickListener(OnClickListener listener) {
		_ivFormation.setOnClickListener(listener);
	}

	/** 实现接口方法 **/
	@Override
	public void onTimeTick(long curTime) {
		// 更新阵营页帐篷
		final Tent[] tents = GameModel.getInstance().getModelDataRoot()
				.getCastlePageModelData().getTents();
		// A linear search in which the last matching grid id wins; if nothing matches, the current
		// tent is kept as it is.
		for (int i = 0; i < tents.length; i++) {
			if (_tent.getGridId() == tents[i].getGridId()) {
				_tent = tents[i];
			}
		}
		int inspireBuff = _tent.getInspireBuff();
		long protectedTime = _tent.getProtectedTime();
		boolean isLock = GameModel.getInstance().getModelDataRoot()
				.getCastleCampModelData().isAtkLock();
		int atkCount = GameModel.getInstance().getModelDataRoot()
				.getCastleCampModelData().getAtkCount();

		// The same lock and count rule as in setData, repeated each tick so the buttons follow
		// changes to the camp model.
		if (!isLock && atkCount > 0) {
			_ivAtk.setBackgroundResource(R.drawable.btn_attack);
			_ivStorm.setBackgroundResource(R.drawable.btn_storm);
			_ivAtk.setImageDrawable(null);
			_ivStorm.setImageDrawable(null);
		} else {
			_ivAtk.setImageBitmap(CastleConstant.getGrayBitmap(
					getResources(), R.drawable.btn_attack_normal));
			_ivStorm.setImageBitmap(CastleConstant.getGrayBitmap(
					getResources(), R.drawable.btn_storm_normal));
		}
		// Compared against the tick's curTime. Once protection has passed, storm and its cost are
		// hidden and the label is cleared. This only ever hides them, because the tick never makes
		// storm visible again.
		if (protectedTime > curTime) {
			_tvProtectedTime.setText(Html.fromHtml(String.format(
					"<font color=\"#fdab59\">保护时间：</font><font color=\"#F94B2F\">%1$s</font>",
					CastleConstant.formatTime(protectedTime))));
		} else {
			_ivStorm.setVisibility(View.GONE);
			_tvStormGold.setVisibility(View.GONE);
			_tvProtectedTime.setText("");
		}
		// A nonzero buff is redrawn with the same colors and format as setData. A zero buff leaves
		// the existing text in place, because there is no clearing branch here.
		if (inspireBuff != 0) {
			String colorString = null;
			switch (inspireBuff) {
			case 1:
				colorString = "#EEEC02";
				break;
			case 2:
				colorString = "#F94B2F";
				break;
			case 3:
				colorString = "#FC23EF";
				break;
			}

			_tvInspire.setText(Html.fromHtml(String.format(
					"<font color=\"#ffffff\">(</font>"
							+ "<font color=\"%1$s\">%2$s级鼓舞</font><font color=\"#ffffff\">  攻击+%2$s%%)</font>",
					colorString, inspireBuff)));
		}
	}
}
