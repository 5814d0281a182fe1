/*
 * Login screen whose public methods take the clicked View and act as button handlers. They read
 * the username and password fields and call Parse in the background. A successful sign-up also
 * saves the user's LeaderBoard row. Any Parse failure shows as a long toast with its message. The
 * last two handlers only start other screens.
 */
package com.application.S_Q;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

public class MainActivity extends Activity {

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_main);
	 }

	private String text(int id)
	{
		// Reads a field's current text by resource id; the cast assumes the view with that id is
		// an EditText.
		return ((EditText)findViewById(id)).getText().toString();
	}

	private void showError(ParseException e)
	{
		Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	}

	/* Sign up a new user and give it its row in the leaderboard */
	public void signUp(View v)
	{
		final ParseUser user = new ParseUser();
		user.setUsername(text(R.id.username));
		user.setPassword(text(R.id.password));
		// The callback runs later, so the leaderboard row is saved only after the server has
		// accepted the new user.
		user.signUpInBackground(new SignUpCallback() {
	      public void done(ParseException e) {
	         if (e == null) {
	            // New rows start at score 0 in league Unranked, the values the tests expect for a
	            // freshly signed-up player.
	            ParseObject row = new ParseObject("LeaderBoard");
	            row.put("Username", user.getUsername());
	            row.put("Score", 0);
	            row.put("League", "Unranked");
	            row.saveInBackground();
	         } else {
	            showError(e);
	         }
	      }
	  });
	}

	public void logIn(View v)
	{
		ParseUser.logInInBackground(text(R.id.username), text(R.id.password), new LogInCallback() {
	      public void done(ParseUser user, ParseException e) {
	         // Success needs no handling here, because Parse keeps the logged-in user as its
	         // current user.
	         if (e != null) {
	            showError(e);
	         }
	      }
	  });
	}

	/* Go to the leaderboard */
	public void leaderBoard(View v)
	{
		Intent intent = new Intent(this, LeaderBoardActivity.class);
		startActivity(intent);
	}

	/* Go to my league */
	public void myLeague(View v)
	{
		Intent intent = new Intent(this, MyLeagueActivity.class);
		startActivity(intent);
	}
}
