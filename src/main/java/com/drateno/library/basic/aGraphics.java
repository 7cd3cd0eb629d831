/*
 * Draws 2D lines, rectangles, polygons, pre-rendered text textures and images through the OpenGL
 * ES 1.x fixed pipeline held in aGlobal._global._gl, using one shared instance. Each draw adds the
 * current origin to its coordinates, writes them into a shared scratch array, applies the optional
 * affine aTransform, copies the array into a direct native-order buffer, then sets blend, color
 * and texture state before calling glDrawArrays. Origin, colors, blend mode, flip mode and image
 * color mode are sticky state set by the setters and read by every later draw. The expected order
 * is createInstance, then init once a GL context exists, then clear and begin each frame before
 * any draw. Many image overloads funnel into drawScaledImage(f), drawTransformedImage(f) and
 * drawRotatedScaledImage(f), and the rotated ones compute four corners and hand them to the
 * transformed ones.
 */
package com.drateno.library.basic;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Integer methods use _origin_x/_origin_y and short vertices, while the methods ending in f use
 * the float origin and float vertices; both families share the same blend, color and texture
 * state.
 */
public class aGraphics
{
	/**
	 * Selectors for both setRenderMode and setImageColorMode; 0 is also the field default of
	 * _image_mode, so images start in modulate mode even before setImageColorMode is called.
	 */
	public static final int MODE_MUL = 0;
	public static final int MODE_ADD = 1;
	/**
	 * Values for setFlipMode, read only by drawScaledImage and drawScaledImagef, so every
	 * drawImage overload follows them while the transformed and rotated draws ignore them; any
	 * other value draws unflipped.
	 */
	public static final int FLIP_NONE = 0;
	public static final int FLIP_HORIZONTAL = 1;
	public static final int FLIP_VERTICAL = 2;
	public static final int FLIP_ROTATE = 3;
	public static final int FLIP_ROTATE_LEFT = 4;
	public static final int FLIP_ROTATE_RIGHT = 5;
	/**
	 * Extra setRenderMode selectors: OP_REPL and OP_ADD share their values with MODE_MUL and
	 * MODE_ADD, so they pick the same blends, and only OP_MUL and OP_SCREEN reach branches of
	 * their own.
	 */
	public static final int OP_REPL = 0;
	public static final int OP_ADD = 1;
	public static final int OP_MUL = 3;
	public static final int OP_SCREEN = 4;
	/**
	 * Bit flags for the align argument of drawString; a horizontal and a vertical flag can be
	 * OR-ed, e.g. ALIGN_CENTER | VALIGN_BOTTOM = 9 centers the text horizontally and puts its
	 * bottom edge on y.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int VALIGN_TOP = 0;
	public static final int VALIGN_MIDDLE = 4;
	public static final int VALIGN_BOTTOM = 8;
	/**
	 * Same bit layout as the ALIGN flags, used by the pos and rpos arguments of the rotated draws;
	 * a flag of 0 means left or top.
	 */
	public static final int POS_LEFT = 0;
	public static final int POS_CENTER = 1;
	public static final int POS_RIGHT = 2;
	public static final int VPOS_TOP = 0;
	public static final int VPOS_MIDDLE = 4;
	public static final int VPOS_BOTTOM = 8;
	/**
	 * Bit in rpos that makes rx, ry a pivot measured from the origin instead of from the image
	 * box; it does not overlap any POS bit.
	 */
	public static final int SCREEN_ORIGIN = 16;

	/**
	 * Replaces any earlier instance; the direct buffers stay null until init runs, so a draw
	 * before init fails when it clears them.
	 */
	public static void createInstance()
	{
		aGraphics._g = new aGraphics();
	}

	/**
	 * Returns null until createInstance has run.
	 */
	public static aGraphics getInstance()
	{
		return aGraphics._g;
	}

	/**
	 * Applies the 2x3 affine matrix in _trans._a, row-major: x' = a0*x + a1*y + a2 and y' = a3*x +
	 * a4*y + a5, to the first vertex_count xy pairs in place. With a = {1,0,10,0,1,20} the pair
	 * (5,5) becomes (15,25). The math is done in float and the short cast truncates toward zero,
	 * so 2.9 becomes 2 and results past the short range wrap. A null _trans leaves the array
	 * untouched.
	 */
	void _transform(short[] vertex, int vertex_count)
	{
		if(this._trans != null)
		{
			for(int i = 0; i < vertex_count; i++)
			{
				// Both coordinates are read before either is written because y' still needs the
				// untransformed x.
				float x = vertex[i * 2 + 0];
				float y = vertex[i * 2 + 1];
				vertex[i * 2 + 0] = (short)(this._trans._a[0] * x + this._trans._a[1] * y + this._trans._a[2]);
				vertex[i * 2 + 1] = (short)(this._trans._a[3] * x + this._trans._a[4] * y + this._trans._a[5]);
			}
		}
	}

	/**
	 * Same matrix as the short version, but results stay in float, so fractional positions
	 * survive.
	 */
	void _transform(float[] vertex, int vertex_count)
	{
		if(this._trans != null)
		{
			for(int i = 0; i < vertex_count; i++)
			{
				float x = vertex[i * 2 + 0];
				float y = vertex[i * 2 + 1];
				vertex[i * 2 + 0] = this._trans._a[0] * x + this._trans._a[1] * y + this._trans._a[2];
				vertex[i * 2 + 1] = this._trans._a[3] * x + this._trans._a[4] * y + this._trans._a[5];
			}
		}
	}

