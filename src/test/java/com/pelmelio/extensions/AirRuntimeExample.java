/*
 * Drives the extension in the order the AIR runtime would: it loads the initializer class named in
 * extension.xml, creates a context and gives it the activity, calls normalizeSavegame with no
 * arguments, then disposes the context before the extension. Counting /proc/self/fd entries before
 * and after the call checks that no file descriptor stays open, which works on Linux only.
 */
package com.pelmelio.extensions;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {

	public static class App extends Activity {
		@Override
		public File getFilesDir() {
			// If the savegames property is unset, the null parent makes this the relative path
			// "files".
			File files = new File(System.getProperty("savegames"), "files");
			files.mkdirs();
			return files;
		}
	}

	public static String run(Activity activity) throws Exception {
		// For <initializer>X</initializer>, the split gives the text before the tag, then X, then
		// the text after it, so index 1 is the class name. Whitespace inside the tags would be
		// kept.
		String initializer = new String(Files.readAllBytes(Paths.get("extension.xml"))).split("</?initializer>")[1];
		FREExtension extension = (FREExtension) Class.forName(initializer).newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		int open = new File("/proc/self/fd").list().length;
		FREObject result = context.getFunctions().get("normalizeSavegame").call(context, new FREObject[0]);
		org.junit.Assert.assertEquals(open, new File("/proc/self/fd").list().length);
		context.dispose();
		extension.dispose();
		return result == null ? null : result.getAsString();
	}

	@Test
	public void main() throws Exception {
		System.out.println(run(Robolectric.buildActivity(App.class).get()));
	}

}
