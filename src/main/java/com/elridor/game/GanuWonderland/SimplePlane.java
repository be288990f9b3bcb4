/*
 * Builds a two-triangle quad centred on the origin and keeps its size for callers that need
 * picture dimensions, such as Level and Player. Every draw variant goes through drawRotetScal,
 * which wraps Mesh.draw in a pushed matrix.
 */
package com.elridor.game.GanuWonderland;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad from -width/2..width/2 by -height/2..height/2 in world units, drawn at a position with
 * an optional rotation (degrees about z) and scale.
 */
public class SimplePlane extends Mesh {

	private final float mWidth, mHeight;

	public SimplePlane(float width, float height) {
		mWidth = width;
		mHeight = height;
		float w = width / 2, h = height / 2;
		setVertices(new float[] { -w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0 });
		// Both triangles, (0,1,2) and (1,3,2), run counter-clockwise, which Mesh.draw treats as
		// front facing. Reversing either one would get it culled.
		setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
		// Bitmap row 0 is the top of the picture.
		setTextureCoordinates(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}

	public float width() {
		return mWidth;
	}

	public float Height() {
		return mHeight;
	}

	public void drawPos(GL10 gl, float x, float y) {
		drawRotetScal(gl, 1, 1, 0, x, y);
	}

	public void drawRotet(GL10 gl, float angle, float x, float y) {
		drawRotetScal(gl, 1, 1, angle, x, y);
	}

	public void drawScal(GL10 gl, float sx, float sy, float x, float y) {
		drawRotetScal(gl, sx, sy, 0, x, y);
	}

	public void drawRotetScal(GL10 gl, float sx, float sy, float angle, float x, float y) {
		// The order is translate, rotate, then scale: the quad is scaled and turned about its own
		// centre before it is moved to (x, y). The push and pop keep the change from leaking into
		// later draws.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glScalef(sx, sy, 1);
		draw(gl);
		gl.glPopMatrix();
	}

	// Draws at half opacity.
	public void drawTransprent(GL10 gl, float x, float y) {
		gl.glColor4f(1, 1, 1, 0.5f);
		drawPos(gl, x, y);
		// The colour goes back to opaque white; otherwise every later draw would stay half
		// transparent.
		gl.glColor4f(1, 1, 1, 1);
	}
}
