/*
 * Downloads one URL on an AsyncTask background thread into a destination directory, reporting
 * state, size and progress through FileDownloaderCallbacks. execute takes the URL as its first
 * argument and the file name as its second. Bytes go to "<name>.tmp", which is renamed to the
 * final name only after the copy has finished and the streams are closed, so an interrupted
 * download never appears under the final name.
 */
package com.drateno.library.downloader2;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends AsyncTask<Object, Float, Boolean> {

	/**
	 * The file name is appended straight to this path, so it must end with a separator.
	 */
	private String mDestination;
	private FileDownloaderCallbacks mCallbacks;

	public FileDownloader(String destination, FileDownloaderCallbacks callbacks) {
		mDestination = destination;
		mCallbacks = callbacks;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Object... objects) {
		boolean success = true;
		// onStateChanged and onFileSize are called on the background thread. Only onProgress
		// reaches the UI thread, through onProgressUpdate.
		mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Idle);
		// objects[0]:url
		// objects[1]:name of file
		// if the download path not exits, create it
		File pathFile = new File(mDestination);
		if (pathFile.isDirectory() == false) {

			boolean isDirOK = pathFile.mkdirs();
			// If the directory cannot be created, the task ends at once with Failed and never
			// connects.
			if (!isDirOK) {
				mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Failed);
				success = false;
				return success;
			}
		}

		InputStream input = null;
		OutputStream output = null;
		try {
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Connecting);
			URL url = new URL((String) objects[0]);
			URLConnection connection = url.openConnection();
			connection.connect();
			// this will be useful so that you can show a typical 0-100% progress bar
			int lenghtOfFile = connection.getContentLength();
			// The size is reported in whole KB. getContentLength gives -1 when the length is
			// unknown, and integer division turns that into 0.
			mCallbacks.onFileSize(lenghtOfFile / 1024);

			// download the file
			input = new BufferedInputStream(url.openStream(), 512);
			// the second item of objects is filename
			String filename = (String) objects[1];
			Log.i("FileDownloader", "the filename is:" + filename);
			output = new FileOutputStream(mDestination + filename + ".tmp");
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Downloading);

			byte data[] = new byte[512];
			int count;
			int total = 0;
			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				publishProgress((float) (total / 1024));
				output.write(data, 0, count);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();
			File from = new File(this.mDestination + filename + ".tmp");
			File to = new File(this.mDestination + filename);
			from.renameTo(to);

		} catch (MalformedURLException e) {
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Failed);
			success = false;

		} catch (FileNotFoundException e) {
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.FileNotFound);
			success = false;

		} catch (IOException e) {
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Failed);
			success = false;
		} finally {
			// closeQuietly skips null, so streams that were never opened are passed over, and
			// streams already closed on the success path are closed again without effect.
			closeQuietly(output);
			closeQuietly(input);
		}
		// Complete is sent only after the rename, and still on the background thread.
		if (success == true) {
			mCallbacks.onStateChanged(FileDownloaderCallbacks.State.Complete);
		}

		return success;
	}

	/** Closes stream if there is one; a failing close is ignored. */
	public static void closeQuietly(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			// ignore
		}
	}

	@Override
	protected void onProgressUpdate(Float... values) {
		mCallbacks.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Boolean result) {}

}
