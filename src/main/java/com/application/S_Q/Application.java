/*
 * Sets up Parse, then copies DbHelper's bundled database out of the app assets, once per process
 * start.
 */
package com.application.S_Q;

import com.parse.Parse;

import java.io.IOException;

public class Application extends android.app.Application {
	
	DbHelper db = new DbHelper(this);

	@Override
	public void onCreate() {
		super.onCreate();

	    Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		
		// A failed copy is only printed, so startup continues.
		try {
			db.CopyDataBaseFromAsset();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
