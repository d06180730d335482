/*
 * Shows a screen where one active general, on the left or giving side, passes its level, its
 * rebirth level and, if chosen, its trained attributes to another general on the right or
 * receiving side, and previews the result before the request is sent. onFinishInflate binds the
 * widgets, loads the active general list, wires both dropdowns to one shared adapter and selects
 * entries 0 and 1 as defaults. The fields leftSelectedIndex, rightSelectedIndex, inheritType and
 * boxIsChecked are the shared state that every preview and cost method reads, so each listener
 * updates them first and redraws the panels afterwards. dealBeginOnClick validates the choice and
 * shows a dialog where needed, and confirmInherit sends message 824 to the server.
 */
package com.pelmebex.sanguo.view.general.inherit;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelmebex.lib.utils.Log;
import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;
import com.pelmebex.sanguo.common.Common;
import com.pelmebex.sanguo.config.ClientConfig;
import com.pelmebex.sanguo.message.ProtocolDefine;
import com.pelmebex.sanguo.model.GameModel;
import com.pelmebex.sanguo.model.general.General;
import com.pelmebex.sanguo.rawdata.GeneralHeadImageMgr;
import com.pelmebex.sanguo.view.GameViewBase;
import com.pelmebex.sanguo.view.common.MsgDialog;
import com.pelmebex.sanguo.view.common.ToastMgr;
import com.pelmebex.sanguo.view.union.UnionSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own IInherit, so the controller created in onFinishInflate receives this
 * instance and can call back into the panel refresh, cost and click-handling methods.
 */
public class InheritView extends GameViewBase<IInherit> implements IInherit {
	
	private AutoCompleteTextView inherit_genList = null;
	private TextView inherit_selectedLeftGen = null;
	private ImageView inherit_ivdrop = null;
	private ImageView inherit_tag_hasInherit = null;
	
	private ImageView inherit_leftGenHead = null;
	private TextView inherit_selectedLeftGenDescribe = null;
	private TextView inherit_leftTongValue = null;
	private TextView inherit_leftTongFosterValue = null;
	private TextView inherit_leftTongTotal = null;

	private TextView inherit_leftYongValue = null;
	private TextView inherit_leftYongFosterValue = null;
	private TextView inherit_leftYongTotal = null;
	
	
	private TextView inherit_leftZhiValue = null;
	private TextView inherit_leftZhiFosterValue = null;
	private TextView inherit_leftZhiTotal = null;
	
	private TextView left_jichu = null;
	private TextView left_peiyang = null;
	private TextView left_sum = null;

	private AutoCompleteTextView inherit_beInheritgenList = null;
	private TextView inherit_SelectedRightGen = null;
	private ImageView inherit_rightIvdrop = null;
	
	private ImageView inherit_rightGenHead = null;
	private ImageView inherit_tag_beInherit = null;
	private TextView inherit_selectedRightGenDescribe = null;
	private TextView inherit_afterInheritLevle = null;
	private TextView inherit_rghtZSLevle = null; 
	private TextView inherit_afterInheritZHLevle = null;
	
	
	private TextView inherit_rightTongValue = null;
	private TextView inherit_rightTongFosterValue = null;
	private TextView inherit_tongFosterEnd = null; 
	private TextView inherit_rightTongTotal = null;
	
	
	private TextView inherit_rightYongValue = null;
	private TextView inherit_rightYongFosterValue = null;
	private TextView inherit_yongFosterEnd = null;
	private TextView inherit_rightYongTotal = null;
	
	
	private TextView inherit_rightZhiValue = null;
	private TextView inherit_rightZhiFosterValue = null;
	private TextView inherit_zhiFosterEnd = null;
	private TextView inherit_rightZhiTotal = null;

	private TextView right_jichu = null;
	private TextView right_peiyang = null;
	private TextView right_sum = null;
	
	
	private ImageView inherit_bigArrows = null;
	private RadioGroup inherit_selectTypeOption = null;
	private RadioButton inherit_ordinaryWay = null;
	private RadioButton inherit_bestWay = null;
	private RadioButton inherit_perfectWay = null;
	private Button inherit_btnBeginInherit = null;
	private CheckBox inherit_inheritAttributeBox = null;
	private TextView inherit_costSilver = null;
	private TextView inherit_attribute = null;
	/**
	 * Holds the active generals in list order. Both dropdowns use this one list, so
	 * leftSelectedIndex and rightSelectedIndex are positions in it and keep their meaning only
	 * while the list is not reordered.
	 */
	List<General> genlist = new ArrayList<General>();
	
	/**
	 * Becomes true on the first setLeftSelectedIndex call, and stays false until then. While it is
	 * false the checkbox listener ignores changes.
	 */
	private boolean leftIsShow = false;
	private boolean rightIsShow = false;
	private LeftOnClickListener  leftOnClickListener= new LeftOnClickListener();
	private RightOnClickListener  rightOnClickListener = new RightOnClickListener();
	/**
	 * These are positions in genlist for the giving and receiving generals. Every calculation
	 * reads these fields, not the index argument passed to the panel methods.
	 */
	private int leftSelectedIndex = 0;
	private int rightSelectedIndex = 0;
	GeneralHeadImageMgr headImage = GeneralHeadImageMgr.getInstance();
	/**
	 * Holds the child position of the checked button in inherit_selectTypeOption. It picks the
	 * multipliers in the preview methods and the gold price. The ordinary button is checked at
	 * start so that it matches the initial value 0.
	 */
	private short inheritType = 0;
	
