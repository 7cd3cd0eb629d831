/*
 * Handles the reply to an update check: it parses the JSON, and when "code" is "1" it reads a
 * download URL and version from "data" and asks the user whether to update. Accepting starts
 * Yodo1Downloader on that URL. Both receivedData and failed set isCloseProgressDialog, and isGoin
 * ends true on a non-"1" code or a request failure.
 */
package com.drateno.battlecats;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aRequestListener;
import com.drateno.library.basic.aUtilityBase;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1RequestListener extends aRequestListener {

	String code;
	String msg;
	String url;
	String mVersion;
	boolean isCloseProgressDialog = false;
	boolean isGoin;
	@Override
	public void receivedData(aHttpRequest sender) {
		
		isCloseProgressDialog = true;
		// isGoin becomes true again only on the non-"1" branch, so a JSON parse error leaves it
		// false.
		isGoin = false;
		try 
		{
			JSONObject json = new JSONObject(sender.getString());
			code = json.getString("code");
			msg = json.getString("msg");
			
			if (code.equals("1")) 
			{
				JSONObject temp = json.getJSONObject("data");
				// url and mVersion are stored in fields because the click listener reads them
				// later, after this method has returned.
				url = temp.getString("URL");
				mVersion = temp.getString("version");

				AlertDialog.Builder alert = new AlertDialog.Builder(aGlobal.getInstance()
						.getContext());
				alert.setMessage("检测到新版本,是否更新?");
				alert.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								Yodo1Downloader.getInstance().download(url);
								Yodo1Downloader.getInstance().isShowEventpic = false;
								Yodo1Downloader.getInstance().isDownloading = true;
								Yodo1Downloader.getInstance().version = mVersion;
								
							}
						});
				// Cancel only closes the dialog, and isGoin stays false.
				alert.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				alert.create().show();
						
			} else {
				isGoin = true;
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		
		}
		
	}

	@Override
	public void failed(aHttpRequest sender) {
		isCloseProgressDialog = true;
		aUtilityBase.getInstance().hideIndicatorView();
		aUtilityBase.getInstance().showAlertView(
				aUtilityBase.localize("textNOInternet"));
		isGoin = true;
	}
	
	public String getUrl()
	{
		return url;
	}

}
