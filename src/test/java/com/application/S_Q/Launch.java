/*
 * Launches MainActivity and walks its content view depth-first, printing each text view's class
 * name and text, or its hint in brackets when the text is empty. Nothing is asserted, so the test
 * fails only on an exception.
 */
package com.application.S_Q;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* Starts the app in its host, Robolectric: the Application, then the launcher activity; prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		print(Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content));
	}

	static void print(View view) {
		// EditText and Button extend TextView, so they print here too; other leaf views print
		// nothing.
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			System.out.println(view.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
