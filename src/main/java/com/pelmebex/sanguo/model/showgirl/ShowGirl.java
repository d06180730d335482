package com.pelmebex.sanguo.model.showgirl;

import com.google.gson.annotations.SerializedName;
import com.pelmebex.lib.model.ModelDataSimple;

/**
 * One show girl of the harem; her id is her raw id times 1000 plus a serial.
 */
public class ShowGirl extends ModelDataSimple {
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "lv")
	private int level;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRawId() {
		// Integer division drops the serial, so id 15003 gives raw id 15. setId must keep this
		// scheme.
		return id / 1000;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
