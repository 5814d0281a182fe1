/*
 * Shows the signed-in user's league. It looks up their LeaderBoard row by username in the
 * background, maps the stored Score to a tier badge and title, and prints the total points. The
 * views and the font are set up before the query starts, because the callback writes into those
 * views. The score bands are the same ones ResultActivity uses when it saves League.
 */
package com.application.S_Q;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class MyLeagueActivity extends Activity {
	
	/**
	 * Last score read from the server; it is static, so it outlives this activity instance.
	 */
	public static int score;

	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_myleague);
	  
	  final String fontPath = "fonts/frizz.ttf";
	  
	  TextView t = (TextView)findViewById(R.id.myleague); 
	  Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
	  t.setTypeface(tf);
	  
	  TextView tt = (TextView)findViewById(R.id.myscore); 
	  tt.setTypeface(tf);
	  
	  // Final so that the anonymous callback can set the badge.
	  final ImageView iv;
	  iv = (ImageView)findViewById(R.id.badge);
	  
	  // Requires a signed-in user, whose username selects the row.
	  final ParseUser user = ParseUser.getCurrentUser();
	  ParseQuery<ParseObject> query = ParseQuery.getQuery("LeaderBoard");
	  query.whereEqualTo("Username", user.getUsername());
	  // getFirstInBackground returns at most one matching row, or a null object with an exception
	  // when nothing matches or the request fails.
	  query.getFirstInBackground(new GetCallback<ParseObject>() {
	    @Override
		public void done(ParseObject object, ParseException e) {
	     if (object == null) {
	       Log.d("Tag", "Error on retrieving the score in my league!");
	       Toast.makeText(MyLeagueActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
	     } else {
	       // The bands below don't overlap, so at most one branch sets the badge and title; a
	       // negative score matches none and leaves the layout's own values.
	       score = object.getInt("Score");
	       if(score == 0){
				 iv.setImageResource(R.drawable.unranked);
				 t.setText("Unranked");
			  }
		   // Bronze and Silver step every 300 points; for example, 2500 falls in 2401–2700 and
		   // becomes Silver II.
		   if(score >= 1 && score <= 300){
				 iv.setImageResource(R.drawable.bronze_v);
				 t.setText("Bronze V");
			  }
		   if(score >= 301 && score <= 600){
				 iv.setImageResource(R.drawable.bronze_iv);
				 t.setText("Bronze IV");
			  }
		   if(score >= 601 && score <= 900){
				 iv.setImageResource(R.drawable.bronze_iii);
				 t.setText("Bronze III");
			  }
		   if(score >= 901 && score <= 1200){
				 iv.setImageResource(R.drawable.bronze_ii);
				 t.setText("Bronze II");
			  }
		   if(score >= 1201 && score <= 1500){
				 iv.setImageResource(R.drawable.bronze_i);
				 t.setText("Bronze I");
			  }
		   if(score >= 1501 && score <= 1800){
				 iv.setImageResource(R.drawable.silver_v);
				 t.setText("Silver V");
			  }
		   if(score >= 1801 && score <= 2100){
				 iv.setImageResource(R.drawable.silver_iv);
				 t.setText("Silver IV");
			  }
		   if(score >= 2101 && score <= 2400){
				 iv.setImageResource(R.drawable.silver_iii);
				 t.setText("Silver III");
			  }
		   if(score >= 2401 && score <= 2700){
				 iv.setImageResource(R.drawable.silver_ii);
				 t.setText("Silver II");
			  }
		   if(score >= 2701 && score <= 3000){
				 iv.setImageResource(R.drawable.silver_i);
				 t.setText("Silver I");
			  }
		   // Gold and Platinum step every 400 points from 3001 up to 7000; for example, 4300 falls
		   // in 4201–4600 and becomes Gold II.
		   if(score >= 3001 && score <= 3400){
				 iv.setImageResource(R.drawable.gold_v);
				 t.setText("Gold V");
			  }
		   if(score >= 3401 && score <= 3800){
				 iv.setImageResource(R.drawable.gold_iv);
				 t.setText("Gold IV");
			  }
		   if(score >= 3801 && score <= 4200){
				 iv.setImageResource(R.drawable.gold_iii);
				 t.setText("Gold III");
			  }
		   if(score >= 4201 && score <= 4600){
				 iv.setImageResource(R.drawable.gold_ii);
				 t.setText("Gold II");
			  }
		   if(score >= 4601 && score <= 5000){
				 iv.setImageResource(R.drawable.gold_i);
				 t.setText("Gold I");
			  }
		   if(score >= 5001 && score <= 5400){
				 iv.setImageResource(R.drawable.platinum_v);
				 t.setText("Platinum V");
			  }
		   if(score >= 5401 && score <= 5800){
				 iv.setImageResource(R.drawable.platinum_iv);
				 t.setText("Platinum IV");
			  }
		   if(score >= 5801 && score <= 6200){
				 iv.setImageResource(R.drawable.platinum_iii);
				 t.setText("Platinum III");
			  }
		   if(score >= 6201 && score <= 6600){
				 iv.setImageResource(R.drawable.platinum_ii);
				 t.setText("Platinum II");
			  }
		   if(score >= 6601 && score <= 7000){
				 iv.setImageResource(R.drawable.platinum_i);
				 t.setText("Platinum I");
			  }
		   // Diamond steps every 500 points up to 9500.
		   if(score >= 7001 && score <= 7500){
				 iv.setImageResource(R.drawable.diamond_v);
				 t.setText("Diamond V");
			  }
		   if(score >= 7501 && score <= 8000){
				 iv.setImageResource(R.drawable.diamond_iv);
				 t.setText("Diamond IV");
			  }
		   if(score >= 8001 && score <= 8500){
				 iv.setImageResource(R.drawable.diamond_iii);
				 t.setText("Diamond III");
			  }
		   if(score >= 8501 && score <= 9000){
				 iv.setImageResource(R.drawable.diamond_ii);
				 t.setText("Diamond II");
			  }
		   if(score >= 9001 && score <= 9500){
				 iv.setImageResource(R.drawable.diamond_i);
				 t.setText("Diamond I");
			  }
		   // Master spans a wider band of 4500 points; anything above 14000 is Challenger, with no
		   // upper limit.
		   if(score >= 9501 && score <= 14000){
				 iv.setImageResource(R.drawable.master);
				 t.setText("Master");
			  }
		   if(score >= 14001) {
			     iv.setImageResource(R.drawable.challenger);
			     t.setText("Challenger");
	       }
		   // The raw total is shown whichever tier matched.
		   tt.setText("Total League Points: " + score);
	     }
	  }});
	 }
	
	/* Go back to main activity */
	public void backGame(View v)
	{
		// Starts a new MainActivity rather than finishing this one.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
}
