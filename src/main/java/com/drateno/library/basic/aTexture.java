/*
 * Turns image files or a text string into OpenGL ES textures in two stages. The first stage is
 * loadToMemory or setTextToMemory, which decode or draw into a staging bitmap whose sides are
 * rounded up to powers of two and may ETC1-compress it. It then sets _load_state to 1, records the
 * source in _data and adds the texture to aTextureList. bindTexture later uploads the staged
 * pixels, stores the GL name, frees the bitmap and sets _load_state to 2. remake rebuilds from
 * _data, and the static sEncryptKey and Paint are shared by every instance.
 */
package com.drateno.library.basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.ETC1;
import android.opengl.ETC1Util;
import android.opengl.GLES10;
import android.opengl.GLES10Ext;
import android.opengl.GLUtils;
import android.os.Build;

import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.basic.io.aTextFileStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public class aTexture
{
	/**
	 * Bit flags that are ORed into an option value; LOAD_FROM_RESOURCE and FILTER_LINEAR are 0, so
	 * they mean only that the matching bit is absent.
	 */
	static final public int LOAD_FROM_RESOURCE = 0;
	static final public int LOAD_FROM_DOCUMENTS = 1;
	static final public int USE_HALF_SIZE = 2;
	static final public int USE_DOUBLE_SIZE = 4;
	static final public int FILTER_NEAREST = 8;
	static final public int FILTER_LINEAR = 0;
	static final public int DECREASE_COLOR = 16;
	static final public int NONCOMPRESSED = 32;
	
	/**
	 * Options of the last loadToMemory call; bindTexture reads its FILTER_NEAREST bit.
	 */
	int _option;
	int _width, _height;
	/**
	 * Power-of-two sizes of the staged bitmap; _width and _height keep the source size.
	 */
	int _width2, _height2;
	/**
	 * GL texture name, 0 while nothing is uploaded; isCreated and release test it.
	 */
	int _name;
	/**
	 * Sub-rectangles read from the imgcut file; null when no imgcut file was given.
	 */
	aRectangle[] _rect;
	
	/**
	 * 1 means pixels are staged and waiting for bindTexture, 2 means uploaded, 0 means nothing is
	 * staged.
	 */
	public int _load_state;
	int _load_type;
	Bitmap _load_bmp;
	ETC1Util.ETC1Texture _load_etc1;
	/**
	 * Source description that remake uses to rebuild the pixels.
	 */
	aTextureData  _data;

	/**
	 * When non-null, _load decrypts every image's bytes with this key before decoding.
	 */
	static String sEncryptKey;

	void _create(Bitmap bitmap, int option)
	{
		int i;
		_width = bitmap.getWidth();
		_height = bitmap.getHeight();
		// round the texture size up to powers of two
		for (i=1; i<_width; i*=2);	_width2 = i;
		for (i=1; i<_height; i*=2);	_height2 = i;
		// Stays uncompressed when the bitmap has alpha, ETC1 is unsupported or NONCOMPRESSED is
		// set; DECREASE_COLOR then picks a 16-bit format.
		if (bitmap.hasAlpha() || !ETC1Util.isETC1Supported() || (option & NONCOMPRESSED) != 0)
		{
			if (bitmap.hasAlpha())
				_load_bmp = Bitmap.createBitmap(_width2, _height2, (option & DECREASE_COLOR) != 0 ? Bitmap.Config.ARGB_4444 : Bitmap.Config.ARGB_8888);
			else
				_load_bmp = Bitmap.createBitmap(_width2, _height2, (option & DECREASE_COLOR) != 0 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
		}
		else
			_load_bmp = Bitmap.createBitmap(_width2, _height2, Bitmap.Config.RGB_565);
		// Draws the source at the top-left of the padded bitmap, so only the area of _width by
		// _height holds image data.
		Canvas canvas = new Canvas(_load_bmp);
		BitmapDrawable bmpd = new BitmapDrawable(bitmap);
		bmpd.setBounds(0, 0, _width, _height);
		bmpd.draw(canvas);
		if (bitmap.hasAlpha() || !ETC1Util.isETC1Supported() || (option & NONCOMPRESSED) != 0)
			_load_etc1 = null;
		else
		{
			// Copies the RGB_565 pixels into a native-order direct buffer and rewinds it so the
			// encoder reads from the first byte.
			ByteBuffer pixels = ByteBuffer.allocateDirect(_load_bmp.getRowBytes() * _load_bmp.getHeight()).order(ByteOrder.nativeOrder());
			_load_bmp.copyPixelsToBuffer(pixels);
			pixels.position(0);
			ByteBuffer compressedImage = ByteBuffer.allocateDirect(ETC1.getEncodedDataSize(_load_bmp.getWidth(), _load_bmp.getHeight())).order(ByteOrder.nativeOrder());
			// A pixel size of 2 and a stride of 2 times width match the RGB_565 layout chosen
			// above for the compressed branch.
			ETC1.encodeImage(pixels, _load_bmp.getWidth(), _load_bmp.getHeight(), 2, 2 * _load_bmp.getWidth(), compressedImage);
			_load_etc1 = new ETC1Util.ETC1Texture(_load_bmp.getWidth(), _load_bmp.getHeight(), compressedImage);
		}
	}
	
	public void bindTexture()
	{
		// Uploads only staged pixels; calls in state 0 or 2 do nothing.
		if (_load_state != 1)
			return;
		int[] names = new int[1];
		try
		{
			// Uses the GL instance held by aGlobal, so this must run where that instance can issue
			// GL calls.
			aGlobal.getInstance()._gl.glGenTextures(1, names, 0);
			aGlobal.getInstance()._gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
			if ((_option & FILTER_NEAREST) != 0)
			{
				aGlobal.getInstance()._gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
				aGlobal.getInstance()._gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
			}
			else
			{
				aGlobal.getInstance()._gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				aGlobal.getInstance()._gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			}
			// Compressed data is uploaded as ETC1_RGB8_OES at the padded size; otherwise the
			// padded bitmap goes through GLUtils.
			if (_load_etc1 != null)
				GLES10.glCompressedTexImage2D(GL10.GL_TEXTURE_2D, 0, ETC1.ETC1_RGB8_OES, _load_bmp.getWidth(), _load_bmp.getHeight(), 0, _load_etc1.getData().capacity(), _load_etc1.getData());
			else
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, _load_bmp, 0);
			// The name is stored only after the upload. State 2 is set after releaseMemory because
			// that method resets the state to 0. On an exception, _name and the staged pixels stay
			// as they were.
			_name = names[0];
			releaseMemory();
			_load_state = 2;
		}
		catch(Exception e)
		{
		}
	}

	public void releaseMemory()
	{
		if (_load_bmp != null)
		{
			_load_bmp.recycle();
			_load_bmp = null;
		}
		_load_state = 0;
	}
	
	/**
	 * Rebuilds the pixels from _data without calling release or registering again, then uploads
	 * them. It returns false when there is no _data, the data is of another type, or loading
	 * throws.
	 */
	public boolean remake()
	{
		try
		{
			if (_data == null)
				return false;
			if (_data instanceof aImageTextureData)
			{
				_load(((aImageTextureData)_data)._filename, ((aImageTextureData)_data)._option);
				// _load and _setText do not set the state, so it is set here to let bindTexture
				// proceed.
				_load_state = 1;
				bindTexture();
				return true;
			}
			else if (_data instanceof aTextTextureData)
			{
				_setText(((aTextTextureData)_data)._str, ((aTextTextureData)_data)._font_name, ((aTextTextureData)_data)._font_size, ((aTextTextureData)_data)._align, ((aTextTextureData)_data)._w, ((aTextTextureData)_data)._h);
				_load_state = 1;
				bindTexture();
				return true;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}
	
	public boolean load(String filename)
	{
		return load(filename, 0);
	}

	public boolean load(String filename, int option)
	{
		return load(filename, null, option);
	}
	
	public boolean load(String filename, String imgcut_filename)
	{
		return load(filename, imgcut_filename, 0);
	}

	void _load(String filename, int option) throws Exception
	{
		try
		{
			// NONCOMPRESSED is always added, so the images loaded here skip ETC1; devices before
			// Ice Cream Sandwich also get 16-bit colour.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				option |= NONCOMPRESSED;
			else
				option |= NONCOMPRESSED | DECREASE_COLOR;
			InputStream inputStream = null;
			if ((option & LOAD_FROM_DOCUMENTS) != 0)
				inputStream = aGlobal.getInstance().getContext().openFileInput(filename);
			else
			{
				// Lookup order is pack file, then a drawable resource named like the file without
				// its extension, then downloaded data or the external files directory, depending
				// on the settings.
				int id = aResourceManager._rm.getDrawable(aString.getFileNameWithoutExtension(filename));
				byte[] data;
				data = aPackFile.getInstance().getData(filename);
				if (data != null)
					inputStream = new ByteArrayInputStream(data);
				else if (id != -1)
					inputStream = aGlobal.getInstance().getContext().getResources().openRawResource(id);
				else
				{
					if (aSettings.getInstance().DOWNLOADER2_ENABLE)
					{
						data = aPackFile.getInstance().getDataFromDownloadData(filename);
						if (data != null)
							inputStream = new ByteArrayInputStream(data);
						else
							inputStream = new FileInputStream(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + filename);
					}
					else if (aSettings.getInstance().DOWNLOADER_ENABLE)
						inputStream = new FileInputStream(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + filename);
				}
			}
			// Reads the whole stream in 1024-byte chunks, decrypts the bytes and replaces the
			// stream with the result.
			if (sEncryptKey != null)
			{
				byte[] buff = new byte[1024];
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				while (true)
				{
					int read_bytes = inputStream.read(buff, 0, buff.length);
					if (read_bytes == -1)
						break;
					baos.write(buff, 0, read_bytes);
				}
				inputStream.close();
				inputStream = new ByteArrayInputStream(aUtilityBase.decrypt2(sEncryptKey, baos.toByteArray()));
				baos.close();
			}
			// BitmapFactory returns null for undecodable data, which makes _create throw; callers
			// turn that into false.
			Bitmap bmp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			_create(bmp, option);
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * bindTexture runs even after a failed load, but it does nothing unless the state is 1.
	 */
	public boolean load(String filename, String imgcut_filename, int option)
	{
		boolean b_result;
		
		b_result = loadToMemory(filename, imgcut_filename, option);
		bindTexture();
		return b_result;
	}

	public boolean loadToMemory(String filename, String imgcut_filename)
	{
		return loadToMemory(filename, imgcut_filename, 0);
	}

	public boolean loadToMemory(String filename, String imgcut_filename, int option)
	{
		try
		{
			// Drops any previous GL texture and list entry first, so reloading keeps a single list
			// entry.
			release();
			_option = option;
			_rect = null;
			if (imgcut_filename != null)
			{
				// Probes the assets for the imgcut file by opening it once.
				boolean has_imgcut = true;
				try
				{
					InputStream is = aGlobal.getInstance().getContext().getAssets().open(imgcut_filename);
					is.close();
				}
				catch (Exception e)
				{
					has_imgcut = false;
				}
				aTextFileStream fs = new aTextFileStream();
				
				InputStream inputStream = null;
				
				// Lookup order is pack file, assets, then downloaded data or the external files
				// directory when DOWNLOADER2_ENABLE is set.
				byte[] data;
				data = aPackFile.getInstance().getData(imgcut_filename);
				if (data != null)
					inputStream = new ByteArrayInputStream(data);
				else if (has_imgcut)
					inputStream = aGlobal.getInstance().getContext().getAssets().open(imgcut_filename);
				else
				{
					if (aSettings.getInstance().DOWNLOADER2_ENABLE)
					{
						data = aPackFile.getInstance().getDataFromDownloadData(imgcut_filename);
						if (data != null)
							inputStream = new ByteArrayInputStream(data);
						else
							inputStream = new FileInputStream(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + imgcut_filename);
					}
				}

				if (!fs.dependentOpenRead(inputStream))
				{
					inputStream.close();
					return false;
				}
				// Skips a three-line header, reads the rectangle count from column 0, then reads
				// one x,y,width,height CSV row for each rectangle.
				fs.readLine();
				fs.readLine();
				fs.readLine();
				fs.readCSVLine();
				int amount = fs.getInt(0);
				_rect = new aRectangle[amount];
				for (int i=0; i<amount; ++i)
				{
					fs.readCSVLine();
					_rect[i] = new aRectangle();
					_rect[i].x = fs.getInt(0);
					_rect[i].y = fs.getInt(1);
					_rect[i].width = fs.getInt(2);
					_rect[i].height = fs.getInt(3);
				}
				fs.close();
				inputStream.close();
			}
			// The image loads after the imgcut file, so a failed image still returns false with
			// _rect already filled.
			_load(filename, option);
			_data = new aImageTextureData(filename, option);
			aTextureList.getInstance().getList().add(this);
			_load_state = 1;
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	public aRectangle getRect(int index)
	{
		// Throws when no imgcut file was loaded, because _rect is null, or when index is out of
		// range.
		return _rect[index];
	}

	public int getRectCount()
	{
		return _rect.length;
	}

	public static void enableEncrypt(String key)
	{
		sEncryptKey = key;
	}

	public static void disableEncrypt()
	{
		sEncryptKey = null;
	}

	static Paint _p;
	static final public String FONT_SYSTEM = "FONT_SYSTEM";
	static final public String FONT_SYSTEM_BOLD = "FONT_SYSTEM_BOLD";
	static final public String FONT_SYSTEM_ITALIC = "FONT_SYSTEM_ITALIC";
	static final public int ALIGN_LEFT = 0;
	static final public int ALIGN_CENTER = 1;
	static final public int ALIGN_RIGHT = 2;
	/**
	 * Reconfigures the one shared Paint on every call. FONT_SYSTEM and unknown names fall back to
	 * the default typeface, and the colour is always white.
	 */
	static void setPaint(String font_name, int font_size)
	{
		if (_p == null)
			_p = new Paint();
		_p.setAntiAlias(true);
		_p.setColor(Color.WHITE);
		if (font_name.equals(FONT_SYSTEM_BOLD))
			_p.setTypeface(Typeface.DEFAULT_BOLD);
		else if (font_name.equals(FONT_SYSTEM_ITALIC))
			_p.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
		else
			_p.setTypeface(null);
		_p.setTextSize(font_size);
	}

	static public int getTextWidth(String str, int font_size)
	{
		return getTextWidth(str, FONT_SYSTEM, font_size);
	}
	
	static public int getTextWidth(String str, String font_name, int font_size)
	{
		setPaint(font_name, font_size);
		return (int)_p.measureText(str);
	}
	
	static public int getTextHeight(String str, int font_size)
	{
		return getTextHeight(str, FONT_SYSTEM, font_size);
	}

	static public int getTextHeight(String str, String font_name, int font_size)
	{
		setPaint(font_name, font_size);
		// Ascent is negative, e.g. an ascent of -30 and a descent of 8 give 38.
		return (int)(_p.descent() - _p.ascent());
	}
	
	public boolean setText(String str, int font_size)
	{
		return setText(str, FONT_SYSTEM, font_size, 0, 0, 0);
	}

	public boolean setText(String str, int font_size, int align)
	{
		return setText(str, FONT_SYSTEM, font_size, align, 0, 0);
	}

	public boolean setText(String str, int font_size, int align, int w, int h)
	{
		return setText(str, FONT_SYSTEM, font_size, align, w, h);
	}
	
	public boolean setText(String str, String font_name, int font_size)
	{
		return setText(str, font_name, font_size, 0, 0, 0);
	}

	public boolean setText(String str, String font_name, int font_size, int align)
	{
		return setText(str, font_name, font_size, align, 0, 0);
	}
	
	public boolean setTextToMemory(String str, int font_size)
	{
		return setTextToMemory(str, FONT_SYSTEM, font_size, 0, 0, 0);
	}

	public boolean setTextToMemory(String str, int font_size, int align)
	{
		return setTextToMemory(str, FONT_SYSTEM, font_size, align, 0, 0);
	}

	public boolean setTextToMemory(String str, int font_size, int align, int w, int h)
	{
		return setTextToMemory(str, FONT_SYSTEM, font_size, align, w, h);
	}
	
	public boolean setTextToMemory(String str, String font_name, int font_size)
	{
		return setTextToMemory(str, font_name, font_size, 0, 0, 0);
	}

	public boolean setTextToMemory(String str, String font_name, int font_size, int align)
	{
		return setTextToMemory(str, font_name, font_size, align, 0, 0);
	}
	
	void _setText(String str, String font_name, int font_size, int align, int w, int h)
	{
		// An empty string is replaced by a space so that measuring and drawing still produce a
		// bitmap.
		if (str.length() == 0)
			str = " ";
		setPaint(font_name, font_size);
		int width = (int)_p.measureText(str);
		int i;
		for (i=1; i<width; i*=2);
		int width2 = i;
		// Only the width is rounded here; _create rounds the height when it pads.
		Bitmap bmp = Bitmap.createBitmap(width2, (int)(_p.descent() - _p.ascent()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// The baseline sits at -ascent so the glyph tops reach row 0. With a width of 100 and
		// width2 of 128, centring draws at x 14, and right or any other align value draws at x 28.
		if (align == ALIGN_LEFT)
			canvas.drawText(str, 0, (int)-_p.ascent(), _p);
		else if (align == ALIGN_CENTER)
			canvas.drawText(str, (width2 - width) / 2, (int)-_p.ascent(), _p);
		else
			canvas.drawText(str, width2 - width, (int)-_p.ascent(), _p);
		// DECREASE_COLOR without NONCOMPRESSED lets _create choose ETC1 when the bitmap reports no
		// alpha and the device supports it.
		_create(bmp, DECREASE_COLOR);
	}
	
	public boolean setText(String str, String font_name, int font_size, int align, int w, int h)
	{
		boolean b_result;
		
		b_result = setTextToMemory(str, font_name, font_size, align, w, h);
		bindTexture();
		return b_result;
	}

	/**
	 * Always returns true; exceptions from drawing reach the caller.
	 */
	public boolean setTextToMemory(String str, String font_name, int font_size, int align, int w, int h)
	{
		release();
		_setText(str, font_name, font_size, align, w, h);
		_data = new aTextTextureData(str, font_name, font_size, align, w, h);
		aTextureList.getInstance().getList().add(this);
		_load_state = 1;
		return true;
	}
	
	public int getWidth()
	{
		return _width;
	}
	
	public int getHeight()
	{
		return _height;
	}
	
	public boolean isCreated()
	{
		return _name != 0;
	}

	/**
	 * Frees the staged pixels, deletes the GL texture through the aGlobal GL instance and then
	 * unregisters the texture.
	 */
	public void release()
	{
		releaseMemory();
		if (_name != 0)
		{
			aGlobal.getInstance()._gl.glDeleteTextures(1, new int[] {_name}, 0);
			_name = 0;
		}		
		aTextureList.getInstance().getList().remove(this);
	}
}