	/**
	 * Mirrors the attribute checkbox. When it is true, the preview takes the receiver's trained
	 * values from the giver, and 500 gold is added to the price.
	 */
	private boolean boxIsChecked = false;
	private GenArray adapter = null;
	/**
	 * Tells the shared adapter which dropdown is open. It is true after the right one is tapped
	 * and false after the left one, so getView hides the general already picked on the opposite
	 * side.
	 */
	private boolean clickTag = false;
	private float bigSize = 10;
	public InheritView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Binds the widgets, applies text sizes, loads genlist, creates the controller and the
	 * adapter, attaches the listeners and then selects the defaults. The default right index is 1,
	 * so genlist needs at least two entries or the get calls in the panel methods fail.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		   inherit_genList= (AutoCompleteTextView)findViewById(R.id.inherit_genList);
		   inherit_selectedLeftGen = (TextView)findViewById(R.id.inherit_selectedLeftGen);
		   inherit_ivdrop     = (ImageView)findViewById(R.id.inherit_ivdrop);
		   inherit_leftGenHead  = (ImageView)findViewById(R.id.inherit_leftGenHead);
		   inherit_tag_hasInherit = (ImageView)findViewById(R.id.inherit_tag_hasInherit);
		   inherit_selectedLeftGenDescribe = (TextView)findViewById(R.id.inherit_selectedLeftGenDescribe);
		   inherit_leftTongValue       =(TextView)findViewById(R.id.inherit_leftTongValue);
		   inherit_leftTongFosterValue       =(TextView)findViewById(R.id.inherit_leftTongFosterValue);
		   inherit_leftTongTotal       =(TextView)findViewById(R.id.inherit_leftTongTotal);
		   inherit_leftYongValue       =(TextView)findViewById(R.id.inherit_leftYongValue);
		   inherit_leftYongValue       =(TextView)findViewById(R.id.inherit_leftYongValue);
		   inherit_leftYongFosterValue = (TextView)findViewById(R.id.inherit_leftYongFosterValue);
		   inherit_leftYongTotal       =(TextView)findViewById(R.id.inherit_leftYongTotal);
		   inherit_leftZhiValue        =(TextView)findViewById(R.id.inherit_leftZhiValue);
		   inherit_leftZhiFosterValue  =(TextView)findViewById(R.id.inherit_leftZhiFosterValue);
		   inherit_leftZhiTotal        =(TextView)findViewById(R.id.inherit_leftZhiTotal);
		   // When UnionSet.isVietnamVersion is set, the left column labels and values get fixed
		   // sizes: scale-independent units in high-definition mode and raw pixels otherwise.
		   if (UnionSet.isVietnamVersion) {
			   left_jichu = (TextView) findViewById(R.id.left_jichu);
			   left_peiyang = (TextView) findViewById(R.id.left_peiyang);
			   left_sum = (TextView) findViewById(R.id.left_sum);
			   TextView inherit_tong = (TextView) findViewById(R.id.inherit_leftTongStr);
			   TextView inherit_yong = (TextView) findViewById(R.id.inherit_leftYongStr);
			   TextView inherit_zhi = (TextView) findViewById(R.id.inherit_leftZhiStr);
			   if (ClientConfig.isHighDefinitionMode()) {
				   left_jichu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				   left_peiyang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				   left_sum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				   inherit_tong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				   inherit_yong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				   inherit_zhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				   inherit_leftTongValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftTongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftTongTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftYongValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftYongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftYongTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftZhiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftZhiFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_leftZhiTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			   } else {
				   left_jichu.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   left_peiyang.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   left_sum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_tong.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_yong.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_zhi.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftTongValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftTongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftTongTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftYongValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftYongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftYongTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftZhiValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftZhiFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_leftZhiTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			   }
		   }
		   // The list is loaded before the adapter below is built, because the adapter wraps this
		   // list object.
		   genlist = GameModel.getInstance().getModelDataRoot().getGeneralModelData().getActiveGeneralList();
		  
