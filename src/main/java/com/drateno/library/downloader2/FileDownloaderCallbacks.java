/*
 * The callback contract through which FileDownloader reports state changes, the download size in
 * KB and progress.
 */
package com.drateno.library.downloader2;

public interface FileDownloaderCallbacks {

	enum State {
		Idle,
		Connecting,
		FileNotFound,
		Downloading,
		SdcardUnavailable,
		Complete,
		Failed
	};

	void onStateChanged(State state);

	void onProgress(float progress);

	void onFileSize(int fileSize);
}