	/**
	 * Needs aGlobal._global._gl and the view fields set first; it configures fixed GL state once,
	 * allocates the direct buffers and resets the drawing state to its defaults.
	 */
	public void init()
	{
		aGlobal._global._gl.glViewport(aGlobal._global._view_x, aGlobal._global._view_y, aGlobal._global._view_w, aGlobal._global._view_h);
		// GL_MODULATE multiplies texels by the current color, which is how setColor and
		// setImageColor tint textures; the image draws switch to GL_ADD only for one draw and
		// switch back.
		aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		// Vertex and texture-coordinate arrays stay enabled for the life of the context;
		// untextured draws simply disable GL_TEXTURE_2D, and the color array is enabled only
		// inside the colored fillPolygon calls.
		aGlobal._global._gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		aGlobal._global._gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		aGlobal._global._gl.glEnable(GL10.GL_BLEND);
		// Sizes in bytes: 32 shorts * 2 = 64, then _vertex.length * 4 = 128 for the float buffer,
		// which matches the 32 floats of _vertexf, 64 ints * 4 = 256 for colors and 8 ints * 4 =
		// 32 for texture coordinates. Direct native-order memory is what glVertexPointer and the
		// other pointer calls read.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(this._vertex.length * 2);
		byteBuffer.order(ByteOrder.nativeOrder());
		this._sb_vertex = byteBuffer.asShortBuffer();
		byteBuffer = ByteBuffer.allocateDirect(this._vertex.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		this._fb_vertex = byteBuffer.asFloatBuffer();
		byteBuffer = ByteBuffer.allocateDirect(this._color.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		this._ib_color = byteBuffer.asIntBuffer();
		byteBuffer = ByteBuffer.allocateDirect(this._texture.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		this._ib_texture = byteBuffer.asIntBuffer();
		// Defaults: no origin shift, alpha blending, no transform, opaque black for shapes and
		// text, and opaque white, meaning untinted, for images.
		this.setOrigin(0, 0);
		this.setRenderMode(MODE_MUL);
		this.setTransform();
		this.setColor(0, 0, 0, 255);
		this.setImageColor(255, 255, 255, 255);
	}

	public void clear()
	{
		// glClearColorx takes 16.16 fixed-point values where 65536 is 1.0, so this is black with
		// alpha just under 1.0.
		aGlobal._global._gl.glClearColorx(0, 0, 0, 65535);
		aGlobal._global._gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	public void begin()
	{
		// Scale 100 maps one drawing unit to one drawable pixel.
		this.begin((float)100.0f);
	}

	/**
	 * Sets an orthographic projection sized drawable * scale / 100, so with a 480x800 drawable and
	 * scale 150 the view spans 720x1200 units and everything appears at two thirds of its size.
	 * Bottom and top are passed as h and 0, so y grows downward from the top edge. The modelview
	 * matrix is reset so no earlier matrix carries into the frame.
	 */
	public void begin(float scale)
	{
		this._coordinate_scale = scale;
		aGlobal._global._gl.glMatrixMode(GL10.GL_PROJECTION);
		aGlobal._global._gl.glLoadIdentity();
		aGlobal._global._gl.glOrthof(0.0f, aGlobal._global._drawable_w * this._coordinate_scale / 100.0f, aGlobal._global._drawable_h * this._coordinate_scale / 100.0f, 0.0f, -1.0f, 1.0f);
		aGlobal._global._gl.glMatrixMode(GL10.GL_MODELVIEW);
		aGlobal._global._gl.glLoadIdentity();
	}

	/**
	 * Keeps int and float copies in step so both drawing families shift by the same amount.
	 */
	public void setOrigin(int x, int y)
	{
		this._origin_x = x;
		this._origin_y = y;
		this._origin_xf = x;
		this._origin_yf = y;
	}

	public void setOriginf(float x, float y)
	{
		// The int copy is truncated toward zero, so setOriginf(1.7f, -1.7f) leaves integer draws
		// shifted by (1, -1) while float draws shift by (1.7, -1.7).
		this._origin_x = (int)x;
		this._origin_y = (int)y;
		this._origin_xf = x;
		this._origin_yf = y;
	}

	/**
	 * Turns a mode into the pair later passed to glBlendFunc: MODE_MUL is ordinary alpha blending,
	 * MODE_ADD adds the alpha-weighted color, OP_MUL gives dst * src color, and OP_SCREEN gives
	 * src * (1 - dst) + dst. Any other value leaves the previous pair in place.
	 */
	public void setRenderMode(int mode)
	{
		if(mode == MODE_MUL)
		{
			this._blend_src = GL10.GL_SRC_ALPHA;
			this._blend_dst = GL10.GL_ONE_MINUS_SRC_ALPHA;
		}
		else
		if(mode == MODE_ADD)
		{
			this._blend_src = GL10.GL_SRC_ALPHA;
			this._blend_dst = GL10.GL_ONE;
		}
		else
		if(mode == OP_MUL)
		{
			this._blend_src = GL10.GL_ZERO;
			this._blend_dst = GL10.GL_SRC_COLOR;
		}
		else
		if(mode == OP_SCREEN)
		{
			this._blend_src = GL10.GL_ONE_MINUS_DST_COLOR;
			this._blend_dst = GL10.GL_ONE;
		}
	}

	public void setTransform()
	{
		// Clears the transform, so vertices go to GL with only the origin offset.
		this.setTransform(null);
	}

	/**
	 * Keeps the reference, and _transform reads _trans._a on every draw, so later changes to that
	 * array show up in later draws. The matrix is applied after the origin is added.
	 */
	public void setTransform(aTransform trans)
	{
		this._trans = trans;
	}

	/**
	 * Also resets alpha to 255, unlike setAlpha, which changes alpha alone.
	 */
	public void setColor(int r, int g, int b)
	{
		this._color_r = r;
		this._color_g = g;
		this._color_b = b;
		this._color_alpha = 255;
	}

	public void setColor(int r, int g, int b, int alpha)
	{
		this._color_r = r;
		this._color_g = g;
		this._color_b = b;
		this._color_alpha = alpha;
	}

	public void setAlpha(int alpha)
	{
		this._color_alpha = alpha;
	}

	/**
	 * Untextured two-point line in the setColor color; the blend pair from setRenderMode is set
	 * again on each draw because image draws may have changed it.
	 */
	public void drawLine(int x1, int y1, int x2, int y2)
	{
		int _x1 = x1 + this._origin_x;
		int _y1 = y1 + this._origin_y;
		int _x2 = x2 + this._origin_x;
		int _y2 = y2 + this._origin_y;
		this._vertex[0] = (short)_x1;
		this._vertex[1] = (short)_y1;
		this._vertex[2] = (short)_x2;
		this._vertex[3] = (short)_y2;
		// After transforming, the buffer is cleared, refilled with the whole 32-element array and
		// rewound to 0; without the clear the put would start at the end and overflow, and without
		// the rewind GL would read from the wrong place.
		this._transform(this._vertex, 2);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		// GL_TEXTURE_2D stays enabled after any image or text draw, so untextured shapes must turn
		// it off or they would be textured with the last bound texture.
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		// Components 0 to 255 become 0.0 to 1.0, e.g. 128 gives about 0.502.
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINES, 0, 2);
	}

	public void drawLinef(float x1, float y1, float x2, float y2)
	{
		float _x1 = x1 + this._origin_xf;
		float _y1 = y1 + this._origin_yf;
		float _x2 = x2 + this._origin_xf;
		float _y2 = y2 + this._origin_yf;
		this._vertexf[0] = _x1;
		this._vertexf[1] = _y1;
		this._vertexf[2] = _x2;
		this._vertexf[3] = _y2;
		this._transform(this._vertexf, 2);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINES, 0, 2);
	}

	/**
	 * Outline through GL_LINE_LOOP with corners in order top-left, bottom-left, bottom-right,
	 * top-right, so the loop closes back to the start.
	 */
	public void drawRect(int x, int y, int width, int height)
	{
		int _x = x + this._origin_x;
		int _y = y + this._origin_y;
		this._vertex[0] = (short)_x;
		this._vertex[1] = (short)_y;
		this._vertex[2] = (short)_x;
		this._vertex[3] = (short)(_y + height);
		this._vertex[4] = (short)(_x + width);
		this._vertex[5] = (short)(_y + height);
		this._vertex[6] = (short)(_x + width);
		this._vertex[7] = (short)_y;
		this._transform(this._vertex, 4);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
	}

	public void drawRectf(float x, float y, float width, float height)
	{
		float _x = x + this._origin_xf;
		float _y = y + this._origin_yf;
		this._vertexf[0] = _x;
		this._vertexf[1] = _y;
		this._vertexf[2] = _x;
		this._vertexf[3] = _y + height;
		this._vertexf[4] = _x + width;
		this._vertexf[5] = _y + height;
		this._vertexf[6] = _x + width;
		this._vertexf[7] = _y;
		this._transform(this._vertexf, 4);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
	}

	/**
	 * Filled through GL_TRIANGLE_STRIP, which needs the zigzag order top-left, bottom-left,
	 * top-right, bottom-right so the triangles (0,1,2) and (1,2,3) cover the rectangle; the
	 * outline order from drawRect would leave part of it unfilled.
	 */
	public void fillRect(int x, int y, int width, int height)
	{
		int _x = x + this._origin_x;
		int _y = y + this._origin_y;
		this._vertex[0] = (short)_x;
		this._vertex[1] = (short)_y;
		this._vertex[2] = (short)_x;
		this._vertex[3] = (short)(_y + height);
		this._vertex[4] = (short)(_x + width);
		this._vertex[5] = (short)_y;
		this._vertex[6] = (short)(_x + width);
		this._vertex[7] = (short)(_y + height);
		this._transform(this._vertex, 4);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void fillRectf(float x, float y, float width, float height)
	{
		float _x = x + this._origin_xf;
		float _y = y + this._origin_yf;
		this._vertexf[0] = _x;
		this._vertexf[1] = _y;
		this._vertexf[2] = _x;
		this._vertexf[3] = _y + height;
		this._vertexf[4] = _x + width;
		this._vertexf[5] = _y;
		this._vertexf[6] = _x + width;
		this._vertexf[7] = _y + height;
		this._transform(this._vertexf, 4);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Fills a fan from point 0, which covers convex shapes exactly; x and y must each hold at
	 * least points values, and points above 16 overruns the 32-element _vertex array.
	 */
	public void fillPolygon(int[] x, int[] y, int points)
	{
		for(int i = 0; i < points; i++)
		{
			this._vertex[i * 2 + 0] = (short)(x[i] + this._origin_x);
			this._vertex[i * 2 + 1] = (short)(y[i] + this._origin_y);
		}
		this._transform(this._vertex, points);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, points);
	}

	public void fillPolygonf(float[] x, float[] y, int points)
	{
		for(int i = 0; i < points; i++)
		{
			this._vertexf[i * 2 + 0] = x[i] + this._origin_xf;
			this._vertexf[i * 2 + 1] = y[i] + this._origin_yf;
		}
		this._transform(this._vertexf, points);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, points);
	}

	/**
	 * Like fillPolygon but with one packed color per point; points is limited to 16 by both
	 * _vertex and the 64-entry _color array.
	 */
	public void fillPolygon(int[] x, int[] y, int[] color, int points)
	{
		for(int i = 0; i < points; i++)
		{
			this._vertex[i * 2 + 0] = (short)(x[i] + this._origin_x);
			this._vertex[i * 2 + 1] = (short)(y[i] + this._origin_y);
			// Each color is packed as ARGB: bits 16-23 red, 8-15 green, 0-7 blue, 24-31 alpha.
			// Each byte becomes 16.16 fixed point via c * 65536 / 255, so 255 gives 65536, meaning
			// 1.0, and 128 gives 32896, about 0.502.
			this._color[i * 4 + 0] = (color[i] >> 16 & 255) * 65536 / 255;
			this._color[i * 4 + 1] = (color[i] >> 8 & 255) * 65536 / 255;
			this._color[i * 4 + 2] = (color[i] & 255) * 65536 / 255;
			this._color[i * 4 + 3] = (color[i] >> 24 & 255) * 65536 / 255;
		}
		this._transform(this._vertex, points);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		((Buffer)this._ib_color).clear();
		this._ib_color.put(this._color);
		((Buffer)this._ib_color).position(0);
		// The per-vertex color array is enabled only for this draw and disabled right after it, so
		// later draws go back to the single glColor4f color.
		aGlobal._global._gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glColorPointer(4, GL10.GL_FIXED, 0, this._ib_color);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, points);
		aGlobal._global._gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Float twin of the colored fillPolygon, with the same 16-point limit and ARGB packing.
	 */
	void fillPolygonf(float[] x, float[] y, int[] color, int points)
	{
		for(int i = 0; i < points; i++)
		{
			this._vertexf[i * 2 + 0] = x[i] + this._origin_xf;
			this._vertexf[i * 2 + 1] = y[i] + this._origin_yf;
			this._color[i * 4 + 0] = (color[i] >> 16 & 255) * 65536 / 255;
			this._color[i * 4 + 1] = (color[i] >> 8 & 255) * 65536 / 255;
			this._color[i * 4 + 2] = (color[i] & 255) * 65536 / 255;
			this._color[i * 4 + 3] = (color[i] >> 24 & 255) * 65536 / 255;
		}
		this._transform(this._vertexf, points);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		((Buffer)this._ib_color).clear();
		this._ib_color.put(this._color);
		((Buffer)this._ib_color).position(0);
		aGlobal._global._gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		aGlobal._global._gl.glDisable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glColorPointer(4, GL10.GL_FIXED, 0, this._ib_color);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, points);
		aGlobal._global._gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	/**
	 * Align 0 puts the texture's top-left corner at (x, y).
	 */
	public void drawString(aTexture texture, int x, int y)
	{
		this.drawString(texture, x, y, 0);
	}

	/**
	 * Draws a whole texture, typically a rendered string, as a quad tinted by the setColor color
	 * instead of the image color, and ignores the flip mode and image color mode.
	 */
	public void drawString(aTexture texture, int x, int y, int align)
	{
		int _x = x + this._origin_x;
		int _y = y + this._origin_y;
		// The center bit is checked before the right bit, so setting both centers; the integer
		// halving means a width of 15 shifts by 7.
		if((align & 1) != 0)
		{
			_x -= texture._width / 2;
		}
		else
		if((align & 2) != 0)
		{
			_x -= texture._width;
		}
		if((align & 4) != 0)
		{
			_y -= texture._height / 2;
		}
		else
		if((align & 8) != 0)
		{
			_y -= texture._height;
		}
		this._vertex[0] = (short)_x;
		this._vertex[1] = (short)_y;
		this._vertex[2] = (short)_x;
		this._vertex[3] = (short)(_y + texture._height);
		this._vertex[4] = (short)(_x + texture._width);
		this._vertex[5] = (short)_y;
		this._vertex[6] = (short)(_x + texture._width);
		this._vertex[7] = (short)(_y + texture._height);
		this._transform(this._vertex, 4);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		// Texture corners are listed in the same strip order as the vertices so each corner maps
		// to the matching corner of the texture.
		this._texture[0] = 0;
		this._texture[1] = 0;
		this._texture[2] = 0;
		this._texture[3] = texture._height;
		this._texture[4] = texture._width;
		this._texture[5] = 0;
		this._texture[6] = texture._width;
		this._texture[7] = texture._height;
		for(int i = 0; i < 4; i++)
		{
			// Pixel coordinates become 16.16 fixed fractions of the texture's _width2/_height2,
			// e.g. width 100 in a _width2 of 128 gives 65536 * 100 / 128 = 51200, i.e. 0.78125.
			// Coordinates must stay below 32768 or 65536 * coordinate overflows int, and a zero
			// _width2 or _height2 throws ArithmeticException here since nothing guards it.
			this._texture[i * 2 + 0] = 65536 * this._texture[i * 2 + 0] / texture._width2;
			this._texture[i * 2 + 1] = 65536 * this._texture[i * 2 + 1] / texture._height2;
		}
		((Buffer)this._ib_texture).clear();
		this._ib_texture.put(this._texture);
		((Buffer)this._ib_texture).position(0);
		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		// Texts are tinted with setColor, so the default opaque black colors the texture's texels
		// black under GL_MODULATE.
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, this._ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void drawStringf(aTexture texture, float x, float y)
	{
		this.drawStringf(texture, x, y, 0);
	}

	/**
	 * Float twin of drawString; the half-size offset is still an integer division cast to float,
	 * so a width of 15 shifts by 7.0, not 7.5.
	 */
	public void drawStringf(aTexture texture, float x, float y, int align)
	{
		float _x = x + this._origin_xf;
		float _y = y + this._origin_yf;
		if((align & 1) != 0)
		{
			_x -= (float)(texture._width / 2);
		}
		else
		if((align & 2) != 0)
		{
			_x -= texture._width;
		}
		if((align & 4) != 0)
		{
			_y -= (float)(texture._height / 2);
		}
		else
		if((align & 8) != 0)
		{
			_y -= texture._height;
		}
		this._vertexf[0] = _x;
		this._vertexf[1] = _y;
		this._vertexf[2] = _x;
		this._vertexf[3] = _y + texture._height;
		this._vertexf[4] = _x + texture._width;
		this._vertexf[5] = _y;
		this._vertexf[6] = _x + texture._width;
		this._vertexf[7] = _y + texture._height;
		this._transform(this._vertexf, 4);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		this._texture[0] = 0;
		this._texture[1] = 0;
		this._texture[2] = 0;
		this._texture[3] = texture._height;
		this._texture[4] = texture._width;
		this._texture[5] = 0;
		this._texture[6] = texture._width;
		this._texture[7] = texture._height;
		for(int i = 0; i < 4; i++)
		{
			this._texture[i * 2 + 0] = 65536 * this._texture[i * 2 + 0] / texture._width2;
			this._texture[i * 2 + 1] = 65536 * this._texture[i * 2 + 1] / texture._height2;
		}
		((Buffer)this._ib_texture).clear();
		this._ib_texture.put(this._texture);
		((Buffer)this._ib_texture).position(0);
		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);
		aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
		aGlobal._global._gl.glColor4f(this._color_r / 255.0f, this._color_g / 255.0f, this._color_b / 255.0f, this._color_alpha / 255.0f);
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, this._ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Image tint used by drawImage and the other image draws; the three-argument form resets alpha
	 * to 255.
	 */
	public void setImageColor(int r, int g, int b)
	{
		this._image_r = r;
		this._image_g = g;
		this._image_b = b;
		this._image_alpha = 255;
	}

	public void setImageColor(int r, int g, int b, int alpha)
	{
		this._image_r = r;
		this._image_g = g;
		this._image_b = b;
		this._image_alpha = alpha;
	}

	public void setImageAlpha(int alpha)
	{
		this._image_alpha = alpha;
	}

	/**
	 * MODE_ADD makes the image draws use GL_ADD for that one draw, so the tint is added to texel
	 * colors instead of multiplied; any other value keeps modulation.
	 */
	public void setImageColorMode(int mode)
	{
		this._image_mode = mode;
	}

	/**
	 * Sticky until changed, so a flip set for one sprite also applies to every later drawImage and
	 * drawScaledImage call.
	 */
	public void setFlipMode(int mode)
	{
		this._flip_mode = mode;
	}

	/**
	 * Draws the whole texture at its own size with no scaling.
	 */
	public void drawImage(aTexture texture, int x, int y)
	{
		this.drawScaledImage(texture, x, y, texture._width, texture._height, 0, 0, texture._width, texture._height);
	}

	public void drawImagef(aTexture texture, float x, float y)
	{
		this.drawScaledImagef(texture, x, y, texture._width, texture._height, 0, 0, texture._width, texture._height);
	}

	/**
	 * Draws the sub-rectangle (rect_x, rect_y, rect_w, rect_h) of the texture, measured in texture
	 * pixels, at its own size.
	 */
	public void drawImage(aTexture texture, int x, int y, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		this.drawScaledImage(texture, x, y, rect_w, rect_h, rect_x, rect_y, rect_w, rect_h);
	}

	public void drawImagef(aTexture texture, float x, float y, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		this.drawScaledImagef(texture, x, y, rect_w, rect_h, rect_x, rect_y, rect_w, rect_h);
	}

	/**
	 * rect is read as {x, y, width, height}.
	 */
	public void drawImage(aTexture texture, int x, int y, int[] rect)
	{
		this.drawScaledImage(texture, x, y, rect[2], rect[3], rect[0], rect[1], rect[2], rect[3]);
	}

	/**
	 * Uses the sub-rectangle stored at texture._rect[index]; an index outside that array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void drawImage(aTexture texture, int x, int y, int index)
	{
		this.drawScaledImage(texture, x, y, texture._rect[index].width, texture._rect[index].height, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	public void drawImagef(aTexture texture, float x, float y, int index)
	{
		this.drawScaledImagef(texture, x, y, texture._rect[index].width, texture._rect[index].height, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	/**
	 * Stretches the whole texture to width x height.
	 */
	public void drawScaledImage(aTexture texture, int x, int y, int width, int height)
	{
		this.drawScaledImage(texture, x, y, width, height, 0, 0, texture._width, texture._height);
	}

	public void drawScaledImagef(aTexture texture, float x, float y, float width, float height)
	{
		this.drawScaledImagef(texture, x, y, width, height, 0, 0, texture._width, texture._height);
	}

	/**
	 * Core of every integer drawImage call: builds a destination quad in strip order according to
	 * the flip mode, pairs it with the source rectangle in fixed texture order, and draws it with
	 * the image tint.
	 */
	public void drawScaledImage(aTexture texture, int x, int y, int width, int height, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		int _x = x + this._origin_x;
		int _y = y + this._origin_y;
		// The texture coordinates below are always source top-left, bottom-left, top-right,
		// bottom-right, so each flip mode only reorders the destination corners; here left and
		// right are swapped, mirroring the image horizontally.
		if(this._flip_mode == FLIP_HORIZONTAL)
		{
			this._vertex[0] = (short)(_x + width);
			this._vertex[1] = (short)_y;
			this._vertex[2] = (short)(_x + width);
			this._vertex[3] = (short)(_y + height);
			this._vertex[4] = (short)_x;
			this._vertex[5] = (short)_y;
			this._vertex[6] = (short)_x;
			this._vertex[7] = (short)(_y + height);
		}
		else
		if(this._flip_mode == FLIP_VERTICAL)
		{
			this._vertex[0] = (short)_x;
			this._vertex[1] = (short)(_y + height);
			this._vertex[2] = (short)_x;
			this._vertex[3] = (short)_y;
			this._vertex[4] = (short)(_x + width);
			this._vertex[5] = (short)(_y + height);
			this._vertex[6] = (short)(_x + width);
			this._vertex[7] = (short)_y;
		}
		else
		if(this._flip_mode == FLIP_ROTATE)
		{
			this._vertex[0] = (short)(_x + width);
			this._vertex[1] = (short)(_y + height);
			this._vertex[2] = (short)(_x + width);
			this._vertex[3] = (short)_y;
			this._vertex[4] = (short)_x;
			this._vertex[5] = (short)(_y + height);
			this._vertex[6] = (short)_x;
			this._vertex[7] = (short)_y;
		}
		else
		if(this._flip_mode == FLIP_ROTATE_LEFT)
		{
			this._vertex[0] = (short)_x;
			this._vertex[1] = (short)(_y + width);
			this._vertex[2] = (short)(_x + height);
			this._vertex[3] = (short)(_y + width);
			this._vertex[4] = (short)_x;
			this._vertex[5] = (short)_y;
			this._vertex[6] = (short)(_x + height);
			this._vertex[7] = (short)_y;
		}
		else
		if(this._flip_mode == FLIP_ROTATE_RIGHT)
		{
			this._vertex[0] = (short)(_x + height);
			this._vertex[1] = (short)_y;
			this._vertex[2] = (short)_x;
			this._vertex[3] = (short)_y;
			this._vertex[4] = (short)(_x + height);
			this._vertex[5] = (short)(_y + width);
			this._vertex[6] = (short)_x;
			this._vertex[7] = (short)(_y + width);
		}
		else
		{
			this._vertex[0] = (short)_x;
			this._vertex[1] = (short)_y;
			this._vertex[2] = (short)_x;
			this._vertex[3] = (short)(_y + height);
			this._vertex[4] = (short)(_x + width);
			this._vertex[5] = (short)_y;
			this._vertex[6] = (short)(_x + width);
			this._vertex[7] = (short)(_y + height);
		}
		this._transform(this._vertex, 4);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		// Source corners in pixels, in the same top-left, bottom-left, top-right, bottom-right
		// order as the unflipped destination quad.
		this._texture[0] = rect_x;
		this._texture[1] = rect_y;
		this._texture[2] = rect_x;
		this._texture[3] = (int)(rect_y + rect_h);
		this._texture[4] = (int)(rect_x + rect_w);
		this._texture[5] = rect_y;
		this._texture[6] = (int)(rect_x + rect_w);
		this._texture[7] = (int)(rect_y + rect_h);
		// Entries not yet scaled when an exception is thrown stay in pixels and are still sent to
		// GL as fixed-point values.
		try
		{
			for(int i = 0; i < 4; i++)
			{
				this._texture[i * 2 + 0] = 65536 * this._texture[i * 2 + 0] / texture._width2;
				this._texture[i * 2 + 1] = 65536 * this._texture[i * 2 + 1] / texture._height2;
			}
		}
		catch(Exception e)
		{
			// a zero-sized texture stops the normalisation; drawing goes on
		}
		((Buffer)this._ib_texture).clear();
		this._ib_texture.put(this._texture);
		((Buffer)this._ib_texture).position(0);
		// GL_ADD is set only around this one draw; the closing block restores GL_MODULATE so
		// shapes and text keep their multiplied tint.
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_ADD);
		}
		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);
		// For plain alpha blending the tint is premultiplied by alpha and the source factor
		// becomes GL_ONE: r=255 with alpha 128 gives 255 * 128 / 255 / 255, about 0.502, and alpha
		// 0.502. This matches ordinary alpha blending for textures whose colors are premultiplied
		// by their alpha; other blend modes use the pair and tint unchanged.
		if(this._blend_src == GL10.GL_SRC_ALPHA && this._blend_dst == GL10.GL_ONE_MINUS_SRC_ALPHA)
		{
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((float)(this._image_r * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_g * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_b * this._image_alpha) / 255.0f / 255.0f, this._image_alpha / 255.0f);
		}
		else
		{
			aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
			aGlobal._global._gl.glColor4f(this._image_r / 255.0f, this._image_g / 255.0f, this._image_b / 255.0f, this._image_alpha / 255.0f);
		}
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, this._ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}

