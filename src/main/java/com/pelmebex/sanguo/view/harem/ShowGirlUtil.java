package com.pelmebex.sanguo.view.harem;

import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.showgirl.ShowGirl;
import com.pelmebex.sanguo.rawdata.ShowGirlRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.ShowGirlRaw;

import java.util.ArrayList;

/**
 * The show girls' bonuses to every general, gathered from the harem formation by
 * getAllAttrContent (stats 0-6, flat) and getActiveGroup (rates 7-12, in percent) and kept until
 * the next gathering.
 */
public class ShowGirlUtil {
	/**
	 * Shared static results reused by every call; the returned array changes on the next
	 * getAllAttrContent.
	 */
	private static final float[] _attrValues = new float[7];
	/**
	 * Sized 13 so group types 7-12 can be used as indices directly.
	 */
	private static final float[] _activeAttrValues = new float[13];

	/**
	 * Sums each formation girl's stat at her level; returns the sums by stat.
	 */
	public static float[] getAllAttrContent(int[] formation) {
		for (int i = 0; i < _attrValues.length; i++) {
			_attrValues[i] = 0;
		}
		for (ShowGirl girl : getGirls(formation)) {
			ShowGirlRaw raw = ShowGirlRawDataMgr.getInstance().getData(girl.getRawId());
			// Girls of the same stat add up: e.g. two giving 30 and 20 make 50.
			_attrValues[raw.getAttrType()] += raw.getAttrValue(girl.getLevel());
		}
		return _attrValues;
	}

	/**
	 * A girl's group is active when every girl of it is in the formation too; returns the girls
	 * whose group is active and adds up their rate bonuses.
	 */
	public static ArrayList<ShowGirlRaw> getActiveGroup(int[] formation) {
		for (int i = 0; i < _activeAttrValues.length; i++) {
			_activeAttrValues[i] = 0;
		}
		ArrayList<Integer> rawIds = new ArrayList<Integer>();
		for (ShowGirl girl : getGirls(formation)) {
			rawIds.add(girl.getRawId());
		}
		ArrayList<ShowGirlRaw> active = new ArrayList<ShowGirlRaw>();
		// Checked per girl, so every member of an active group adds her own groupValue.
		for (int rawId : rawIds) {
			ShowGirlRaw raw = ShowGirlRawDataMgr.getInstance().getData(rawId);
			boolean all = true;
			for (int member : raw.getGroup()) {
				// A group with no members is always active.
				all &= rawIds.contains(member);
			}
			if (all) {
				active.add(raw);
				_activeAttrValues[raw.getGroupType()] += raw.getGroupValue();
			}
		}
		return active;
	}

	/**
	 * Stats 0-6 from the last getAllAttrContent.
	 */
	public static float getAttrValue(int type) {
		return _attrValues[type];
	}

	/**
	 * Rates 7-12 (critical, dodge, block, counterattack, add hit, reduce hit) in percent, from the
	 * last getActiveGroup.
	 */
	public static float getActiveAttrValue(int type) {
		return _activeAttrValues[type];
	}

	/**
	 * The girls of the formation; an id of 0 or less is an empty place.
	 */
	private static ArrayList<ShowGirl> getGirls(int[] formation) {
		ArrayList<ShowGirl> girls = new ArrayList<ShowGirl>();
		for (int id : formation) {
			for (ShowGirl girl : GameModel.getInstance().getModelDataRoot().getShowGirlModelData().getShowGirlList()) {
				// The id > 0 test keeps empty places from matching; an id placed twice lists the
				// girl twice.
				if (id > 0 && girl.getId() == id) {
					girls.add(girl);
				}
			}
		}
		return girls;
	}
}
