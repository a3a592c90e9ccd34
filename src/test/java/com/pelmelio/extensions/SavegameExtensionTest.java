/*
 * These tests plant files under the activity's data directory, the parent of getFilesDir, and run
 * the extension through AirRuntimeExample.run. The shallowest RealmsOfIdle-Options.sol under files
 * must beat deeper copies and the com.pelmelio.RealmsOfIdle copy, and it must be returned and
 * logged under the tag SaveFile. A copy found only under com.pelmelio.RealmsOfIdle is printed and
 * gives null, and having no file at all gives null.
 */
package com.pelmelio.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavegameExtensionTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	private void write(String path, String text) throws Exception {
		File file = new File(activity.getFilesDir().getParentFile(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void returnsAndLogsShallowestNativeSavegame() throws Exception {
		// The text is 2500 'x' characters. Three log entries with a 1000-character middle one fit
		// chunks of 1000, 1000 and 500.
		String text = new String(new char[2500]).replace('\0', 'x');
		write("files/a/RealmsOfIdle-Options.sol", text);
		write("files/b/c/RealmsOfIdle-Options.sol", "deeper");
		write("com.pelmelio.RealmsOfIdle/RealmsOfIdle-Options.sol", "flash");
		assertEquals(text, AirRuntimeExample.run(activity));
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SaveFile");
		assertEquals(3, logs.size());
		assertEquals(1000, logs.get(1).msg.length());
		assertEquals(text, logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
	}

	@Test
	public void printsFlashSavegameAndReturnsNull() throws Exception {
		write("com.pelmelio.RealmsOfIdle/local/RealmsOfIdle-Options.sol", "flash text");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Restoring stdout in finally keeps a failed assertion from leaving System.out redirected
		// for later tests.
		System.setOut(new PrintStream(out));
		try {
			assertNull(AirRuntimeExample.run(activity));
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("flash text"));
	}

	@Test
	public void returnsNullWithoutSavegame() throws Exception {
		assertNull(AirRuntimeExample.run(activity));
	}

}