	/**
	 * Float twin of drawScaledImage with the same flip handling; only the vertex positions are
	 * float, while the source rectangle stays in integer texture pixels.
	 */
	public void drawScaledImagef(aTexture texture, float x, float y, float width, float height, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		float _x = x + this._origin_xf;
		float _y = y + this._origin_yf;
		if(this._flip_mode == FLIP_HORIZONTAL)
		{
			this._vertexf[0] = _x + width;
			this._vertexf[1] = _y;
			this._vertexf[2] = _x + width;
			this._vertexf[3] = _y + height;
			this._vertexf[4] = _x;
			this._vertexf[5] = _y;
			this._vertexf[6] = _x;
			this._vertexf[7] = _y + height;
		}
		else
		if(this._flip_mode == FLIP_VERTICAL)
		{
			this._vertexf[0] = _x;
			this._vertexf[1] = _y + height;
			this._vertexf[2] = _x;
			this._vertexf[3] = _y;
			this._vertexf[4] = _x + width;
			this._vertexf[5] = _y + height;
			this._vertexf[6] = _x + width;
			this._vertexf[7] = _y;
		}
		else
		if(this._flip_mode == FLIP_ROTATE)
		{
			this._vertexf[0] = _x + width;
			this._vertexf[1] = _y + height;
			this._vertexf[2] = _x + width;
			this._vertexf[3] = _y;
			this._vertexf[4] = _x;
			this._vertexf[5] = _y + height;
			this._vertexf[6] = _x;
			this._vertexf[7] = _y;
		}
		else
		if(this._flip_mode == FLIP_ROTATE_LEFT)
		{
			this._vertexf[0] = _x;
			this._vertexf[1] = _y + width;
			this._vertexf[2] = _x + height;
			this._vertexf[3] = _y + width;
			this._vertexf[4] = _x;
			this._vertexf[5] = _y;
			this._vertexf[6] = _x + height;
			this._vertexf[7] = _y;
		}
		else
		if(this._flip_mode == FLIP_ROTATE_RIGHT)
		{
			this._vertexf[0] = _x + height;
			this._vertexf[1] = _y;
			this._vertexf[2] = _x;
			this._vertexf[3] = _y;
			this._vertexf[4] = _x + height;
			this._vertexf[5] = _y + width;
			this._vertexf[6] = _x;
			this._vertexf[7] = _y + width;
		}
		else
		{
			this._vertexf[0] = _x;
			this._vertexf[1] = _y;
			this._vertexf[2] = _x;
			this._vertexf[3] = _y + height;
			this._vertexf[4] = _x + width;
			this._vertexf[5] = _y;
			this._vertexf[6] = _x + width;
			this._vertexf[7] = _y + height;
		}
		this._transform(this._vertexf, 4);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		this._texture[0] = rect_x;
		this._texture[1] = rect_y;
		this._texture[2] = rect_x;
		this._texture[3] = (int)(rect_y + rect_h);
		this._texture[4] = (int)(rect_x + rect_w);
		this._texture[5] = rect_y;
		this._texture[6] = (int)(rect_x + rect_w);
		this._texture[7] = (int)(rect_y + rect_h);
		// A zero _width2 or _height2 skips scaling altogether, leaving all eight coordinates in
		// pixels, instead of relying on the exception the integer version catches.
		if(texture._width2 != 0 && texture._height2 != 0)
		{
			for(int i = 0; i < 4; i++)
			{
				this._texture[i * 2 + 0] = 65536 * this._texture[i * 2 + 0] / texture._width2;
				this._texture[i * 2 + 1] = 65536 * this._texture[i * 2 + 1] / texture._height2;
			}
		}
		((Buffer)this._ib_texture).clear();
		this._ib_texture.put(this._texture);
		((Buffer)this._ib_texture).position(0);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_ADD);
		}
		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);
		if(this._blend_src == GL10.GL_SRC_ALPHA && this._blend_dst == GL10.GL_ONE_MINUS_SRC_ALPHA)
		{
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((float)(this._image_r * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_g * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_b * this._image_alpha) / 255.0f / 255.0f, this._image_alpha / 255.0f);
		}
		else
		{
			aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
			aGlobal._global._gl.glColor4f(this._image_r / 255.0f, this._image_g / 255.0f, this._image_b / 255.0f, this._image_alpha / 255.0f);
		}
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, this._ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}

	public void drawScaledImage(aTexture texture, int x, int y, int width, int height, int[] rect)
	{
		this.drawScaledImage(texture, x, y, width, height, rect[0], rect[1], rect[2], rect[3]);
	}

	public void drawScaledImage(aTexture texture, int x, int y, int width, int height, int index)
	{
		this.drawScaledImage(texture, x, y, width, height, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	public void drawScaledImagef(aTexture texture, float x, float y, float width, float height, int index)
	{
		this.drawScaledImagef(texture, x, y, width, height, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	/**
	 * Scales a frame about the center of its width x height box: with width 100 and scale 0.5 the
	 * frame is drawn 50 wide starting at x + 25, so it shrinks toward the middle.
	 */
	public void drawScaledAnimationImage(aTexture texture, int x, int y, int width, int height, int index, float scale)
	{
		this.drawScaledImagef(texture, (float)(x + (width - width * scale) / 2.0f), (float)(y + (height - height * scale) / 2.0f), (float)(width * scale), (float)(height * scale), texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	/**
	 * Maps the whole texture onto an arbitrary quadrilateral.
	 */
	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4)
	{
		this.drawTransformedImage(texture, x1, y1, x2, y2, x3, y3, x4, y4, 0, 0, texture._width, texture._height);
	}

	/**
	 * Same name as the integer overload but takes floats and forwards to drawTransformedImagef;
	 * integer arguments select the integer overload.
	 */
	public void drawTransformedImage(aTexture texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
	{
		this.drawTransformedImagef(texture, x1, y1, x2, y2, x3, y3, x4, y4, 0, 0, texture._width, texture._height);
	}

	/**
	 * Corners are given around the quad: (x1,y1) receives the source top-left, (x2,y2)
	 * bottom-left, (x3,y3) bottom-right and (x4,y4) top-right. The flip mode is not applied, and
	 * the rotated draws reach GL through this method.
	 */
	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		int _x1 = x1 + this._origin_x;
		int _y1 = y1 + this._origin_y;
		int _x2 = x2 + this._origin_x;
		int _y2 = y2 + this._origin_y;
		int _x3 = x3 + this._origin_x;
		int _y3 = y3 + this._origin_y;
		int _x4 = x4 + this._origin_x;
		int _y4 = y4 + this._origin_y;
		this._vertex[0] = (short)_x1;
		this._vertex[1] = (short)_y1;
		this._vertex[2] = (short)_x2;
		this._vertex[3] = (short)_y2;
		// Corners 4 and 3 are stored in that order because the triangle strip needs top-left,
		// bottom-left, top-right, bottom-right to match the texture coordinates.
		this._vertex[4] = (short)_x4;
		this._vertex[5] = (short)_y4;
		this._vertex[6] = (short)_x3;
		this._vertex[7] = (short)_y3;
		this._transform(this._vertex, 4);
		((Buffer)this._sb_vertex).clear();
		this._sb_vertex.put(this._vertex);
		((Buffer)this._sb_vertex).position(0);
		this._texture[0] = rect_x;
		this._texture[1] = rect_y;
		this._texture[2] = rect_x;
		this._texture[3] = (int)(rect_y + rect_h);
		this._texture[4] = (int)(rect_x + rect_w);
		this._texture[5] = rect_y;
		this._texture[6] = (int)(rect_x + rect_w);
		this._texture[7] = (int)(rect_y + rect_h);
		// No zero check here, so a zero _width2 or _height2 throws ArithmeticException before
		// anything is drawn.
		for(int i = 0; i < 4; i++)
		{
			this._texture[i * 2 + 0] = 65536 * this._texture[i * 2 + 0] / texture._width2;
			this._texture[i * 2 + 1] = 65536 * this._texture[i * 2 + 1] / texture._height2;
		}
		((Buffer)this._ib_texture).clear();
		this._ib_texture.put(this._texture);
		((Buffer)this._ib_texture).position(0);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_ADD);
		}
		// The blending and tint logic is the same as in drawScaledImage, including the temporary
		// GL_ADD mode.
		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);
		if(this._blend_src == GL10.GL_SRC_ALPHA && this._blend_dst == GL10.GL_ONE_MINUS_SRC_ALPHA)
		{
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((float)(this._image_r * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_g * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_b * this._image_alpha) / 255.0f / 255.0f, this._image_alpha / 255.0f);
		}
		else
		{
			aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
			aGlobal._global._gl.glColor4f(this._image_r / 255.0f, this._image_g / 255.0f, this._image_b / 255.0f, this._image_alpha / 255.0f);
		}
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_SHORT, 0, this._sb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, this._ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}

	/**
	 * Float twin of drawTransformedImage with the same corner order and the same unguarded
	 * division.
	 */
	public void drawTransformedImagef(aTexture texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		float _x1 = x1 + this._origin_xf;
		float _y1 = y1 + this._origin_yf;
		float _x2 = x2 + this._origin_xf;
		float _y2 = y2 + this._origin_yf;
		float _x3 = x3 + this._origin_xf;
		float _y3 = y3 + this._origin_yf;
		float _x4 = x4 + this._origin_xf;
		float _y4 = y4 + this._origin_yf;
		this._vertexf[0] = _x1;
		this._vertexf[1] = _y1;
		this._vertexf[2] = _x2;
		this._vertexf[3] = _y2;
		this._vertexf[4] = _x4;
		this._vertexf[5] = _y4;
		this._vertexf[6] = _x3;
		this._vertexf[7] = _y3;
		this._transform(this._vertexf, 4);
		((Buffer)this._fb_vertex).clear();
		this._fb_vertex.put(this._vertexf);
		((Buffer)this._fb_vertex).position(0);
		this._texture[0] = rect_x;
		this._texture[1] = rect_y;
		this._texture[2] = rect_x;
		this._texture[3] = (int)(rect_y + rect_h);
		this._texture[4] = (int)(rect_x + rect_w);
		this._texture[5] = rect_y;
		this._texture[6] = (int)(rect_x + rect_w);
		this._texture[7] = (int)(rect_y + rect_h);
		for(int i = 0; i < 4; i++)
		{
			this._texture[i * 2 + 0] = 65536 * this._texture[i * 2 + 0] / texture._width2;
			this._texture[i * 2 + 1] = 65536 * this._texture[i * 2 + 1] / texture._height2;
		}
		((Buffer)this._ib_texture).clear();
		this._ib_texture.put(this._texture);
		((Buffer)this._ib_texture).position(0);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_ADD);
		}
		aGlobal._global._gl.glEnable(GL10.GL_TEXTURE_2D);
		if(this._blend_src == GL10.GL_SRC_ALPHA && this._blend_dst == GL10.GL_ONE_MINUS_SRC_ALPHA)
		{
			aGlobal._global._gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			aGlobal._global._gl.glColor4f((float)(this._image_r * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_g * this._image_alpha) / 255.0f / 255.0f, (float)(this._image_b * this._image_alpha) / 255.0f / 255.0f, this._image_alpha / 255.0f);
		}
		else
		{
			aGlobal._global._gl.glBlendFunc(this._blend_src, this._blend_dst);
			aGlobal._global._gl.glColor4f(this._image_r / 255.0f, this._image_g / 255.0f, this._image_b / 255.0f, this._image_alpha / 255.0f);
		}
		aGlobal._global._gl.glBindTexture(GL10.GL_TEXTURE_2D, texture._name);
		aGlobal._global._gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this._fb_vertex);
		aGlobal._global._gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, this._ib_texture);
		aGlobal._global._gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		if(this._image_mode == MODE_ADD)
		{
			aGlobal._global._gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		}
	}

	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int[] rect)
	{
		this.drawTransformedImage(texture, x1, y1, x2, y2, x3, y3, x4, y4, rect[0], rect[1], rect[2], rect[3]);
	}

	public void drawTransformedImage(aTexture texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int index)
	{
		this.drawTransformedImage(texture, x1, y1, x2, y2, x3, y3, x4, y4, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	public void drawTransformedImagef(aTexture texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int index)
	{
		this.drawTransformedImagef(texture, x1, y1, x2, y2, x3, y3, x4, y4, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	/**
	 * Draws the whole texture at its own size, turned by r about a pivot chosen by rx, ry and
	 * rpos.
	 */
	public void drawRotatedImage(aTexture texture, int x, int y, int pos, int rx, int ry, int rpos, float r)
	{
		this.drawRotatedScaledImage(texture, x, y, texture._width, texture._height, pos, rx, ry, rpos, r, 0, 0, texture._width, texture._height);
	}

	public void drawRotatedImagef(aTexture texture, float x, float y, int pos, int rx, int ry, int rpos, float r)
	{
		this.drawRotatedScaledImagef(texture, x, y, texture._width, texture._height, pos, rx, ry, rpos, r, 0, 0, texture._width, texture._height);
	}

	public void drawRotatedImage(aTexture texture, int x, int y, int pos, int rx, int ry, int rpos, float r, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		this.drawRotatedScaledImage(texture, x, y, rect_w, rect_h, pos, rx, ry, rpos, r, rect_x, rect_y, rect_w, rect_h);
	}

	public void drawRotatedImagef(aTexture texture, float x, float y, int pos, int rx, int ry, int rpos, float r, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		this.drawRotatedScaledImagef(texture, x, y, rect_w, rect_h, pos, rx, ry, rpos, r, rect_x, rect_y, rect_w, rect_h);
	}

	public void drawRotatedImage(aTexture texture, int x, int y, int pos, int rx, int ry, int rpos, float r, int[] rect)
	{
		this.drawRotatedScaledImage(texture, x, y, rect[2], rect[3], pos, rx, ry, rpos, r, rect[0], rect[1], rect[2], rect[3]);
	}

	public void drawRotatedImage(aTexture texture, int x, int y, int pos, int rx, int ry, int rpos, float r, int index)
	{
		this.drawRotatedScaledImage(texture, x, y, texture._rect[index].width, texture._rect[index].height, pos, rx, ry, rpos, r, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	public void drawRotatedImagef(aTexture texture, float x, float y, int pos, int rx, int ry, int rpos, float r, int index)
	{
		this.drawRotatedScaledImagef(texture, x, y, texture._rect[index].width, texture._rect[index].height, pos, rx, ry, rpos, r, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	/**
	 * Stretches the whole texture to width x height before rotating it.
	 */
	public void drawRotatedScaledImage(aTexture texture, int x, int y, int width, int height, int pos, int rx, int ry, int rpos, float r)
	{
		this.drawRotatedScaledImage(texture, x, y, width, height, pos, rx, ry, rpos, r, 0, 0, texture._width, texture._height);
	}

	public void drawRotatedScaledImagef(aTexture texture, float x, float y, float width, float height, int pos, int rx, int ry, int rpos, float r)
	{
		this.drawRotatedScaledImagef(texture, x, y, width, height, pos, rx, ry, rpos, r, 0, 0, texture._width, texture._height);
	}

	/**
	 * Places a width x height box at (x, y) according to pos, finds the pivot, turns the four box
	 * corners about it by r, and passes them in 1, 2, 3, 4 order to drawTransformedImage.
	 */
	public void drawRotatedScaledImage(aTexture texture, int x, int y, int width, int height, int pos, int rx, int ry, int rpos, float r, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		int x1;
		int y1;
		// The center bit is tested before the right bit, so setting both centers the box on x; the
		// same holds for middle before bottom on y.
		if((pos & POS_CENTER) != 0)
		{
			x1 = x - width / 2 + this._origin_x;
		}
		else
		if((pos & POS_RIGHT) != 0)
		{
			x1 = x - width + this._origin_x;
		}
		else
		{
			x1 = x + this._origin_x;
		}
		if((pos & VPOS_MIDDLE) != 0)
		{
			y1 = y - height / 2 + this._origin_y;
		}
		else
		if((pos & VPOS_BOTTOM) != 0)
		{
			y1 = y - height + this._origin_y;
		}
		else
		{
			y1 = y + this._origin_y;
		}
		int cx;
		int cy;
		// With SCREEN_ORIGIN the pivot is (rx, ry) shifted only by the origin; otherwise rpos
		// picks a point of the placed box, left or center or right and top or middle or bottom,
		// and rx, ry offset it from there.
		if((rpos & SCREEN_ORIGIN) != 0)
		{
			cx = rx + this._origin_x;
			cy = ry + this._origin_y;
		}
		else
		{
			if((rpos & POS_CENTER) != 0)
			{
				cx = x1 + width / 2 + rx;
			}
			else
			if((rpos & POS_RIGHT) != 0)
			{
				cx = x1 + width + rx;
			}
			else
			{
				cx = x1 + rx;
			}
			if((rpos & VPOS_MIDDLE) != 0)
			{
				cy = y1 + height / 2 + ry;
			}
			else
			if((rpos & VPOS_BOTTOM) != 0)
			{
				cy = y1 + height + ry;
			}
			else
			{
				cy = y1 + ry;
			}
		}
		// Corners relative to the pivot in the order top-left, bottom-left, bottom-right,
		// top-right, which is the corner order drawTransformedImage expects.
		int _x1 = x1 - cx;
		int _y1 = y1 - cy;
		int _x2 = _x1;
		int _y2 = _y1 + height;
		int _x4 = _x1 + width;
		int _y4 = _y1;
		int _x3 = _x4;
		int _y3 = _y2;
		// After negation the formulas work out to x' = x*cos r - y*sin r and y' = x*sin r + y*cos
		// r, a standard rotation that on the y-down screen is clockwise for positive r in the
		// angle unit of aMath. When sin r is 1 and cos r is 0, the corner at (-50,-25) from the
		// pivot moves to (25,-50).
		r = (float)(-r);
		int __x1 = (int)(_x1 * aMath.cos(r) + _y1 * aMath.sin(r) + cx);
		int __y1 = (int)((float)(-_x1) * aMath.sin(r) + _y1 * aMath.cos(r) + cy);
		int __x2 = (int)(_x2 * aMath.cos(r) + _y2 * aMath.sin(r) + cx);
		int __y2 = (int)((float)(-_x2) * aMath.sin(r) + _y2 * aMath.cos(r) + cy);
		int __x3 = (int)(_x3 * aMath.cos(r) + _y3 * aMath.sin(r) + cx);
		int __y3 = (int)((float)(-_x3) * aMath.sin(r) + _y3 * aMath.cos(r) + cy);
		int __x4 = (int)(_x4 * aMath.cos(r) + _y4 * aMath.sin(r) + cx);
		int __y4 = (int)((float)(-_x4) * aMath.sin(r) + _y4 * aMath.cos(r) + cy);
		// Each corner is truncated to int before drawing, so small rotations can shift edges by up
		// to one unit; the float version keeps them exact.
		this.drawTransformedImage(texture, __x1, __y1, __x2, __y2, __x3, __y3, __x4, __y4, rect_x, rect_y, rect_w, rect_h);
	}

	/**
	 * Float twin of drawRotatedScaledImage with the same pos, rpos and rotation rules; the
	 * halvings here are exact, so odd sizes center on half units.
	 */
	public void drawRotatedScaledImagef(aTexture texture, float x, float y, float width, float height, int pos, int rx, int ry, int rpos, float r, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		float x1;
		float y1;
		if((pos & POS_CENTER) != 0)
		{
			x1 = x - width / 2.0f + this._origin_xf;
		}
		else
		if((pos & POS_RIGHT) != 0)
		{
			x1 = x - width + this._origin_xf;
		}
		else
		{
			x1 = x + this._origin_xf;
		}
		if((pos & VPOS_MIDDLE) != 0)
		{
			y1 = y - height / 2.0f + this._origin_yf;
		}
		else
		if((pos & VPOS_BOTTOM) != 0)
		{
			y1 = y - height + this._origin_yf;
		}
		else
		{
			y1 = y + this._origin_yf;
		}
		float cx;
		float cy;
		if((rpos & SCREEN_ORIGIN) != 0)
		{
			cx = this._origin_xf + rx;
			cy = this._origin_yf + ry;
		}
		else
		{
			if((rpos & POS_CENTER) != 0)
			{
				cx = x1 + width / 2.0f + rx;
			}
			else
			if((rpos & POS_RIGHT) != 0)
			{
				cx = x1 + width + rx;
			}
			else
			{
				cx = x1 + rx;
			}
			if((rpos & VPOS_MIDDLE) != 0)
			{
				cy = y1 + height / 2.0f + ry;
			}
			else
			if((rpos & VPOS_BOTTOM) != 0)
			{
				cy = y1 + height + ry;
			}
			else
			{
				cy = y1 + ry;
			}
		}
		float _x1 = x1 - cx;
		float _y1 = y1 - cy;
		float _x2 = _x1;
		float _y2 = _y1 + height;
		float _x4 = _x1 + width;
		float _y4 = _y1;
		float _x3 = _x4;
		float _y3 = _y2;
		r = -r;
		float __x1 = _x1 * aMath.cos(r) + _y1 * aMath.sin(r) + cx;
		float __y1 = -_x1 * aMath.sin(r) + _y1 * aMath.cos(r) + cy;
		float __x2 = _x2 * aMath.cos(r) + _y2 * aMath.sin(r) + cx;
		float __y2 = -_x2 * aMath.sin(r) + _y2 * aMath.cos(r) + cy;
		float __x3 = _x3 * aMath.cos(r) + _y3 * aMath.sin(r) + cx;
		float __y3 = -_x3 * aMath.sin(r) + _y3 * aMath.cos(r) + cy;
		float __x4 = _x4 * aMath.cos(r) + _y4 * aMath.sin(r) + cx;
		float __y4 = -_x4 * aMath.sin(r) + _y4 * aMath.cos(r) + cy;
		this.drawTransformedImagef(texture, __x1, __y1, __x2, __y2, __x3, __y3, __x4, __y4, rect_x, rect_y, rect_w, rect_h);
	}

	public void drawRotatedScaledImage(aTexture texture, int x, int y, int width, int height, int pos, int rx, int ry, int rpos, float r, int[] rect)
	{
		this.drawRotatedScaledImage(texture, x, y, width, height, pos, rx, ry, rpos, r, rect[0], rect[1], rect[2], rect[3]);
	}

	public void drawRotatedScaledImage(aTexture texture, int x, int y, int width, int height, int pos, int rx, int ry, int rpos, float r, int index)
	{
		this.drawRotatedScaledImage(texture, x, y, width, height, pos, rx, ry, rpos, r, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	public void drawRotatedScaledImagef(aTexture texture, float x, float y, float width, float height, int pos, int rx, int ry, int rpos, float r, int index)
	{
		this.drawRotatedScaledImagef(texture, x, y, width, height, pos, rx, ry, rpos, r, texture._rect[index].x, texture._rect[index].y, texture._rect[index].width, texture._rect[index].height);
	}

	/**
	 * aModel.draw may change the blend pair and image alpha; they are saved and restored around
	 * it, while other state such as origin, colors, flip mode and transform is not restored.
	 */
	public void drawModel(aModel model, int x, int y)
	{
		int blend_src = this._blend_src;
		int blend_dst = this._blend_dst;
		int image_alpha = this._image_alpha;
		model.draw(this, x, y);
		this._blend_src = blend_src;
		this._blend_dst = blend_dst;
		this._image_alpha = image_alpha;
	}

	/**
	 * Same save and restore; offset and length are passed through to the model unchanged.
	 */
	public void drawModel(aModel model, int x, int y, int offset, int length)
	{
		int blend_src = this._blend_src;
		int blend_dst = this._blend_dst;
		int image_alpha = this._image_alpha;
		model.draw(this, x, y, offset, length);
		this._blend_src = blend_src;
		this._blend_dst = blend_dst;
		this._image_alpha = image_alpha;
	}

	public void invertRect(int x, int y, int width, int height)
	{
	}

	public void invertRectf(float x, float y, float width, float height)
	{
	}

	/**
	 * Single shared instance set by createInstance.
	 */
	static aGraphics _g = null;
	/**
	 * Scratch vertex arrays reused by every draw, holding up to 16 xy pairs; the whole array is
	 * copied to the buffer each time, but GL reads only the counted pairs.
	 */
	short[] _vertex = new short[32];
	float[] _vertexf = new float[32];
	/**
	 * Up to 16 RGBA colors in 16.16 fixed point, used only by the colored fillPolygon calls.
	 */
	int[] _color = new int[64];
	/**
	 * Four uv pairs in 16.16 fixed point, rebuilt by each textured draw.
	 */
	int[] _texture = new int[8];
	/**
	 * Direct mirrors of the scratch arrays, created by init and refilled before each glDrawArrays.
	 */
	ShortBuffer _sb_vertex;
	FloatBuffer _fb_vertex;
	IntBuffer _ib_color;
	IntBuffer _ib_texture;
	/**
	 * Optional affine matrix applied by _transform; null means none.
	 */
	aTransform _trans;
	/**
	 * Drawing origin added to every coordinate; the int pair serves integer methods and the float
	 * pair serves f methods.
	 */
	int _origin_x;
	int _origin_y;
	float _origin_xf;
	float _origin_yf;
	/**
	 * GL blend factors chosen by setRenderMode; image draws may replace them for one draw without
	 * storing the change.
	 */
	int _blend_src;
	int _blend_dst;
	/**
	 * Tint for shapes and text, 0 to 255 per component.
	 */
	int _color_r;
	int _color_g;
	int _color_b;
	int _color_alpha;
	/**
	 * Scale passed to the last begin, 100 meaning one unit per drawable pixel.
	 */
	float _coordinate_scale;
	/**
	 * MODE_MUL or MODE_ADD; selects the texture environment for image draws.
	 */
	int _image_mode;
	/**
	 * Tint for image draws, 0 to 255 per component.
	 */
	int _image_r;
	int _image_g;
	int _image_b;
	int _image_alpha;
	/**
	 * One of the FLIP constants; 0 by default, which draws images unflipped.
	 */
	int _flip_mode;
}
