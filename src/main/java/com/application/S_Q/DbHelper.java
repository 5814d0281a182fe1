/*
 * Copies the database file bundled in the app's assets to the path Android gives for the app's
 * databases, replacing any earlier copy; the Context passed in resolves both places.
 */
package com.application.S_Q;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DbHelper {

	public static final String DB_NAME = "quiz.db";
	private Context context;

	public DbHelper(Context context) {
		this.context = context;
	}

	/* Copy the bundled database from the assets into the app's database path */
	public void CopyDataBaseFromAsset() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		// The directory is created first because Files.copy fails when the target's parent is
		// missing.
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