		   inherit_beInheritgenList= (AutoCompleteTextView)findViewById(R.id.inherit_beInheritgenList);
		   inherit_SelectedRightGen= (TextView)findViewById(R.id.inherit_SelectedRightGen);
		   inherit_rightIvdrop     = (ImageView)findViewById(R.id.inherit_rightIvdrop);
		   inherit_rightGenHead  = (ImageView)findViewById(R.id.inherit_rightGenHead);
		   inherit_tag_beInherit = (ImageView)findViewById(R.id.inherit_tag_beInherit);
		   inherit_selectedRightGenDescribe = (TextView)findViewById(R.id.inherit_selectedRightGenDescribe);
		   inherit_afterInheritLevle = (TextView)findViewById(R.id.inherit_afterInheritLevle);
		   inherit_rghtZSLevle = (TextView)findViewById(R.id.inherit_rghtZSLevle); 
		   inherit_afterInheritZHLevle = (TextView)findViewById(R.id.inherit_afterInheritZHLevle);
		   inherit_rightTongValue       =(TextView)findViewById(R.id.inherit_rightTongValue);
		   inherit_rightTongFosterValue       =(TextView)findViewById(R.id.inherit_rightTongFosterValue);
		   inherit_tongFosterEnd		=(TextView)findViewById(R.id.inherit_tongFosterEnd);
		   inherit_rightTongTotal       =(TextView)findViewById(R.id.inherit_rightTongTotal);
		   inherit_rightYongValue       =(TextView)findViewById(R.id.inherit_rightYongValue);
		   inherit_rightYongFosterValue       =(TextView)findViewById(R.id.inherit_rightYongFosterValue);
		   inherit_yongFosterEnd		=(TextView)findViewById(R.id.inherit_yongFosterEnd );
		   inherit_rightYongTotal       =(TextView)findViewById(R.id.inherit_rightYongTotal); 
		   inherit_rightZhiValue        =(TextView)findViewById(R.id.inherit_rightZhiValue);
		   inherit_rightZhiFosterValue  =(TextView)findViewById(R.id.inherit_rightZhiFosterValue);
		   inherit_zhiFosterEnd   		=(TextView)findViewById(R.id.inherit_zhiFosterEnd);
		   inherit_rightZhiTotal        =(TextView)findViewById(R.id.inherit_rightZhiTotal);
		   // Applies the same sizing to the right column, which has an extra column of predicted
		   // trained values. In both modes the sum heading is one unit smaller than its
		   // neighbours.
		   if (UnionSet.isVietnamVersion) {
			   right_jichu = (TextView) findViewById(R.id.right_jichu);
			   right_peiyang = (TextView) findViewById(R.id.right_peiyang);
			   right_sum = (TextView) findViewById(R.id.right_sum);
			   TextView inherit_tong = (TextView) findViewById(R.id.inherit_rightTongStr);
			   TextView inherit_yong = (TextView) findViewById(R.id.inherit_rightYongStr);
			   TextView inherit_zhi = (TextView) findViewById(R.id.inherit_rightZhiStr);
			   if (ClientConfig.isHighDefinitionMode()) {
				   right_jichu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				   right_peiyang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				   right_sum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
				   inherit_tong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				   inherit_yong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				   inherit_zhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
				   inherit_rightTongValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightTongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_tongFosterEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightTongTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightYongValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightYongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_yongFosterEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightYongTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightZhiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightZhiFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_zhiFosterEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rightZhiTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			   } else {
				   right_jichu.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   right_peiyang.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   right_sum.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
				   inherit_tong.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_yong.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_zhi.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightTongValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightTongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_tongFosterEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightTongTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightYongValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightYongFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_yongFosterEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightYongTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightZhiValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightZhiFosterValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_zhiFosterEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				   inherit_rightZhiTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			   }
		   }
		   // Under UnionSet.isThai only high-definition mode changes anything: the right labels
		   // and the level texts are set to 10sp.
		   if (UnionSet.isThai) {
			   if (ClientConfig.isHighDefinitionMode()) {
				   TextView inherit_tong = (TextView) findViewById(R.id.inherit_rightTongStr);
				   TextView inherit_yong = (TextView) findViewById(R.id.inherit_rightYongStr);
				   TextView inherit_zhi = (TextView) findViewById(R.id.inherit_rightZhiStr);
				   inherit_zhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_yong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_tong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_selectedRightGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_afterInheritLevle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_rghtZSLevle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				   inherit_afterInheritZHLevle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			   }
		   }
		   inherit_bigArrows = (ImageView)findViewById(R.id.inherit_bigArrows);
		   inherit_selectTypeOption = (RadioGroup)findViewById(R.id.inherit_selectTypeOption);
		   inherit_btnBeginInherit = (Button)findViewById(R.id.inherit_btnBeginInherit);
		   inherit_inheritAttributeBox = (CheckBox)findViewById(R.id.inherit_inheritAttributeBox);
		   inherit_ordinaryWay = (RadioButton)findViewById(R.id.inherit_ordinaryWay);
		   // This button is checked before the group listener is attached, so the call triggers no
		   // refresh. inheritType keeps its initial 0, which matches the default preview drawn at
		   // the end.
		   inherit_ordinaryWay.setChecked(true);
		   inherit_bestWay = (RadioButton)findViewById(R.id.inherit_bestWay);
		   inherit_perfectWay = (RadioButton)findViewById(R.id.inherit_perfectWay);
		   
