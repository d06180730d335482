package com.pelmebex.sanguo.view.general.inherit;

import android.view.View;

import com.pelmebex.sanguo.view.IGameViewBase;

/**
 * The inherit screen as its controller sees it: a giver in the left panel, a receiver in the
 * right.
 */
public interface IInherit extends IGameViewBase {

	void setBeginInhertiOnClickListener(View.OnClickListener l);

	/**
	 * Checks the chosen generals, type and money, then asks to confirm and sends 824.
	 */
	void dealBeginOnClick();

	void setSivler();

	/**
	 * Shows the giver at that index of the active generals in the left panel.
	 */
	void initInheritGen(int selectIndex);

	/**
	 * Shows the receiver at that index in the right panel, with its levels and foster values
	 * after inheriting.
	 */
	void initBeInheritGen(int selectIndex, short inheritType, boolean isChecked);

	void setRightSelectedIndex(int rightSelectedIndex);

	void setLeftSelectedIndex(int leftSelectedIndex);
}
