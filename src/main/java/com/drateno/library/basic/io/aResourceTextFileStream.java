package com.drateno.library.basic.io;

import android.content.Context;

import com.drateno.library.basic.aGlobal;

import java.io.File;
import java.io.FileInputStream;

/**
 * Opens a text file by name from the packs (raw, then downloaded), then the assets, then the
 * external files dir.
 */
public class aResourceTextFileStream extends aTextMemoryStream
{
	public boolean openRead(String name)
	{
		Context c = aGlobal.getInstance().getContext();
		try
		{
			if (aPackFile.getInstance().openFile(name, this))
				return true;
		}
		catch (Exception e)
		{
		}
		try
		{
			if (openRead(aPackFile.getInstance().getDataFromDownloadData(name)))
				return true;
		}
		catch (Exception e)
		{
		}
		try
		{
			return dependentOpenRead(c.getAssets().open(name));
		}
		catch (Exception e)
		{
		}
		try
		{
			return dependentOpenRead(new FileInputStream(new File(c.getExternalFilesDir(null), name)));
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
