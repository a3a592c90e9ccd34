/*
 * Finds a Realms of Idle options save file (.sol) in the app's storage and returns its text to the
 * AIR caller. call first prints every .sol path under the app's data root. It then looks in the
 * files directory for a name ending in "RealmsOfIdle-Options.sol". If one is found, its whole
 * content is read, logged in chunks and returned as an FREObject string. Otherwise it searches a
 * sibling folder named com.pelmelio.RealmsOfIdle and only prints that file's content, so the
 * result is null, as it is after any caught exception.
 */
package com.pelmelio.extensions.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Scanner;

public class NormalizeSavegameFunction implements FREFunction {

	public NormalizeSavegameFunction() {
	}
	
	/**
	 * Returns the first .sol ending in the options suffix inside the first matching subfolder,
	 * passing over a file whose name equals nativeSavegame's; null if nothing matches.
	 */
	private File getFlashSavegame(FREContext context, final File nativeSavegame) 
	{
		FileFilter filter = new FileFilter() {			
			@Override
			public boolean accept(File pathname) {
				return pathname.isDirectory() && pathname.getName().equals("com.pelmelio.RealmsOfIdle");
			}
		};		
		
		// The parent of the files directory is the app's data root, where the sibling folder
		// lives.
		File dataFolder = context.getActivity().getFilesDir().getParentFile();		
		File[] subFolders = dataFolder.listFiles(filter);		
		
		if (subFolders.length > 0) 
		{
			List<File> solfiles = getListFiles(subFolders[0], ".sol");
			
			for(File sol : solfiles) {
				System.out.println(sol.getAbsolutePath());

				if (sol.getName().endsWith("RealmsOfIdle-Options.sol"))
				{
					if (nativeSavegame == null || !sol.getName().equals(nativeSavegame.getName()))
					{
						return sol;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Breadth-first walk: directories are queued and expanded, and files ending in ext are
	 * collected in visiting order; a null parentDir gives an empty list.
	 */
	private List<File> getListFiles(File parentDir, String ext) {
	    List<File> inFiles = new ArrayList<File>();
	    
	    if (parentDir != null)
	    {
		    Queue<File> files = new LinkedList<File>();
		    files.addAll(Arrays.asList(parentDir.listFiles()));
		    while (!files.isEmpty()) {
		        File file = files.remove();
		        if (file.isDirectory()) {
		            files.addAll(Arrays.asList(file.listFiles()));
		        } else if (file.getName().endsWith(ext)) {
		            inFiles.add(file);
		        }
		    }
	    }
	    
	    return inFiles;
	}
	
	private File getNativeSavegame(FREContext context)
	{
		List<File> solfiles = getListFiles(context.getActivity().getFilesDir(), ".sol");
		for(File sol : solfiles) {
			if (sol.getName().endsWith("RealmsOfIdle-Options.sol"))
			{
				return sol;
			}
		}
		
		return null;
	}
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			
			List<File> files = getListFiles(context.getActivity().getFilesDir().getParentFile(), ".sol");
			for(File f : files) {
				System.out.println(f.getAbsolutePath());				
			}
			System.out.println("******************************");
			File nativeSavegame = getNativeSavegame(context);			
			if (nativeSavegame != null)
			{
				System.out.println(nativeSavegame.getAbsolutePath());
				String nativeStr = "";
				
				Scanner scanner = new Scanner(nativeSavegame);
				// The "\\Z" delimiter makes next() return everything up to the end of input, so
				// the whole file is usually read in one token.
				scanner.useDelimiter("\\Z");
				
				while (scanner.hasNext()) {
					nativeStr += scanner.next();
				}
				scanner.close();
				
				largeLog("SaveFile", nativeStr);
				return FREObject.newObject(nativeStr);
			} else {
				System.out.println("-------------------");
				File flashSavegame = getFlashSavegame(context, nativeSavegame);
				if (flashSavegame != null)
				{
					System.out.println(flashSavegame.getAbsolutePath());
					
					Scanner scanner = new Scanner(flashSavegame);
					scanner.useDelimiter("\\Z");
					String flashStr = scanner.next();					
					scanner.close();
					System.out.println(flashStr);
				}				
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			
		return null;
	}
	
	// Logs the content in chunks of 1000 characters.
	public void largeLog(String tag, String content) {
	    if (content.length() > 1000) {
	    	Log.d(tag, content.substring(0, 1000));
	    	largeLog(tag, content.substring(1000));
	    } else {
	    	Log.d(tag, content);
	    }        
	}

}
