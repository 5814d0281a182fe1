/*
 * Fetches up to 50 LeaderBoard rows from Parse, highest Score first, and lists each one as
 * username, score and league, with a custom font on the title. The query runs in the background.
 * Its callback fills the backing vector and only then attaches the adapter. On failure it shows
 * the error in a toast.
 */
package com.application.S_Q;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.Vector;

public class LeaderBoardActivity extends Activity{

	/**
	 * Overwritten for each row in the callback, so after loading these hold the values of the
	 * last, lowest-scored row shown.
	 */
	public static int score;
	public static String username;
	public static String league;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_leaderboard);
	  
	  // The capacity of 50 matches the query limit below.
	  final Vector<String> mobileArray = new Vector<String>(50);
	  final ArrayAdapter adapter = new ArrayAdapter(this,R.layout.activity_listview,mobileArray);
	  final String fontPath = "fonts/frizz.ttf";
	  
	  TextView t = (TextView)findViewById(R.id.leaderboard); 
	  Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
	  t.setTypeface(typeface);
			  
	  ParseQuery<ParseObject> query = ParseQuery.getQuery("LeaderBoard");
	  query.orderByDescending("Score");
	  query.setLimit(50);
	  query.findInBackground(new FindCallback<ParseObject>() {
	      public void done(List<ParseObject> objectList, ParseException e) {
	         if (e == null) {
	        	int contor = 0;
	            for (ParseObject obj : objectList) {
	            score = obj.getInt("Score"); 
	            username = obj.getString("Username");
	            league = obj.getString("League");
	            
		        String row = username + "   " + score + "   " + league;
		        // contor always equals the vector's size here, so each row is appended in query
		        // order.
		        mobileArray.add(contor,row); 
		        contor++;
	            }
		        // Attaching the adapter after the loop shows all rows at once.
		        ListView listView = (ListView) findViewById(R.id.mobile_list);
		        listView.setAdapter(adapter);
	         } else {
	            Toast.makeText(LeaderBoardActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
	         }
	      }

	  }); 	  
	 }
	
	/* Go back to main activity */
	public void backGame(View v)
	{
		// Starts a new MainActivity rather than finishing this one.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

}
