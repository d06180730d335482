package com.pelmebex.sanguo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The program's start (see README): GameActivity against the stand-in server and its sample
 * script. Each line of the file named by -Dinput is one step: a JSON line the server sends,
 * "tick N" (seconds pass), or "click id_name" (a click on the view with that id, in the dialog
 * when one shows). At the end it
 * prints the screen's texts and saves target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartExample extends GameTestBase
{
	@Override
	protected JSONObject script() throws Exception
	{
		return readScript("stubs/sample_script.json");
	}

	@Test
	public void run() throws Exception
	{
		// Without -Dinput no steps run, but the screen is still printed and saved.
		String input = System.getProperty("input", "");
		if (input.length() > 0)
		{
			for (String step : Files.readAllLines(Paths.get(input), StandardCharsets.UTF_8))
			{
				// Lines are trimmed. A blank line only prints and sends nothing.
				step = step.trim();
				System.out.println("step: " + step);
				if (step.startsWith("tick "))
				{
					// "tick 30" lets 30 seconds run.
					tick(Integer.parseInt(step.substring(5)));
				}
				else if (step.startsWith("click "))
				{
					int id = activity.getResources().getIdentifier(step.substring(6), "id", activity.getPackageName());
					Dialog dialog = ShadowDialog.getLatestDialog();
					// A showing dialog is searched first. If it lacks the id, the activity is
					// searched instead.
					View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
					(view != null ? view : activity.findViewById(id)).performClick();
					idle();
				}
				else if (step.length() > 0)
				{
					serverSends(step);
				}
				// The latest toast is printed after every step, so an old toast repeats until a
				// new one shows.
				System.out.println("toast: " + latestToast());
			}
		}
		View root = activity.getWindow().getDecorView().getRootView();
		printTexts(root);
		// The root must already be laid out, since its size sets the picture's size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	private void printTexts(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			// A view without an id is printed under "-".
			String name = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "-";
			System.out.println("text " + name + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
