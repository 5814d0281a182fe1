/*
 * Adds the match score from the launching intent to the user's running LeaderBoard total on Parse.
 * It then recomputes the League name from that total, shows it with the points from this match,
 * and saves the row back. The lookup and the update run in a background callback. If the user has
 * no row yet, a new object holding just the username goes through the same update path and is
 * saved as a new row. The league bands are the same as in MyLeagueActivity.
 */
package com.application.S_Q;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class ResultActivity extends Activity {

	/**
	 * Holds the last computed total; it is static, so it outlives this activity instance.
	 */
	public static int sum;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_result);

	  int score;
	  // The launching intent must carry extras with an int "score", the points from this match.
	  score = getIntent().getExtras().getInt("score");
	  
	  final String fontPath = "fonts/frizz.ttf";
	  
	  TextView t = (TextView)findViewById(R.id.textResult); 
	  Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	  t.setTypeface(tf);
	  
	  TextView tt = (TextView)findViewById(R.id.myresults); 
	  tt.setTypeface(tf);
	  
	  final ImageView iv;
	  iv = (ImageView)findViewById(R.id.league);
	  
	  final ParseUser user = ParseUser.getCurrentUser();
	  ParseQuery<ParseObject> query = ParseQuery.getQuery("LeaderBoard");
	  query.whereEqualTo("Username", user.getUsername());
	  query.getFirstInBackground(new GetCallback<ParseObject>() {
	    @Override
		public void done(ParseObject object, ParseException e) {
	     // No row exists for this username yet, so start a fresh object keyed by username; the
	     // save below turns it into a new row.
	     if (object == null && e.getCode() == ParseException.OBJECT_NOT_FOUND)
	     {
	       object = new ParseObject("LeaderBoard");
	       object.put("Username", user.getUsername());
	     }
	     if (object == null) 
	     {
	       Log.d("Tag", "Error on retrieving the score in results!");
	       Toast.makeText(ResultActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
	     } 
	     else 
	     {
	       // A new object has no Score key, which getInt reads as 0, so the first match's total is
	       // just its own score.
	       int dbscore = object.getInt("Score");
	       // For example, a match worth 150 on a stored 2950 gives 3100, which lands in Gold V
	       // below.
	       sum = score + dbscore;
	       // Unlike MyLeagueActivity, zero and negative totals both count as Unranked here.
	       if(sum <= 0)
	       {
			 object.put("League", "Unranked");
		  }
	       if(sum >= 1 && sum <= 300)
	       {
			 object.put("League", "Bronze V");
		  }
	       if(sum >= 301 && sum <= 600)
	       {
			 object.put("League", "Bronze IV");
		  }
	       if(sum >= 601 && sum <= 900)
	       {
			 object.put("League", "Bronze III");
		  }
	       if(sum >= 901 && sum <= 1200)
	       {
			 object.put("League", "Bronze II");
		  }
	       if(sum >= 1201 && sum <= 1500)
	       {
			 object.put("League", "Bronze I");
		  }
	       if(sum >= 1501 && sum <= 1800)
	       {
			 object.put("League", "Silver V");
		  }
	       if(sum >= 1801 && sum <= 2100)
	       {
			 object.put("League", "Silver IV");
		  }
	       if(sum >= 2101 && sum <= 2400)
	       {
			 object.put("League", "Silver III");
		  }
	       if(sum >= 2401 && sum <= 2700)
	       {
			 object.put("League", "Silver II");
		  }
	       if(sum >= 2701 && sum <= 3000)
	       {
			 object.put("League", "Silver I");
		  }
	       if(sum >= 3001 && sum <= 3400)
	       {
			 object.put("League", "Gold V");
		  }
	       if(sum >= 3401 && sum <= 3800)
	       {
			 object.put("League", "Gold IV");
		  }
	       if(sum >= 3801 && sum <= 4200)
	       {
			 object.put("League", "Gold III");
		  }
	       if(sum >= 4201 && sum <= 4600)
	       {
			 object.put("League", "Gold II");
		  }
	       if(sum >= 4601 && sum <= 5000)
	       {
			 object.put("League", "Gold I");
		  }
	       if(sum >= 5001 && sum <= 5400)
	       {
			 object.put("League", "Platinum V");
		  }
	       if(sum >= 5401 && sum <= 5800)
	       {
			 object.put("League", "Platinum IV");
		  }
	       if(sum >= 5801 && sum <= 6200)
	       {
			 object.put("League", "Platinum III");
		  }
	       if(sum >= 6201 && sum <= 6600)
	       {
			 object.put("League", "Platinum II");
		  }
	       if(sum >= 6601 && sum <= 7000)
	       {
			 object.put("League", "Platinum I");
		  }
	       if(sum >= 7001 && sum <= 7500)
	       {
			 object.put("League", "Diamond V");
		  }
	       if(sum >= 7501 && sum <= 8000)
	       {
			 object.put("League", "Diamond IV");
		  }
	       if(sum >= 8001 && sum <= 8500)
	       {
			 object.put("League", "Diamond III");
		  }
	       if(sum >= 8501 && sum <= 9000)
	       {
			 object.put("League", "Diamond II");
		  }
	       if(sum >= 9001 && sum <= 9500)
	       {
	    	 t.setText("Diamond I");
			 object.put("League", "Diamond I");
		  }
	       if(sum >= 9501 && sum <= 14000)
	       {
			     object.put("League", "Master");
		  }
	       if(sum >= 14001) 
	       {
			     object.put("League", "Challenger");
	        }
		   // The title is read back from the League just put; every int total falls in exactly one
		   // band above, so it reflects that band.
		   t.setText(object.getString("League"));
		   // The image is the same for every league here.
		   iv.setImageResource(R.drawable.teemo);
		   tt.setText("League Points per match: " + score);
		   
	       // The stored total never drops below zero. For example, a match worth -200 on a stored
	       // 100 gives a sum of -100, which is shown as Unranked but saved as Score 0.
	       if (sum < 0)
	        {
	        	object.put("Score", 0);
	        }
	        else 
	        {
	        	object.put("Score", sum);
	        }
	       // Saved in the background with no callback, so the screen does not wait for it.
	       object.saveInBackground();
	     }
	  }});
	 }
	
	/* Go to main activity (after results) */
	public void backGame(View v)
	{
		// Starts a new MainActivity rather than finishing this one.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_result, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
