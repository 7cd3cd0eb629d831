/*
 * Keeps one shared index that maps a logical file name to a byte offset, a length and a pack file
 * name, and serves file contents by opening that pack and reading just that slice. addFile and
 * yodo1AddFile fill the index from encrypted CSV list files. openFile, getData and
 * getDataFromDownloadData read from it, so a list must be added before lookups of its names
 * succeed. Packs are opened either as raw resources or as files in the app's external files
 * directory.
 */
package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aResourceManager;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

public class aPackFile
{
	// Object array包括文件偏移量，文件大小和文件包名
	Hashtable<String, Object[]> mPackList = new Hashtable<>();

	/**
	 * Created when the class loads, so getInstance never returns null and every caller shares the
	 * same index.
	 */
	static aPackFile sPackFile = new aPackFile();

	public static aPackFile getInstance()
	{
		return sPackFile;
	}

	public void addFile(String strListFile, String strPackFile)
	{
		aFileStream tStream = new aFileStream();
		aTextMemoryStream tList = new aTextMemoryStream();

		// The list is first looked up as a raw resource by its base name, with the extension
		// dropped. -1 means there is no such resource, so the same file name is then tried in the
		// external files directory.
		int tResID = aResourceManager.getInstance().getRaw(aString.getFileNameWithoutExtension(strListFile));
		if (tResID != -1)
		{
			tStream.dependentOpenRead(aGlobal.getInstance().getContext().getResources().openRawResource(tResID));
		}
		else
		{
			try
			{
				tStream.dependentOpenRead(new FileInputStream(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + strListFile));
			}
			catch (Exception e)
			{
				// An external list that is missing or cannot be opened leaves the index unchanged,
				// and the caller is not told.
				return;
			}
		}

		// The whole list is read, decrypted with a key made from the MD5 of a fixed string, and
		// parsed as CSV. The first line holds the entry count, and each following line holds name,
		// offset and length.
		tList.openRead(aUtilityBase.decrypt2(aUtilityBase.md5("pack"), tStream.readData()));
		tList.readCSVLine();
		int tCount = tList.getInt(0);
		for (int i = 0; i < tCount; i++)
		{
			tList.readCSVLine();
			// The first registration wins. A name already in the index keeps its earlier offset
			// and pack, so a later list cannot override it.
			if (!mPackList.containsKey(tList.getString(0)))
			{
				// The stored pack name is the pack's base name plus ".jpg". For "data.pak" that is
				// "data.jpg", which the readers strip back to "data" to find the raw resource, or
				// use unchanged as a file name in the external directory.
				Object[] tFileInfo =
				{ tList.getInt(1), tList.getInt(2), aString.getFileNameWithoutExtension(strPackFile) + ".jpg" };
				mPackList.put(tList.getString(0), tFileInfo);
			}
		}

		tList.close();
		tStream.close();
	}

	/**
	 * Parses the list exactly like addFile, but put replaces existing entries, so for a name in
	 * several lists the list added last wins.
	 */
	public void yodo1AddFile(String strListFile, String strPackFile)
	{
		aFileStream tStream = new aFileStream();
		aTextMemoryStream tList = new aTextMemoryStream();

		int tResID = aResourceManager.getInstance().getRaw(aString.getFileNameWithoutExtension(strListFile));
		if (tResID != -1)
		{
			tStream.dependentOpenRead(aGlobal.getInstance().getContext().getResources().openRawResource(tResID));
		}
		else
		{
			try
			{
				tStream.dependentOpenRead(new FileInputStream(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + strListFile));
			}
			catch (Exception e)
			{
				return;
			}
		}

		tList.openRead(aUtilityBase.decrypt2(aUtilityBase.md5("pack"), tStream.readData()));
		tList.readCSVLine();
		int tCount = tList.getInt(0);
		for (int i = 0; i < tCount; i++)
		{
			tList.readCSVLine();
			Object[] tFileInfo =
			{ tList.getInt(1), tList.getInt(2), aString.getFileNameWithoutExtension(strPackFile) + ".jpg" };
			mPackList.put(tList.getString(0), tFileInfo);
		}

		tList.close();
		tStream.close();
	}

