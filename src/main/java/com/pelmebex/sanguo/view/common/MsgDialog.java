package com.pelmebex.sanguo.view.common;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmebex.sanguo.GameMain;
import com.pelmebex.sanguo.R;

/**
 * The game's one shared message dialog: an HTML message, a confirm and a cancel button, a close
 * icon and a check box. A button that is given no listener closes the dialog.
 */
public class MsgDialog extends Dialog
{
	private static MsgDialog _instance = null;

	private final TextView _message;
	private final Button _confirm;
	private final Button _cancel;
	private final View _closeIcon;
	private final CheckBox _checkBox;
	private final View.OnClickListener _closeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			close();
		}
	};

	/**
	 * The shared dialog, back in its plain state unless it is showing.
	 */
	public static MsgDialog getInstance()
	{
		// A new dialog is built whenever the activity changes, because a dialog is tied to the
		// activity it was made with.
		if (_instance == null || _instance.getOwnerActivity() != GameMain.getInstance().getActivity())
		{
			_instance = new MsgDialog();
		}
		// A dialog that is showing comes back as is, so a second caller changes the dialog already
		// on screen.
		if (!_instance.isShowing())
		{
			_instance.reset();
		}
		return _instance;
	}

	private MsgDialog()
	{
		super(GameMain.getInstance().getActivity());
		setOwnerActivity(GameMain.getInstance().getActivity());
		setContentView(R.layout.msg_dialog);
		_message = (TextView) findViewById(R.id.msgDialog_message);
		_confirm = (Button) findViewById(R.id.msgDialog_confirm);
		_cancel = (Button) findViewById(R.id.msgDialog_cancel);
		_closeIcon = findViewById(R.id.msgDialog_close);
		_checkBox = (CheckBox) findViewById(R.id.msgDialog_checkBox);
		_closeIcon.setOnClickListener(_closeListener);
	}

	private void reset()
	{
		_message.setText("");
		_confirm.setVisibility(View.GONE);
		_cancel.setVisibility(View.GONE);
		_closeIcon.setVisibility(View.VISIBLE);
		_checkBox.setVisibility(View.GONE);
		// Clears any key listener a previous caller set.
		setOnKeyListener(null);
	}

	public void setMessage(String html)
	{
		_message.setText(Html.fromHtml(html));
	}

	public Button setConfirm(String text)
	{
		return setButton(_confirm, text, "确定");
	}

	public Button setCancel(String text)
	{
		return setButton(_cancel, text, "取消");
	}

	private Button setButton(Button button, String text, String plain)
	{
		// Null hides the button; an empty string shows it with the default text.
		button.setVisibility(text == null ? View.GONE : View.VISIBLE);
		button.setText(text == null || text.length() == 0 ? plain : text);
		// Each call resets the listener to close. Set any other listener on the returned button
		// afterwards.
		button.setOnClickListener(_closeListener);
		return button;
	}

	public void setCloseIcon(int visibility)
	{
		_closeIcon.setVisibility(visibility);
	}

	public void showCheckBox()
	{
		_checkBox.setVisibility(View.VISIBLE);
	}

	public void hideCheckBox()
	{
		_checkBox.setVisibility(View.GONE);
	}

	public boolean isCheck()
	{
		return _checkBox.isChecked();
	}

	public void setIsSelected(boolean selected)
	{
		_checkBox.setChecked(selected);
	}

	/**
	 * Shows the dialog unless it is already showing.
	 */
	public void showAuto()
	{
		if (!isShowing())
		{
			show();
		}
	}

	public void close()
	{
		dismiss();
	}

	/**
	 * Shows a plain message with a confirm button.
	 */
	public void OpenMessage(String html)
	{
		// Works on getInstance(), which may be a newer dialog than this one.
		MsgDialog dialog = getInstance();
		dialog.setMessage(html);
		// An empty text shows the confirm button as 确定.
		dialog.setConfirm("");
		dialog.showAuto();
	}
}
