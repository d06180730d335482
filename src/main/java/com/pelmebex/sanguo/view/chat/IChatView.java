/*
 * Declares what a chat screen must provide on top of the shared game view base: click and scroll
 * hooks, switching between chat windows, showing incoming messages and tips, listing area chat,
 * and displaying linked objects such as equipment or generals.
 */
package com.pelmebex.sanguo.view.chat;

import android.os.Bundle;
import android.view.View;

import com.pelmebex.sanguo.view.IGameViewBase;
import com.pelmebex.sanguo.view.common.ScrollView;

import java.util.List;

public interface IChatView extends IGameViewBase {

	
	   /*点击发送按钮事件*/
		public void setChatOnClickListener(View.OnClickListener chatOnClickListener);

		/*切换窗口*/
		public void changeChatWindows(int typeId);

		public void openFaceLayout(int index);

		
		/*打开地区选择，显示地区聊天*/
		public void openAreaWindows();

		public void addMsgToChatBoard();

		/**
		 * Despite the capitalized name, this method registers a scroll handler rather than acting
		 * as one; the handler type comes from the project's own ScrollView.
		 */
		public void OnScrollChangedListener(
				ScrollView.OnScrollChangedHandle scrollChangedListener);

		public String getTargetNickName();
				
		/**
		 * 接收聊天信息
		 * */
		public void ReceiveChatFromServer(String strHeadIcon,boolean bVip,
				byte byLv,  String title, String name, String strMsg,
				boolean bFlag, String extra,
				String times, byte byWindowType);

		/**
		 * 显示提示信息
		 * 
		 * @param strTips
		 * */
		public void tipChat(String strTips);

		public int getAreaSelectId();

		
		/**
		 * 显示地区聊天信息
		 * 
		 * @param list
		 * @param iID
		 * @param isFresh
		 * */
		public void showAreaChat(List<ChatMessage> list, int iID,
				boolean isFresh, int chatsize);

		/**
		 * Equipment and harem ids are passed as strings, while general and showgirl ids are ints
		 * paired with a display name, so callers must use the matching type for each kind.
		 */
		public void equipmentShow(String objectId);

		public void generalShow(int objectId, String objectName);
		
		public void showgirlShow(int objectId, String objectName);
		
		public void haremShow(String objectId);

		/**
		 * 加入組隊消息
		 * @param teamBundle
		 */
		public void team_invent(Bundle teamBundle);

		/**
		 * 设置地区聊天 和查看说明
		 * @param areaText
		 * @param explainText
		 */
		public void setAreaText(String areaText, String explainText);

}
