/*
 * Holds one hero's saved state, read through the short Gson keys, and derives its combat figures
 * from that state plus the global GameModel data. calculateAttributes fills an eleven-slot cache
 * from equipment, refine and gem bonuses, science levels and the hero template. The stat getters
 * add ShowGirlUtil, prince and fate (MingGeUtil) bonuses on top of that cache, so they show
 * changes only after calculateAttributes has run again. getSoldierNumMax works out the troop cap
 * on its own, without the cache. getFightingNum folds every getter, the template stats and the
 * soldier-camp data into one score.
 */
package com.pelmebex.sanguo.model.general;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;
import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.brilliantHouse.BrilliantHouseScienceModelData;
import com.pelmebex.sanguo.model.common.LevelNameDef;
import com.pelmebex.sanguo.model.equipment.Equipment;
import com.pelmebex.sanguo.rawdata.GeneralRawDataMgr;
import com.pelmebex.sanguo.rawdata.SoldierChangeRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.BrillantScienceRawDataMgr;
import com.pelmebex.sanguo.rawdata.common.GeneralRaw;
import com.pelmebex.sanguo.rawdata.common.SkillEffectRaw;
import com.pelmebex.sanguo.rawdata.common.SoldierChangeRaw;
import com.pelmebex.sanguo.view.gem.GemConstant;
import com.pelmebex.sanguo.view.general.mingge.MingGeUtil;
import com.pelmebex.sanguo.view.harem.ShowGirlUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class General extends ModelDataSimple implements IGeneralInfoForShow {
	// 英雄数据
	BrilliantHouseScienceModelData brilliantHouseScienceModelData  = GameModel.getInstance()
			.getModelDataRoot().getBrilliantHouseScienceModelData();
	/**
	 * 英雄模板id
	 */
	@SerializedName(value = "rid")
	int rawId;
	@SerializedName(value = "slv")
	short soldierLevel;

	@SerializedName(value = "scn")
	private int soldierNum;// 士兵数量

	@SerializedName(value = "glv")
	private short level;// 英雄等级

	@SerializedName(value = "rnl")
	private short rebornLevel;// 转生等级

	@SerializedName(value = "exp")
	private int experience;// 英雄的经验值

	public static final String EXP = "exp";
	
	// 后天属性
	@SerializedName(value = "aa")
	private short[] addAttribute;// 加点属性

	/**
	 * Each entry holds an equipment id; -1, or any other negative id, marks an empty slot. The
	 * five default slots are all empty.
	 */
	@SerializedName(value = "ee")
	int[] equipedEquipmentIdList = { -1, -1, -1, -1, -1 };// 已装备的装备的id

	/**
	 * Not serialized. getGeneralRaw loads it from GeneralRawDataMgr on first use and then reuses
	 * it.
	 */
	private transient GeneralRaw generalRaw;// 英雄模板

	@SerializedName(value = "ba")
	private short[] best_attribute;// 对应相应训练目标最佳属性

	/**
	 * -1 means no fate is in use. Any other value is used directly as a row index into the MingGe
	 * fate level array, so it must be a valid row.
	 */
	@SerializedName(value = "ufi")
	private int usingFateId;

	public static final String USING_FATE_ID = "ufi";

	@SerializedName(value = "si")
	private int suitId;

	@SerializedName(value = "ss")
	private boolean secondSuitActive;
	@SerializedName(value = "ihi")
	private boolean is_hero_inherited;
	@SerializedName(value = "ihia")
	private boolean is_hero_inherit_accepted;

	/**
	 * Cache layout: 0 normal attack, 1 normal defense, 2 skill attack, 3 skill defense, 4
	 * stratagem attack, 5 stratagem defense, 6 troops, 7 critical, 8 dodge, 9 block, 10
	 * counterattack. Slots 7 to 10 are stored in parts per ten thousand.
	 */
	private transient int[] attValues = new int[11];

	public static final String SOLDIER_NUM = "scn";
	public static final String SILDIER_LEVEL = "slv";
	public static final String LEVEL = "glv";
	public static final String REBORN_LEVEL = "rnl";
	public static final String ADD_ATTRIBUTE = "aa";
	public static final String EQUIPEDE_QUIMENT = "ee";
	public static final String SUIT_ID = "si";
	public static final String SECOND_SUIT = "ss";
	public static final String IS_HERO_INHERITED = "ihi";
	public static final String IS_HERO_INHERIT_ACCEPTED = "ihia";
	public static final String HERO_BEST_ATTR = "ba";

	public General() {

	}

	@Override
	public void calculateAttributes() {
		int i = 0;

		// Resets the cache first, because every later step adds with += and would otherwise stack
		// onto the previous run.
		for (i = 0; i < attValues.length; i++) {
			attValues[i] = 0;
		}
		for (i = 0; i < equipedEquipmentIdList.length; i++) {
			int eqId = equipedEquipmentIdList[i];
			// An unknown id is logged and skipped, so a stale id in a slot adds nothing.
			if (eqId >= 0) {
				// 获取装备属性
				Equipment euipment = GameModel.getInstance().getModelDataRoot()
						.getEquipmentModelData().getEquipment(eqId);
				if (euipment == null) {
					if (Log.enable)Log.v("General", "euipment is null :" + eqId);
					continue;
				}
				// 主要属性
				if (i == 5) { // 战马可提升兵力
					attValues[6] += euipment.getMainAttributeValue(euipment
							.getLevel());
				} else if (i < 6 || i > 8) {
					// 主要属性
					attValues[i] += euipment.getMainAttributeValue(euipment
							.getLevel())
							+ initScillant(euipment, euipment
									.getEquipmentRaw().getType());// 图鉴加成
				}

				// 洗练属性
				int[][] eqAllAtts = euipment.getAllRefineAtts();
				// Each refine row is an {attribute slot, value} pair, and its value is added to
				// that slot. When the item has gems mounted, the same value is added again, scaled
				// by a rate.
				if (eqAllAtts != null) {
					for (int j = 0; j < eqAllAtts.length; j++) {
						attValues[eqAllAtts[j][0]] += eqAllAtts[j][1];
						// 宝石
						if (euipment.getMountLevel() != 0) {
							// Worked example: mount level 3 and refine 0.5 give 3*0.5*10 = 15.0,
							// rounded down to one decimal. 15.0*0.01 gives a rate of 0.15, rounded
							// half up to four decimals. A refine value of 100 then adds 15 more.
							// The compound += truncates the float product to an int.
							float gemRefine = GemConstant.getGemRefine(euipment);
							float rateVal = new BigDecimal(
									euipment.getMountLevel() * gemRefine * 10f)
									.setScale(1, BigDecimal.ROUND_DOWN)
									.floatValue();
							float rate = new BigDecimal(rateVal * 0.01).setScale(4,
									BigDecimal.ROUND_HALF_UP).floatValue();
							attValues[eqAllAtts[j][0]] += eqAllAtts[j][1] * rate;
						}
					}
				}
			}
		}

		// 科技
		short[] scienceLevels = GameModel.getInstance().getModelDataRoot()
				.getScienceModelData().getScienceLevelList();
		// Science levels add a fixed amount per level. Attack, for example, gets 10 per level from
		// entries 0 and 22. Troops get 10 per level from entry 2 and 20 per level from entry 13.
		attValues[0] += scienceLevels[0] * 10 + scienceLevels[22] * 10;
		attValues[1] += scienceLevels[6] * 7 + scienceLevels[23] * 7;
		attValues[2] += scienceLevels[4] * 25 + scienceLevels[24] * 25;
		attValues[3] += scienceLevels[7] * 18 + scienceLevels[25] * 18;
		attValues[4] += scienceLevels[9] * 12 + scienceLevels[26] * 12;
		attValues[5] += scienceLevels[11] * 10 + scienceLevels[27] * 10;
		attValues[6] += scienceLevels[2] * 10;
		attValues[6] += scienceLevels[13] * 20;

		// 基础
		attValues[6] += getGeneralRaw().getInitalSoliderNum();
		// 成长值的获取：(当前等级-1)*成长
		attValues[6] += getGeneralRaw().getGrowth() * (level - 1);

		// 基础闪避、格挡、暴击、反击，来源于武将的士兵配置，按万分比存入attValues，
		// 在getDodgeRate() getBlockRate() getCriticalRate() getCounterattackRate()中再除以10000。
		attValues[8] += getGeneralRaw().getSoldierRaw().getDodgeRate() * 10000;// 闪避
		attValues[9] += getGeneralRaw().getSoldierRaw().getBlockRate() * 10000;// 格挡
		attValues[7] += getGeneralRaw().getSoldierRaw().getCriticalRate() * 10000;// 暴击

		attValues[10] += getGeneralRaw().getSoldierRaw()
				.getCounterattackRate() * 10000;// 反击

	}

	/**
	 * 根据装备类型和图鉴科技等级计算赠送属性
	 * 
	 * @param equipment
	 * @param eqType
	 *            装备类型
	 * @return
	 */
	private int initScillant(Equipment equipment, int eqType) {
		if (GameModel
				.getInstance()
				.getModelDataRoot()
				.getPlayerInfoData()
				.getLevel().shortValue() >= 105) {// 图鉴开启等级
			int[] scienceList = brilliantHouseScienceModelData
					.getScienceList();
			switch (eqType) {
			case 0:
				int Swardattack = equipment.getMainAttributeValue(equipment
						.getLevel());// 装备主属性值
				return BrillantScienceRawDataMgr.getInstance()
						.getData((short) 1)
						.getlevel_match_effect_rate_array()[scienceList[0]]
						* Swardattack / 10000;
			case 1:
				int Btstrategies = equipment.getMainAttributeValue(equipment
						.getLevel());// 装备主属性值
				return BrillantScienceRawDataMgr.getInstance()
						.getData((short) 4)
						.getlevel_match_effect_rate_array()[scienceList[3]]
						* Btstrategies / 10000;
			case 2:
				int Btdefend = equipment.getMainAttributeValue(equipment
						.getLevel());// 装备主属性值
				return BrillantScienceRawDataMgr.getInstance()
						.getData((short) 3)
						.getlevel_match_effect_rate_array()[scienceList[2]]
						* Btdefend / 10000;
			case 3:
				int Hdefend = equipment.getMainAttributeValue(equipment
						.getLevel());// 装备主属性值
				return BrillantScienceRawDataMgr.getInstance()
						.getData((short) 5)
						.getlevel_match_effect_rate_array()[scienceList[4]]
						* Hdefend / 10000;
			case 4:
				int Bodydefend = equipment.getMainAttributeValue(equipment
						.getLevel());// 装备主属性值
				return BrillantScienceRawDataMgr.getInstance()
						.getData((short) 2)
						.getlevel_match_effect_rate_array()[scienceList[1]]
						* Bodydefend / 10000;
			case 5:
				int HorseSoldiernum = equipment
						.getMainAttributeValue(equipment.getLevel());// 装备主属性值
				// 战马兵力
				return BrillantScienceRawDataMgr.getInstance()
						.getData((short) 6)
						.getlevel_match_effect_rate_array()[scienceList[5]]
						* HorseSoldiernum / 10000;
			// Types 6 to 8, and any other type, fall through to the 0 at the end.
			case 6:
				break;
			case 7:
				break;
			case 8:
				break;
			default:
				break;
			}

		}
		return 0;
	}

	/**
	 * 普通攻击
	 */
	@Override
	public final int getNormalDamage() {

		// Sums four sources: the cached slot 0, the ShowGirlUtil bonus truncated to int, the
		// prince's physical attack and the fate bonus for type 0.
		return attValues[0] //
				+ (int) ShowGirlUtil.getAttrValue(0)//
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getPhysicalattack()
				+ getAttrValue(0);
	}

	/**
	 * 普通防御
	 */
	@Override
	public final int getNormalDefense() {

		// The defense getters also add the main value of an equipped item of the matching defense
		// type. Normal defense uses type 8.
		return attValues[1] //
				+ (int) ShowGirlUtil.getAttrValue(1)//
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getPhysicaldefense()
				+ getWarDefendEqAddValues(8)// 普通防御叠加部分
				+ getAttrValue(1);
	}

	/**
	 * 技能攻击
	 */
	@Override
	public final int getSkillDamage() {

		return attValues[2] //
				+ (int) ShowGirlUtil.getAttrValue(2)//
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getWarattack()
				+ getAttrValue(2);
	}

	/**
	 * 技能防御
	 */
	@Override
	public final int getSkillDefense() {

		return attValues[3] //
				+ (int) ShowGirlUtil.getAttrValue(3)//
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getWardefense()//
				+ getWarDefendEqAddValues(6)// 技能防御叠加部分
				+ getAttrValue(3);
	}

	/**
	 * 谋略攻击
	 * 
	 * @return
	 */
	@Override
	public final int getStratagemAttack() {

		return attValues[4] //
				+ (int) ShowGirlUtil.getAttrValue(4)//
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getAttackstrategies()
				+ getAttrValue(4);
	}

	/**
	 * 谋略防御
	 * 
	 * @return
	 */
	@Override
	public final int getStratagemDefense() {

		return attValues[5] //
				+ (int) ShowGirlUtil.getAttrValue(5)//
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getDefendstrategies()
				+ getWarDefendEqAddValues(7)//
				+ getAttrValue(5);
	}

	@Override
	public final String getNormalDamageStr() {

		// Returns the normal attack as text only if the hero's skill has effect id 0 or 1.
		// Otherwise it returns "无", which getFightingNum treats as having no such damage.
		SkillEffectRaw[] skillEffectRaws = getGeneralRaw().getSkillRaw()
				.getEffect();
		for (int i = 0; i < skillEffectRaws.length; i++) {
			if (skillEffectRaws[i].getEffectId() == 0
					|| skillEffectRaws[i].getEffectId() == 1) {
				int normalDamage = attValues[0] //
						+ (int) ShowGirlUtil.getAttrValue(0)//
						+ GameModel.getInstance().getModelDataRoot()
								.getPrinceModelData().getPhysicalattack()
						+ getAttrValue(0);

				return normalDamage + "";
			}
		}
		return "无";

	}

	@Override
	public final String getSkillDamageStr() {
		// Skill damage is shown only for soldier type 0. Every other soldier type gets "无".
		if (getGeneralRaw().getSoldierRaw().getSoldierType() != 0) {
			return "无";
		} else {
			int res = attValues[2] //
					+ (int) ShowGirlUtil.getAttrValue(2)//
					+ GameModel.getInstance().getModelDataRoot()
							.getPrinceModelData().getWarattack()
					+ getAttrValue(2);
			return res + "";
		}
	}

	@Override
	public final String getStratagemAttackStr() {
		SkillEffectRaw[] skillEffectRaws = getGeneralRaw().getSkillRaw()
				.getEffect();
		for (int i = 0; i < skillEffectRaws.length; i++) {
			// Stratagem attack is shown only when some skill effect id is 2, 15, 16, 17, 20 or 21.
			if (skillEffectRaws[i].getEffectId() == 2
					|| skillEffectRaws[i].getEffectId() == 15
					|| skillEffectRaws[i].getEffectId() == 16
					|| skillEffectRaws[i].getEffectId() == 17
					|| skillEffectRaws[i].getEffectId() == 20
					|| skillEffectRaws[i].getEffectId() == 21) {
				int stratagemAttack = attValues[4] //
						+ (int) ShowGirlUtil.getAttrValue(4)//
						+ GameModel.getInstance().getModelDataRoot()
								.getPrinceModelData().getAttackstrategies()
						+ getAttrValue(4);
				return stratagemAttack + "";
			}
		}
		return "无";
	}

	/**
	 * Formats a fraction as a percentage with at most two decimals. If the text form of the number
	 * is six or more characters long, it is cut to its first six characters before formatting.
	 * Example: 0.123456 becomes "0.1234", which formats as 12.34%.
	 */
	public final String getPercent(float num) {
		DecimalFormat df = new DecimalFormat("##.##%");
		String numStr = String.valueOf(num);
		boolean flage = Log.enable;
		if (flage)Log.i("getPercent", "num=" + num);
		if (numStr.length() >= 6) {
			BigDecimal bd = new BigDecimal(numStr.substring(0, 6));
			if (flage)Log.i("getPercent", "bd=" + bd.toString());
			return df.format(bd);
		}

		return df.format(num);

	}

	@Override
	public final float getBlockRate() {// 格挡

		// Adds three sources: the cache in parts per ten thousand, the ShowGirlUtil active bonus
		// in percent, and the fate bonus as a fraction. Example: 500/10000 + 2/100 + 0.01 gives
		// 0.08.
		return attValues[9] / (float) 10000 + ShowGirlUtil.getActiveAttrValue(9)
				/ (float) 100 + getBasicAttrValue(9);
	}

	@Override
	public final float getDodgeRate() {// 闪避

		return attValues[8] / (float) 10000
				+ ShowGirlUtil.getActiveAttrValue(8) / (float) 100
				+ getBasicAttrValue(8);
	}

	@Override
	public final float getCriticalRate() {// 暴击

		// Critical and counterattack also add a prince value, stored in parts per ten thousand.
		return attValues[7] / (float) 10000
				+ ShowGirlUtil.getActiveAttrValue(7) / (float) 100
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getCritical() / (float) 10000
				+ getBasicAttrValue(7);
	}

	@Override
	public final float getCounterattackRate() {// 反击

		return attValues[10] / (float) 10000
				+ ShowGirlUtil.getActiveAttrValue(10) / (float) 100
				+ GameModel.getInstance().getModelDataRoot()
						.getPrinceModelData().getFanjiNum() / (float) 10000
				+ getBasicAttrValue(10);
	}

	public final float getHitRate() {// 命中

		// Comes only from the prince data, converted from parts per ten thousand to a fraction.
		return GameModel.getInstance().getModelDataRoot().getPrinceModelData()
				.getHitrateNum()
				* 1.0f / 10000;
	}

	/**
	 * 兵力上限
	 */
	public final int getSoldierNumMaxByCaclulateAtts() {
		// The cached troop slot plus ShowGirlUtil and fate bonuses. Unlike getSoldierNumMax, it
		// depends on calculateAttributes having run.
		return attValues[6] //
				+ (int) ShowGirlUtil.getAttrValue(6)
				+ getAttrValue(6);

	}

	@Override
	public final int getRawId() {
		return rawId;
	}

	/**
	 * 英雄模板
	 */
	@Override
	public final GeneralRaw getGeneralRaw() {
		if (generalRaw == null) {
			generalRaw = GeneralRawDataMgr.getInstance().getData(getRawId());
		}
		return generalRaw;
	}

	/**
	 * 士兵等级
	 */
	@Override
	public final short getSoldierLevel() {
		return soldierLevel;
	}

	/**
	 * 当前兵力
	 */
	@Override
	public final int getSoldierNum() {
		return soldierNum;
	}

	/**
	 * 兵力上限
	 */
	@Override
	public final int getSoldierNumMax() {
		// Works out the troop cap from scratch. It adds the template base, growth per level above
		// 1, each item's added soldiers, and the initScillant bonus for type 5 items. Then come
		// science entries 2 and 13, the ShowGirlUtil bonus and the fixed fate bonus (200 for fate
		// 0). The float additions are truncated back to int.
		int num = 0;
		// 英雄模板中的基础兵力
		num += getGeneralRaw().getInitalSoliderNum();
		// 成长值的获取：(当前等级-1)*成长
		num += getGeneralRaw().getGrowth() * (level - 1);
		// 装备
		for (int i : equipedEquipmentIdList) {
			if (i >= 0) {
				// 获取装备属性
				Equipment euipment = GameModel.getInstance()
						.getModelDataRoot().getEquipmentModelData()
						.getEquipment(i);
				if (euipment == null) {
					if (Log.enable)Log.v("General", "euipment is null :" + i);
					continue;
				}

				// 装备附加兵力
				num += euipment.getAddSoldier();

				if (euipment.getEquipmentRaw().getType() == 5) { // 战马 图鉴加成
					num += initScillant(euipment, 5);
				}

			}
		}

		// 科技
		num += GameModel.getInstance().getModelDataRoot().getScienceModelData()
				.getScienceLevelList()[2] * 10;
		num += GameModel.getInstance().getModelDataRoot().getScienceModelData()
				.getScienceLevelList()[13] * 20;
		num += ShowGirlUtil.getAttrValue(6);

		num = (int) (num + getBasicAttrValue(6));

		return num;
	}

	/**
	 * 英雄等级
	 */
	@Override
	public final short getLevel() {
		return level;
	}

	/**
	 * A stored value below 51 is raised to 51 and written back into the field, so this getter
	 * changes the object's state.
	 */
	public final short getRebornLevel() {
		// 转生等级最低为51
		if (rebornLevel < 51) {
			rebornLevel = 51;
		}
		return rebornLevel;
	}

	@Override
	public final String getSoldierLevelName() {
		return LevelNameDef.getLevelName(soldierLevel);
	}

	public final int getExperience() {
		return experience;
	}

	/**
	 * 加点属性,包括所有的加点
	 */
	@Override
	public final short[] getAddAttribute() {
		// Returns a new array each call that includes the second fate bonus. Use
		// getAddAttributeWithoutSuit for the raw stored points.
		return getTotalAddAttribute();

	}

	/**
	 * 战斗力
	 */
	@Override
	public int getFightingNum() {
		// A damage kind shown as "无" counts as 1. The score takes only the largest of the three
		// damage values.
		int normalDamage;
		String normalDamageStr = getNormalDamageStr();
		if (normalDamageStr.equals("无")) {
			// 如果为无伤害，做特殊处理;
			normalDamage = 1;
		} else {
			normalDamage = getNormalDamage();
		}
		int skillDamage;
		String skillDamageStr = getSkillDamageStr();

		if (skillDamageStr.equals("无")) {
			// 如果为无伤害，做特殊处理;
			skillDamage = 1;
		} else {
			skillDamage = getSkillDamage();
			// Skill values are halved and rounded half up, so 301 becomes 151. Stratagem values
			// are doubled.
			skillDamage = new BigDecimal(skillDamage * 0.5).setScale(0,
					BigDecimal.ROUND_HALF_UP).intValue();
		}

		int stratagemDamage;
		String stratagemAttackStr = getStratagemAttackStr();
		if (stratagemAttackStr.equals("无")) {
			stratagemDamage = 1;
		} else {
			stratagemDamage = getStratagemAttack() * 2;
		}

		int nornalDefense = getNormalDefense();
		int skillDefense = getSkillDefense();

		skillDefense = new BigDecimal(skillDefense * 0.5).setScale(0,
				BigDecimal.ROUND_HALF_UP).intValue();
		int stratagemDefense = getStratagemDefense() * 2;

		// 兵力上限／4
		int soldierNum = getSoldierNumMax();

		// The troop cap counts one quarter, rounded half up: 1002 becomes 251.
		soldierNum = new BigDecimal(soldierNum * 0.25).setScale(0,
				BigDecimal.ROUND_HALF_UP).intValue();

		// 四舍五入
		int blockRate = new BigDecimal(getBlockRate() * 5000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		int dodgeRate = new BigDecimal(getDodgeRate() * 5000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		int criticalRate = new BigDecimal(getCriticalRate() * 5000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		int counterattackRate = new BigDecimal(getCounterattackRate() * 5000).setScale(0, BigDecimal.ROUND_HALF_UP)
				.intValue();

		int hitRate = new BigDecimal(getHitRate() * 5000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

		int levelBrilliantAdd = 0;
		int levelBrilliantDel = 0;
		float levelMatchEffectRateArrayAdds = 0.0f;
		float levelMatchEffectRateArrayDels = 0.0f;
		// The hit science bonuses (raw ids 7 and 8, scienceList entries 6 and 7) apply only from
		// player level 105. When the science list is missing, level 0 is used to index the rate
		// arrays.
		if (GameModel.getInstance().getModelDataRoot().getPlayerInfoData()
				.getLevel().shortValue() >= 105) {
			int[] levelMatchEffectRateArrayAdd = BrillantScienceRawDataMgr
					.getInstance()
					.getData((short) 7)
					.getlevel_match_effect_rate_array();
			int[] levelMatchEffectRateArrayDel = BrillantScienceRawDataMgr
					.getInstance()
					.getData((short) 8)
					.getlevel_match_effect_rate_array();
			// 兵法科技
			BrilliantHouseScienceModelData brilliantHouseScienceModelData = GameModel
					.getInstance().getModelDataRoot()
					.getBrilliantHouseScienceModelData();
			if (brilliantHouseScienceModelData != null
					&& brilliantHouseScienceModelData.getScienceList() != null) {
				levelBrilliantAdd = brilliantHouseScienceModelData
						.getScienceList()[6];
				levelBrilliantDel = brilliantHouseScienceModelData
						.getScienceList()[7];
			}

			levelMatchEffectRateArrayAdds = levelMatchEffectRateArrayAdd[levelBrilliantAdd] / 10000f;
			levelMatchEffectRateArrayDels = levelMatchEffectRateArrayDel[levelBrilliantDel] / 10000f;

		}

		// The added hit sums a percent bonus, fractions from science and prince data, and 0.5% per
		// level of science entry 18 (in the reduced hit) before weighting by 20000. Example: 0.01
		// becomes 200.
		int addHitNum = (int) ((ShowGirlUtil.getActiveAttrValue(11) / 100.0f
				+ levelMatchEffectRateArrayAdds + GameModel.getInstance()
				.getModelDataRoot().getPrinceModelData().getAddhitNum() / 10000f) * 20000);// 加命中
		int delHitnum = (int) ((ShowGirlUtil.getActiveAttrValue(12) / 100.0f //
				+ levelMatchEffectRateArrayDels //
		+ 0.005 * GameModel
				.getInstance()
				.getModelDataRoot()
				.getScienceModelData()
				.getScienceLevelList()[18]) * 20000);// 减命中
		// 统率 勇武 智慧
		int leaderShip = (getGeneralRaw().getLeadership() + getAddAttribute()[0]) * 20;
		int courage = (getGeneralRaw().getCourage() + getAddAttribute()[1]) * 20;
		int intelligence = (getGeneralRaw().getIntelligence() + getAddAttribute()[2]) * 20;
		// 兵临
		int soldierLevel = getSoldierLevel() * 20;
		// 明格2
		int suitNum = 0;
		// An active fate adds 2000 at levels 100 to 149 and 5000 from level 150 upward.
		if (getSuitId() >= 0 && getUsingFateId() != -1) {
			int level = GameModel.getInstance().getModelDataRoot()
					.getMingGeModelData().getFateLevelArray()[getUsingFateId()][0];
			if (level >= 100 && level < 150) {
				suitNum = 2000;
			}
			if (level >= 150) {
				suitNum = 5000;
			}

		}
		// 兵营
		SoldierChangeRaw soldierChangeRaw = SoldierChangeRawDataMgr
				.getInstance().getData(getGeneralRaw().getSoldierId());
		int soldierAttack = soldierChangeRaw.getAttack();
		int soldierStratagemDefense = soldierChangeRaw.getCldefend();
		int soldierNornalDefense = soldierChangeRaw.getWldefend();
		int soldierSkillDefense = soldierChangeRaw.getZfdefend();

		int damage = normalDamage > skillDamage ? normalDamage : skillDamage;
		damage = damage > stratagemDamage ? damage : stratagemDamage;

		damage += skillDefense + nornalDefense + stratagemDefense
				+ soldierNum;// 防
		damage += blockRate + dodgeRate + criticalRate + counterattackRate
				+ hitRate;// 格挡闪避暴击反击命中
		damage += addHitNum + delHitnum;// 加减命中
		damage += leaderShip + courage + intelligence + soldierLevel
				+ suitNum;// 统率勇武智慧+兵临+明格
		damage += soldierAttack + soldierStratagemDefense + soldierNornalDefense
				+ soldierSkillDefense;// 兵营各类型

		return damage;

	}

	/**
	 * 
	 * 加点属性,不包括明格二次加点
	 */
	public final short[] getAddAttributeWithoutSuit() {
		return addAttribute;
	}

	/**
	 * 明格二次加点属性
	 */
	public final short[] getSecondTalentAddAttribute() {
		// Gives 20 points to each stat at fate levels 200 to 239 and 45 from 240 upward. It needs
		// an active fate and the second suit flag. Otherwise it returns zeros.
		short[] addAttribute = new short[] { 0, 0, 0 };

		
		if (usingFateId != -1 && isSecondSuitActive()) {
			int mingeLevel = GameModel
					.getInstance()
					.getModelDataRoot()
					.getMingGeModelData()
					.getFateLevelArray()[usingFateId][0];
			if (mingeLevel >= 200 && mingeLevel < 240) {
				addAttribute[0] = 20;
				addAttribute[1] = 20;
				addAttribute[2] = 20;

			} else if (mingeLevel >= 240) {
				addAttribute[0] = 45;
				addAttribute[1] = 45;
				addAttribute[2] = 45;
			}
		}
		return addAttribute;
	}

	/**
	 * 包括明格2的加点属性
	 * 
	 * @return
	 */
	public final short[] getTotalAddAttribute() {

		// Requires addAttribute to hold at least three entries. Each sum is cast to short.
		short[] totalAddAttribute = new short[] { 0, 0, 0 };
		// 明格2
		totalAddAttribute[0] = (short) (addAttribute[0] + getSecondTalentAddAttribute()[0]);
		totalAddAttribute[1] = (short) (addAttribute[1] + getSecondTalentAddAttribute()[1]);
		totalAddAttribute[2] = (short) (addAttribute[2] + getSecondTalentAddAttribute()[2]);

		return totalAddAttribute;
	}

	public final short[] getHeroBestAttribute() {
		return best_attribute;
	}

	/**
	 * 英雄已装备的装备id列表
	 * 
	 * @return
	 */
	public final int[] getEquipedEquipmentIdList() {
		// Returns the array this object itself holds, so writing into the result changes this
		// hero's slots.
		return equipedEquipmentIdList;
	}

	public int getUsingFateId() {
		return usingFateId;
	}

	public boolean isSecondSuitActive() {
		return secondSuitActive;
	}

	public int getSuitId() {
		return suitId;
	}

	public void addExp(int addValue) {
		// Adds with no cap or level-up check. A negative addValue lowers the experience.
		this.experience = this.experience + addValue;

	}

	public boolean isIs_hero_inherited() {
		return is_hero_inherited;
	}

	public boolean isIs_hero_inherit_accepted() {
		return is_hero_inherit_accepted;
	}

	/**
	 * 防御需要叠加对应类型装备的主属性值
	 * 
	 * @param defendEqType
	 *            6、技能防御，7、谋略防御，8、普通防御
	 * @return
	 */
	private int getWarDefendEqAddValues(int defendEqType) {
		int addValue = 0;
		// Only types 6 to 8 are looked up. Each matching slot overwrites addValue, so the last
		// matching slot wins rather than adding up. An id with no Equipment is skipped.
		if (defendEqType > 5 && defendEqType < 9) {
			for (int i = 0; i < equipedEquipmentIdList.length; i++) {
				int eqId = equipedEquipmentIdList[i];
				if (eqId >= 0) {
					// 获取装备属性
					Equipment equipment = GameModel.getInstance()
							.getModelDataRoot().getEquipmentModelData()
							.getEquipment(eqId);
					if (equipment == null) {
						continue;
					}
					int eqType = equipment.getEquipmentRaw().getType();
					if (eqType == defendEqType) {
						int eqLev = equipment.getLevel();
						addValue = equipment.getMainAttributeValue(eqLev);
					}
				}
			}
		} else {
			addValue = 0;
		}

		return addValue;
	}

	private int getAttrValue(int type) {
		int value = 0;
		// With no active fate the bonus is 0. Otherwise the fate's level and the stat type choose
		// the value through MingGeUtil.
		if (usingFateId != -1) {
			int minggeLevel = GameModel.getInstance().getModelDataRoot()
					.getMingGeModelData().getFateLevelArray()[usingFateId][0];
			value = MingGeUtil.getTotalAttrValue(type, minggeLevel);
		}
		return value;
	}

	private float getBasicAttrValue(int type) {
		float value = 0;
		if (usingFateId != -1) {
			// Fixed bonuses tied to the fate id: fate 0 gives 200 troops, 1 gives 0.02
			// counterattack, 2 gives 0.01 dodge, 3 gives 0.01 critical, 4 gives 0.01 block. The
			// rates are fractions, added after the other sources are converted.
			switch(type){
			case 6:
				if(usingFateId==0){
					value = 200;
				}
				break;
			case 7:
				if(usingFateId==3){
					value = 0.01f;
				}
				break;
			case 8:
				if(usingFateId==2){
					value = 0.01f;
				}
				break;
			case 9:
				if(usingFateId==4){
					value = 0.01f;
				}
				break;
			case 10:
				if(usingFateId==1){
					value = 0.02f;
				}
				break;
			default:
				break;
			}
		}
		return value;
	}
}
