/*
 * Fills and wires a popup that congratulates the player and shows customer-service details.
 * onFinishInflate binds the child views, calls setViewInfo to fill them, then gives the close
 * image and the confirm button listeners that both clear the popup through the game stage.
 * setViewInfo shows the service text from Config only when the player's VIP level is above 5 and
 * the text splits into exactly two parts.
 */
package com.pelmebex.sanguo.view.VIP.giftBag.toSuperVip;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmebex.sanguo.Config;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.message.MessageFactory;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.view.GameViewBase;

public class OpenSuperVipView extends GameViewBase<IOpenSuperVipView> implements IOpenSuperVipView
{
	/**
	 * All five are null until onFinishInflate binds them, and setViewInfo writes to four of them.
	 */
	private ImageView closeImg      = null; // 关闭按钮
	private TextView congratulationStr = null; // 恭喜成为超级VIP
	private TextView openVipView_QQ = null;    // QQ和交流群
	private TextView infoLink       = null;    // 获取最新信息
	private Button confirmBtn       = null;    // 确定按钮
	
	public OpenSuperVipView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		
		closeImg        = (ImageView) this.findViewById(R.id.openVipView_close);
		congratulationStr = (TextView) this.findViewById(R.id.openVipView_congratulationStr);
		openVipView_QQ = (TextView) this.findViewById(R.id.openVipView_QQ);
		infoLink       = (TextView) this.findViewById(R.id.openVipView_infoLink);
		confirmBtn     = (Button)   this.findViewById(R.id.openVipView_confirmBtn);
		
		// This must follow the findViewById calls, because setViewInfo writes straight into the
		// bound fields.
		setViewInfo();
		
		// The close image and the confirm button behave the same: setPopupWindow(null, false)
		// clears the current popup.
		closeImg.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				GameMain.getInstance().getGameStage().setPopupWindow(null, false);
			}
		});
		
		confirmBtn.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				GameMain.getInstance().getGameStage().setPopupWindow(null, false);
			}
		});
	}
	
	/**
	 * 显示数据
	 */
	public void setViewInfo()
	{
		// 恭喜成为超级VIP
		congratulationStr.setText("恭喜您成为VIP6并可享受VIP客服服务");
		
		// QQ和交流群
		String customerServiceInfo = Config.instance().Customer_Service_Info;
		confirmBtn.setText("确定");
		
		// Both tests must pass: a VIP level of 5 or an empty info string leaves both service
		// labels as inflated.
		if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getVipLevel() > 5 &&
				!(customerServiceInfo.equals("")))
		{
			// split takes a regex, so the pipe is escaped; Java drops trailing empty parts, so
			// "A|" gives one part and nothing is shown.
			String[] arrayInfo = customerServiceInfo.split("\\|");
			// Only exactly two parts fill the labels: "A|B" puts A in the QQ label and an
			// underlined B in the link, while "A|B|C" sets neither.
			if (arrayInfo.length == 2)
			{
				openVipView_QQ.setText(arrayInfo[0]);
				// 获取最新信息
				infoLink.setText(Html.fromHtml("<u>" + arrayInfo[1] + "</u>"));
				
				// The link is clickable only when it was filled above.
				infoLink.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(View view)
					{
						// The popup is cleared before message -2207 is posted to the main thread.
						GameMain.getInstance().getGameStage().setPopupWindow(null, false);
						GameMain.getInstance().sendMsgToMainThread(MessageFactory.creatMessage(-2207));
					}
				});
				
			}
			
		}
	}
	
}
