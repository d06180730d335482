/*
 * Keeps one shared FriendListData through a singleton that is created on first use.
 */
package com.pelmebex.sanguo.model.friends;

import android.util.Log;

import java.util.Arrays;

public class FriendListDataMgr {

	private static FriendListDataMgr _instance = null;

	private FriendListData friendListData = null;

	/**
	 * Before returning the data, logs the friends array at info level under tag 007; the log is
	 * skipped when nothing is stored.
	 */
	public FriendListData getFriendListData() {
		if (friendListData != null) {
			Log.i("007","_instance "+Arrays.toString(friendListData.getSimpleFriendInfos()));
		}
		return friendListData;
	}

	public void setFriendListData(FriendListData friendListData) {

		this.friendListData = friendListData;
	}

	public static FriendListDataMgr getInstance() {
		FriendListDataMgr instance = FriendListDataMgr._instance;
		if (instance == null) {

			FriendListDataMgr._instance = new FriendListDataMgr();
			instance = FriendListDataMgr._instance;
		}
		return instance;
	}

	/**
	 * Drops the singleton, so the next getInstance builds a fresh manager that holds no friend
	 * list.
	 */
	public static void dispose() {
		FriendListDataMgr._instance = null;
	}

}