	/**
	 * Returns false when the name is not indexed. Otherwise it opens the pack resource, skips to
	 * the stored offset and gives the stream exactly the stored number of bytes.
	 */
	public boolean openFile(String strFileName, aMemoryStream aStream)
	{
		boolean tResults = false;
		aFileStream tStream = new aFileStream();
		Object[] tFileInfo = mPackList.get(strFileName);
		if (tFileInfo != null)
		{
			// Element 2 is the ".jpg" pack name, and dropping its extension gives the raw resource
			// name. Element 0 is the offset and element 1 the length.
			int tResID = aResourceManager.getInstance().getRaw(aString.getFileNameWithoutExtension(tFileInfo[2].toString()));

			tStream.dependentOpenRead(aGlobal.getInstance().getContext().getResources().openRawResource(tResID));
			tStream.skip((Integer) tFileInfo[0]);

			tResults = aStream.openRead(tStream.readData(((Integer) tFileInfo[1]).intValue()));
			tStream.close();
		}
		return tResults;
	}

	public boolean openFile(String strFileName, aTextMemoryStream aStream)
	{
		boolean tResults = false;
		// The text overload reads the slice through an aResourceFileStream, while the binary
		// overload uses a plain aFileStream.
		aFileStream tStream = new aResourceFileStream();
		Object[] tFileInfo = mPackList.get(strFileName);
		if (tFileInfo != null)
		{
			int tResID = aResourceManager.getInstance().getRaw(aString.getFileNameWithoutExtension(tFileInfo[2].toString()));

			tStream.dependentOpenRead(aGlobal.getInstance().getContext().getResources().openRawResource(tResID));
			tStream.skip((Integer) tFileInfo[0]);

			tResults = aStream.openRead(tStream.readData(((Integer) tFileInfo[1]).intValue()));
			tStream.close();
		}

		return tResults;
	}

	/**
	 * Returns null both for names not in the index and for any exception while opening or reading,
	 * so callers cannot tell these cases apart.
	 */
	public byte[] getData(String strFileName)
	{
		byte[] tResults = null;
		try
		{
			aFileStream tStream = new aFileStream();
			Object[] tFileInfo = mPackList.get(strFileName);
			if (tFileInfo != null)
			{
				int tResID = aResourceManager.getInstance().getRaw(aString.getFileNameWithoutExtension(tFileInfo[2].toString()));

				tStream.dependentOpenRead(aGlobal.getInstance().getContext().getResources().openRawResource(tResID));
				tStream.skip((Integer) tFileInfo[0]);

				tResults = tStream.readData(((Integer) tFileInfo[1]).intValue());
				tStream.close();
			}
		}
		catch (Exception e)
		{
			tResults = null;
		}
		return tResults;
	}
	/**
	 * 从外部文件目录中的包文件读取数据
	 */
	public byte[] getDataFromDownloadData(String strFileName)
	{
		aFileStream tStream = new aFileStream();
		Object[] tFileInfo = mPackList.get(strFileName);
		if (tFileInfo == null)
		{
			return null;
		}
		// Here the pack name keeps its ".jpg" suffix and is looked up in the external files
		// directory, so downloaded packs have to be stored under that name.
		File tFile = new File(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + tFileInfo[2]);
		if (tFile.exists() == false)
		{
			// A missing pack file returns null before any stream is opened.
			return null;
		}
		byte[] tResults = null;
		try
		{
			tStream.dependentOpenRead(new FileInputStream(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + tFileInfo[2]));
			tStream.skip((Integer) tFileInfo[0]);

			tResults = tStream.readData(((Integer) tFileInfo[1]).intValue());
			tStream.close();
		}
		catch (Exception e)
		{
			tResults = null;
		}
		return tResults;
	}
}