		   inherit_costSilver = (TextView)findViewById(R.id.inherit_costSilver);
		   inherit_attribute = (TextView)findViewById(R.id.inherit_attribute);
		   // Applies only when the density is 160 and the screen reports exactly 1280 by 752. It
		   // pads the three radio buttons and clears the margins of the attribute text.
		   if (ClientConfig.getDensityDpi() == 160 && ClientConfig.getScreenWidth() == 1280 && ClientConfig.getScreenHeight() == 752 ) {
			   inherit_ordinaryWay.setPadding(50, 0, 0, 0);
			   inherit_bestWay.setPadding(50, 0, 0, 0);
			   inherit_perfectWay.setPadding(50, 0, 0, 0);
			   LinearLayout.LayoutParams lpPrice = (LinearLayout.LayoutParams)inherit_attribute.getLayoutParams();
			   lpPrice.setMargins(0,0,0,0);
		   }
		   // At this point leftSelectedIndex is still 0, which is also the default chosen at the
		   // end, so the price shown already matches the first general.
		   setSivler();
		   setController(new InheritController(this));
		   // Toggling the box stores the new state and redraws the right panel with it; the two
		   // branches differ only in the value stored. A change made before any left selection is
		   // ignored.
		   inherit_inheritAttributeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (leftIsShow) {
					if (isChecked) {
						boxIsChecked = true;
						initBeInheritGen(rightSelectedIndex,inheritType,boxIsChecked);
					}else{
						boxIsChecked = false;
						initBeInheritGen(rightSelectedIndex,inheritType,boxIsChecked);
					}
				}
			}
		   });
		   adapter = new GenArray(getContext(), R.layout.inherit_gen_item, genlist);
		   // Any change of the checked button re-reads the type from the group and rebuilds the
		   // right preview. The price text is not refreshed here, because the silver cost does not
		   // depend on the type.
		   inherit_selectTypeOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (Log.enable) {
					Log.i("inherit","checkedId= "+checkedId);
				}
				inheritType = getInheritType();
				initBeInheritGen(rightSelectedIndex,inheritType,boxIsChecked);
			}
		   });
		   inherit_genList.setAdapter(adapter);
		   inherit_genList.setDropDownBackgroundResource(R.drawable.team_in_level);
		   inherit_genList.setDrawingCacheBackgroundColor(getResources().getColor(R.drawable.black));
		   inherit_genList.setOnClickListener(leftOnClickListener);
		   inherit_ivdrop.setOnClickListener(leftOnClickListener);
		   // The index must be stored before the panels are redrawn, since initBeInheritGen and
		   // setSivler read leftSelectedIndex, not the position argument. The right preview is
		   // redrawn too, because the predicted level, rebirth level and attributes all depend on
		   // the giver.
		   inherit_genList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Log.enable) {
					Log.i("inherit10","当前左边position="+position);
				}
				setLeftSelectedIndex(position);
				initInheritGen(position);		
				initBeInheritGen(rightSelectedIndex,inheritType,boxIsChecked);
				setSivler();
			}
		   });

		   inherit_beInheritgenList.setAdapter(adapter);
		   inherit_beInheritgenList.setDropDownBackgroundResource(R.drawable.team_in_level);
		   inherit_beInheritgenList.setDrawingCacheBackgroundColor(R.drawable.black);
		   inherit_beInheritgenList.setOnClickListener(rightOnClickListener);
		   inherit_rightIvdrop.setOnClickListener(rightOnClickListener);
		   // Only the right panel is redrawn. The silver cost depends only on the player level and
		   // the giving general, so the price text stays as it is.
		   inherit_beInheritgenList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Log.enable) {
					Log.i("inherit","当前右边position="+position);
				}
				setRightSelectedIndex(position);
				initBeInheritGen(position,inheritType,boxIsChecked);
			}
		   });
		   
		   //默认左边选第一个武将，右边选第二个武将
		   short i=0;
		   int j=1;
		   // Both indexes are set before any panel is drawn, because the right preview reads both
		   // of them. Type 0 and an unchecked box match the initial radio and checkbox state.
		   setRightSelectedIndex(j);
		   setLeftSelectedIndex(i);
		   initInheritGen(i);
		   initBeInheritGen(j,(short)0,false);
		   setSivler();
	}
	 /**
	  * Walks the group's children in order and returns the position of the checked one, writing it
	  * into the field as well. Every child must be a RadioButton or the cast fails. If no child is
	  * checked, the previous inheritType is kept and returned.
	  */
	 public short getInheritType() {
		 for(short i = 0; i < inherit_selectTypeOption.getChildCount(); i++) {
			 RadioButton item = (RadioButton) inherit_selectTypeOption.getChildAt(i);
			 
			 if(item.isChecked()){
				 inheritType = i;
			 }
		 }
		 return inheritType;
	 }

	/**
	 * Builds the price text from getCostSivler followed by the silver unit string. It must be
	 * called again whenever leftSelectedIndex changes.
	 */
	@Override
	public void setSivler() {
		inherit_costSilver.setText(getCostSivler()+"银币");
		
	}

	/**
	 * Fills the left panel from genlist.get(selectIndex). Each total is the base stat plus the
	 * matching entry of getAddAttributeWithoutSuit: index 0 for leadership, 1 for courage and 2
	 * for intelligence. For example, a base leadership of 80 with 25 trained shows a total of 105.
	 */
	@Override
	public void initInheritGen(int selectIndex) {
		General general = genlist.get(selectIndex);
		// The string is passed through Html.fromHtml, so any markup in the color name is rendered
		// instead of shown as text. The same string fills both the dropdown field and the
		// description.
		String showStr = String.format("%1$sLV%2$s   转生%3$s",
				general.getGeneralRaw().getColorName(), general.getLevel(),
				general.getRebornLevel());
		inherit_selectedLeftGen.setText(Html.fromHtml(showStr));
		
		inherit_leftGenHead.setImageBitmap(headImage.getData(general.getGeneralRaw().getHeadId()));
		inherit_tag_hasInherit.setVisibility(general.isIs_hero_inherited()?View.VISIBLE:View.INVISIBLE);
		
		inherit_selectedLeftGenDescribe.setText(Html.fromHtml(showStr));
		inherit_leftTongValue.setText(""+general.getGeneralRaw().getLeadership());
		inherit_leftTongFosterValue.setText(""+general.getAddAttributeWithoutSuit()[0]);
		inherit_leftTongTotal.setText(String.valueOf(general.getGeneralRaw().getLeadership()+general.getAddAttributeWithoutSuit()[0]));
		inherit_leftYongValue.setText(""+general.getGeneralRaw().getCourage());
		inherit_leftYongFosterValue.setText(""+general.getAddAttributeWithoutSuit()[1]);
		inherit_leftYongTotal.setText(String.valueOf(general.getGeneralRaw().getCourage()+general.getAddAttributeWithoutSuit()[1]));
		inherit_leftZhiValue.setText(""+general.getGeneralRaw().getIntelligence());
		inherit_leftZhiFosterValue.setText(""+general.getAddAttributeWithoutSuit()[2]);
		inherit_leftZhiTotal.setText(String.valueOf(general.getGeneralRaw().getIntelligence()+general.getAddAttributeWithoutSuit()[2]));
		// The description size is chosen after its text is set: 8sp with
		// UnionSet.isVietnamVersion, otherwise 12px when Common.getTypes() is 1 and 14px for any
		// other value.
		if(UnionSet.isVietnamVersion){
			inherit_selectedLeftGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
		}else{
			if(Common.getTypes() == 1){
				inherit_selectedLeftGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			}else{
				inherit_selectedLeftGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
			}
		}
		
	}
	
	
	/**
	 * Draws the right panel for genlist.get(selectIndex), but every prediction comes from
	 * getAfterInheritLev, getAfterInheritZHLev and getFosterValueEnd, which read
	 * rightSelectedIndex, so callers set that field to the same position first. The current values
	 * come from getAddAttributeWithoutSuit. The end column and the totals are the predicted
	 * trained values plus the base stats.
	 */
	@Override
	public void initBeInheritGen(int selectIndex,short inheritType,boolean isChecked) {
		General beInheritgen = genlist.get(selectIndex);
		String showStr = String.format("%1$sLV%2$s   转生%3$s",
				beInheritgen.getGeneralRaw().getColorName(), beInheritgen.getLevel(),
				beInheritgen.getRebornLevel());
		short basicTong=beInheritgen.getGeneralRaw().getLeadership();
		short basicYong=beInheritgen.getGeneralRaw().getCourage();
		short basicZhi=beInheritgen.getGeneralRaw().getIntelligence();
		inherit_SelectedRightGen.setText(Html.fromHtml(showStr));
		inherit_rightGenHead .setImageBitmap(headImage.getData(beInheritgen.getGeneralRaw().getHeadId()));
		inherit_tag_beInherit.setVisibility(beInheritgen.isIs_hero_inherit_accepted()?View.VISIBLE:View.INVISIBLE);
		inherit_selectedRightGenDescribe.setText(Html.fromHtml(String.format("%1$sLV%2$s",
				beInheritgen.getGeneralRaw().getColorName(), beInheritgen.getLevel())));		
		// The numbers in brackets after the current level and rebirth level are the predicted
		// values for the chosen type.
		inherit_afterInheritLevle.setText(String.format("（%s）", getAfterInheritLev(inheritType)));
		inherit_rghtZSLevle.setText(String.format("转生%1$s", beInheritgen.getRebornLevel()));
		inherit_afterInheritZHLevle.setText(String.format("（%s）", getAfterInheritZHLev(inheritType)));
		inherit_rightTongValue.setText(""+basicTong);
		inherit_rightTongFosterValue.setText(""+beInheritgen.getAddAttributeWithoutSuit()[0]);
		inherit_rightYongValue.setText(""+basicYong);
		inherit_rightYongFosterValue.setText(""+beInheritgen.getAddAttributeWithoutSuit()[1]);
		inherit_rightZhiValue.setText(""+basicZhi);
		inherit_rightZhiFosterValue.setText(""+beInheritgen.getAddAttributeWithoutSuit()[2]);
		// getFosterValueEnd is called again for each column and each total. Every call builds a
		// new array from the same indexes, type and box state.
		inherit_tongFosterEnd.setText(""+getFosterValueEnd(inheritType,isChecked)[0]);
		inherit_yongFosterEnd.setText(""+getFosterValueEnd(inheritType,isChecked)[1]);
		inherit_zhiFosterEnd.setText(""+getFosterValueEnd(inheritType,isChecked)[2]);
		inherit_rightTongTotal.setText(""+ ( getFosterValueEnd(inheritType,isChecked)[0]+basicTong ));
		inherit_rightYongTotal.setText(""+ ( getFosterValueEnd(inheritType,isChecked)[1]+basicYong ));
		inherit_rightZhiTotal.setText(""+ ( getFosterValueEnd(inheritType,isChecked)[2]+basicZhi ));
		if(UnionSet.isVietnamVersion){//越南版本 
			inherit_selectedRightGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			inherit_afterInheritLevle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			inherit_rghtZSLevle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			inherit_afterInheritZHLevle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		}else{
			if(Common.getTypes() == 1){
				inherit_selectedRightGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				inherit_afterInheritLevle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				inherit_rghtZSLevle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
				inherit_afterInheritZHLevle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
			}else{
				inherit_selectedRightGenDescribe.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
				inherit_afterInheritLevle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
				inherit_rghtZSLevle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
				inherit_afterInheritZHLevle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);
			}
		}
	}

	/**
	 * Starts from the receiver's trained values without suit bonuses. With the box checked, each
	 * value becomes the giver's getAddAttribute value times 0.5, 0.8 or 1.0 for inheritType 0, 1
	 * or any other value, truncated to short. It is then raised to the receiver's getAddAttribute
	 * value if it is lower. Example: giver 100, 80, 60 with type 1 gives 80, 64, 48; against
	 * receiver values 90, 50, 70 the result is 90, 64, 70.
	 */
	public short[] getFosterValueEnd(short Type,boolean isCheck){
		short[] FosterValueEnd = new short[3];
		
		for(int i=0;i<FosterValueEnd.length;i++){
			FosterValueEnd[i]= genlist.get(rightSelectedIndex).getAddAttributeWithoutSuit()[i];
		}
		if(isCheck){
			FosterValueEnd[0] = (short) ((inheritType==0)?genlist.get(leftSelectedIndex).getAddAttribute()[0]*0.5:
				(inheritType==1)?genlist.get(leftSelectedIndex).getAddAttribute()[0]*0.8: genlist.get(leftSelectedIndex).getAddAttribute()[0]*1.0);
			FosterValueEnd[1] = (short) ((inheritType==0)?genlist.get(leftSelectedIndex).getAddAttribute()[1]*0.5:
				(inheritType==1)?genlist.get(leftSelectedIndex).getAddAttribute()[1]*0.8: genlist.get(leftSelectedIndex).getAddAttribute()[1]*1.0);
			FosterValueEnd[2] = (short) ((inheritType==0)?genlist.get(leftSelectedIndex).getAddAttribute()[2]*0.5:
				(inheritType==1)?genlist.get(leftSelectedIndex).getAddAttribute()[2]*0.8: genlist.get(leftSelectedIndex).getAddAttribute()[2]*1.0);
			if(FosterValueEnd[0] < genlist.get(rightSelectedIndex).getAddAttribute()[0]){
				FosterValueEnd[0] = genlist.get(rightSelectedIndex).getAddAttribute()[0] ;
			}
			if(FosterValueEnd[1] < genlist.get(rightSelectedIndex).getAddAttribute()[1]){
				FosterValueEnd[1] = genlist.get(rightSelectedIndex).getAddAttribute()[1] ;
			}
			if(FosterValueEnd[2] < genlist.get(rightSelectedIndex).getAddAttribute()[2]){
				FosterValueEnd[2] = genlist.get(rightSelectedIndex).getAddAttribute()[2] ;
			}
		}
		return FosterValueEnd;
	}
	
	/**
	 * The silver price is 800 per player level, plus 700 per giver level, plus 2000 per giver
	 * rebirth level above 51. Example: player level 30, giver level 60 and rebirth level 55 give
	 * 24000 + 42000 + 8000 = 74000.
	 */
	public int getCostSivler(){

		int mainCityLevel = GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getLevel().shortValue();
		int inheritGenLev = genlist.get(leftSelectedIndex).getLevel();
		int inheritGenZHLev = genlist.get(leftSelectedIndex).getRebornLevel();

		int costSilver = mainCityLevel*800 + inheritGenLev*700 + (inheritGenZHLev-51)*2000;

		return costSilver;
	}
	/**
	 * Type 0 scales the giver's level by 0.8 and type 1 by 0.95, each adding 0.5 before truncating
	 * so the result rounds half up; type 2 keeps the level as it is. Example: level 70 with type 1
	 * gives 66.5 + 0.5 = 67. A receiver at level 68 would raise that to 68. Any other type value
	 * leaves 0 before the receiver check.
	 */
	public int getAfterInheritLev(short inheritType){
		int afterInheritLev = 0 ;
		if(inheritType == 0){
			afterInheritLev = (int)(genlist.get(leftSelectedIndex).getLevel()*0.8+0.5);
		}else{
		   if(inheritType == 1){
			   afterInheritLev = (int)(genlist.get(leftSelectedIndex).getLevel()*0.95+0.5);
		   }else{
			   if(inheritType == 2){
				   afterInheritLev = genlist.get(leftSelectedIndex).getLevel()*1;
			   }
		   }
		}
		//如果被传承者等级高于传承后的等级，则以被传承武将等级为准
		if(genlist.get(rightSelectedIndex).getLevel()>afterInheritLev){
			afterInheritLev = genlist.get(rightSelectedIndex).getLevel();		
		}
		return afterInheritLev;
	}
	/**
	 * Only the part of the giver's rebirth level above 51 is scaled, by 0.8, 0.95 or 1; 51 is then
	 * added back and the sum truncated. Example: rebirth level 61 with type 1 gives 9.5 + 51 =
	 * 60.5, which truncates to 60. The floor of 51 is applied before the receiver check, so a
	 * receiver below 51 still ends at 51.
	 */
	public int getAfterInheritZHLev(short inheritType){
		int afterInheritZHLevle = 0;
		if(inheritType == 0){
			afterInheritZHLevle = (int)((genlist.get(leftSelectedIndex).getRebornLevel()-51)*0.8+51);
		}else{
		   if(inheritType == 1){
			   afterInheritZHLevle = (int)((genlist.get(leftSelectedIndex).getRebornLevel()-51)*0.95+51);
		   }else{
			   if(inheritType == 2){
				   afterInheritZHLevle = (genlist.get(leftSelectedIndex).getRebornLevel()-51)*1+51;
			   }
		   }
		}
		//如果传承后转生等级低于51，则以转生等级为51算（也就是基础（最低）转生等级）
		if(afterInheritZHLevle<51){
			afterInheritZHLevle = 51 ;		
		}
		//如果传承后转生等级小于被传承者原转生等级，则以被传承者转生等级为准
		if(afterInheritZHLevle<genlist.get(rightSelectedIndex).getRebornLevel()){
			afterInheritZHLevle = genlist.get(rightSelectedIndex).getRebornLevel();		
		}
		return afterInheritZHLevle;
	}

	/**
	 * The caller supplies the start button's handler here; nowhere in this class is one attached
	 * directly.
	 */
	@Override
	public void setBeginInhertiOnClickListener(View.OnClickListener l) {
		inherit_btnBeginInherit.setOnClickListener(l);
	}
	
	/**
	 * The gold price is 0 for type 0, 500 for type 1 and 1000 for type 2, plus 500 when the box is
	 * checked. For example, type 2 with the box costs 1500.
	 */
	public int getTotalGold() {
		int gold = 0;
		if (inheritType==1) {
			gold = 500;
		}else if (inheritType==2) {
			gold = 1000;
		}
		if (boxIsChecked) {
			gold+=500;
		}
		return gold;
	}
	
	/**
	 * The checks run in a fixed order, and the first failure shows its toast and stops. The order
	 * is: giver already used, receiver already used, money, then same general on both sides.
	 * Silver is checked only for type 0, and gold for the other types or when the box is checked,
	 * since the box costs 500 gold. Because of that order, a player short of money sees the money
	 * message even when both sides are the same general.
	 */
	@Override
	public void dealBeginOnClick() {
		// Each failed check shows a toast and returns before any dialog opens or any request is
		// sent.
		if (genlist.get(leftSelectedIndex).isIs_hero_inherited()) {
			ToastMgr.getInstance().showToast("您选定的武将已经进行过传承，无法再次传承");
			return;
		}else if (genlist.get(rightSelectedIndex).isIs_hero_inherit_accepted()) {
			ToastMgr.getInstance().showToast("您选定的武将已经被传承过，无法再次被传承");
			return;
		}else if (inheritType==0&&GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getSilver()<getCostSivler()) {
			ToastMgr.getInstance().showToast("银币不足，无法传承");
			return;
		}else if ((inheritType!=0||boxIsChecked)&&GameModel.getInstance().getModelDataRoot().getPlayerInfoData().getGold()<getTotalGold()) {
			ToastMgr.getInstance().showToast("金币不足，无法传承");
			return;
		}else if (leftSelectedIndex==rightSelectedIndex) {
			ToastMgr.getInstance().showToast("您选择的被传承和传承武将是同一个武将，不能进行传承");
			return;
		}
		// The predictions use the same methods as the preview, so the decisions below match what
		// the right panel shows.
		General beInheritgeneral = genlist.get(rightSelectedIndex);
		int afterInheritLevel = getAfterInheritLev(inheritType);
		int afterInheritZSlevel = getAfterInheritZHLev(inheritType);
		// Without the box, a request that leaves both the level and the rebirth level unchanged is
		// stopped outright.
		if (!boxIsChecked&&afterInheritLevel==beInheritgeneral.getLevel()&&afterInheritZSlevel==beInheritgeneral.getRebornLevel()) {
			stopInheritDialog();
			return;
		}else {
			// With the box, the attribute comparison comes first and the level question second.
			// Without the box, the check above has already shown that the level or the rebirth
			// level rises, so control falls through to confirmation.
			if (boxIsChecked) {
				short originalTong = beInheritgeneral.getAddAttributeWithoutSuit()[0];
				short originalYong = beInheritgeneral.getAddAttributeWithoutSuit()[1];
				short originalZhi = beInheritgeneral.getAddAttributeWithoutSuit()[2];
				int originalValues = originalTong+originalYong+originalZhi;
				int afterInheritValues = getFosterValueEnd(inheritType,boxIsChecked)[0]+getFosterValueEnd(inheritType,boxIsChecked)[1]+
										getFosterValueEnd(inheritType,boxIsChecked)[2];
				if (Log.enable) {
					Log.i("InheritView", "originalValues="+originalValues+",afterInheritValues"+afterInheritValues);
				}
				// Compares sums, not single values. Example: current values 90, 50, 70 (sum 210)
				// against predicted 90, 64, 70 (sum 224) pass this check.
				if (originalValues==afterInheritValues) {
					final MsgDialog msg = MsgDialog.getInstance();
					msg.setMessage("当前传承操作不会提升被传承武将的培养属性，传承中止！");
					msg.setCloseIcon(View.GONE);
					msg.setConfirm("返回").setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							msg.close();
						}
					});
					msg.showAuto();
					return;
				}else if(afterInheritLevel==beInheritgeneral.getLevel()&&afterInheritZSlevel==beInheritgeneral.getRebornLevel()) {
					final MsgDialog msg = MsgDialog.getInstance();
					msg.setCloseIcon(View.GONE);
					msg.setMessage("当前传承操作没有提升被传承武将的等级和转生等级，还要继续吗？");
					msg.setCancel("取消");
					msg.setConfirm("继续").setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							msg.close();
							confirmInherit();
						}
					});
					msg.showAuto();
					return;
				}
			}
			// Reached when the box is unchecked and some level rises, or when the box is checked
			// and neither dialog applied.
			confirmInherit();
		}
	}
	/**
	 * Shown when the request would change nothing. Its only button closes the dialog, and no
	 * request is sent.
	 */
	public void stopInheritDialog(){
		final MsgDialog msg = MsgDialog.getInstance();
		msg.setMessage("当前传承操作不会给被传承武将带来任何提升，传承中止！");
		msg.setCloseIcon(View.GONE);
		msg.setConfirm("返回").setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				msg.close();
			}
		});
		msg.showAuto();
	}

	/**
	 * The general IDs are read now and kept in final locals. inheritType and boxIsChecked,
	 * however, are read from the fields only when the confirm button is pressed.
	 */
	public void confirmInherit(){
		
		final int inheritGenId = genlist.get(leftSelectedIndex).getGeneralRaw().getId();
		final int beInheritGenId = genlist.get(rightSelectedIndex).getGeneralRaw().getId();
		
		final MsgDialog msgDialog = MsgDialog.getInstance();
		
		msgDialog.setMessage("每个武将仅可<font color=\"#FFFF00\">传承</font>和<font color=\"#FFFF00\">被传承</font>1次，且传承后都会<font color=\"#FFFF00\">结束当前训练</font>，确定要进行武将传承吗？</font>");
		msgDialog.setCancel("取消");
		msgDialog.setCloseIcon(View.GONE);
		msgDialog.setConfirm("传承").setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    msgDialog.close();
			    // Sends protocol message 824 with the giver ID, the receiver ID, the type and the
			    // box state. The second argument is passed to sendMsgToServerCheckWaiting as
			    // given.
			    GameMain.getInstance().sendMsgToServerCheckWaiting(ProtocolDefine.makeProtocolMsg(824, inheritGenId ,beInheritGenId,inheritType,boxIsChecked),10830);
			}
		});
		msgDialog.show();
	
    }
	
	/**
	 * Sets clickTag before opening the list, so the shared adapter hides the giving general in the
	 * receiver dropdown.
	 */
	class RightOnClickListener  implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			clickTag = true;
			inherit_beInheritgenList.setAdapter(adapter);
			inherit_beInheritgenList.showDropDown();
		}
	}
	 /**
	  * Clears clickTag, so the same adapter hides the receiving general in the giver dropdown.
	  */
	 class LeftOnClickListener  implements View.OnClickListener{

		@Override
		public void onClick(View v) {
            clickTag = false;	
			inherit_genList.setAdapter(adapter);
			inherit_genList.showDropDown();
			
		}
    }
	/**
	 * Only stores the position; the caller redraws the right panel afterwards.
	 */
	@Override
	public void setRightSelectedIndex(int rightSelectedIndex) {
		this.rightSelectedIndex = rightSelectedIndex;
	}
	
	/**
	 * Also sets leftIsShow, which enables the checkbox listener from then on.
	 */
	@Override
	public void setLeftSelectedIndex(int leftSelectedIndex) {
		this.leftIsShow = true;
		this.leftSelectedIndex = leftSelectedIndex;
	}

	/**
	 * The adapter over genlist is shared by both dropdowns, so an adapter position is the same as
	 * a genlist index. The constructor casts the list to ArrayList, so getActiveGeneralList must
	 * return one or construction fails with a ClassCastException.
	 */
	private class GenArray extends ArrayAdapter<General>{
		ArrayList<General> arrayList = null;
	public GenArray(Context context, int resource,
			 List<General> objects) {
		super(context, resource, objects);
		arrayList = (ArrayList<General>) objects;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.inherit_gen_item, null);
		// When clickTag is true the receiver dropdown is open, so the giver's position is the one
		// hidden.
		if(clickTag){                                                   
			if (position != leftSelectedIndex) {
				TextView levelTV = ((TextView) view.findViewById(R.id.inherit_gen_itemTV));
				String showText = String.format("%1$sLV%2$s   转生%3$s",
						arrayList.get(position).getGeneralRaw().getColorName(), arrayList.get(position).getLevel(),
						arrayList.get(position).getRebornLevel());
				levelTV.setTextColor(Color.parseColor("#fffbcc"));  
				levelTV.setTextSize(16);
                if (ClientConfig.isOver854x480()) {
                	levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
                if (UnionSet.isVietnamVersion) {
    				levelTV.setGravity(Gravity.CENTER_VERTICAL);
    				if (ClientConfig.isHighDefinitionMode()) {
    					 levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    				}else {levelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);}
    			}                
				levelTV.setText(Html.fromHtml(showText));
 				levelTV.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);  
			}else{
				TextView levelTV = ((TextView) view.findViewById(R.id.inherit_gen_itemTV));
				levelTV.setText("");
				levelTV.setTextSize(16);
                if (ClientConfig.isOver854x480()) {
                	levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
                if (UnionSet.isVietnamVersion) {
    				levelTV.setGravity(Gravity.CENTER_VERTICAL);    
    				if (ClientConfig.isHighDefinitionMode()) {
    					levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    				}else {levelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 141);}
    			}
				levelTV.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
			}
		}else{
			//隐藏当前已选中的武将
			if (position != rightSelectedIndex) {
				TextView levelTV = ((TextView) view.findViewById(R.id.inherit_gen_itemTV));
				String showText = String.format("%1$sLV%2$s   转生%3$s",
						arrayList.get(position).getGeneralRaw().getColorName(), arrayList.get(position).getLevel(),
						arrayList.get(position).getRebornLevel());
				levelTV.setTextColor(Color.parseColor("#fffbcc"));  
				levelTV.setTextSize(16);
                if (ClientConfig.isOver854x480()) {
                	levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
                if (UnionSet.isVietnamVersion) {
    				levelTV.setGravity(Gravity.CENTER_VERTICAL);    
    				if (ClientConfig.isHighDefinitionMode()) {
    					levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    				}else {levelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);}
    			}
				levelTV.setText(Html.fromHtml(showText));
 				levelTV.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);  
			}else{
				TextView levelTV = ((TextView) view.findViewById(R.id.inherit_gen_itemTV));
				levelTV.setText("");
				levelTV.setTextSize(16);
                if (ClientConfig.isOver854x480()) {
                	levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
                if (UnionSet.isVietnamVersion) {
    				levelTV.setGravity(Gravity.CENTER_VERTICAL);
    				if (ClientConfig.isHighDefinitionMode()) {
    					levelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    				}else {levelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14);}
    			}
				levelTV.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
			}
		}
	
		return view;
	}
	}

}
