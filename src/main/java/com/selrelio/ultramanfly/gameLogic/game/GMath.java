/*
 * Static 2D geometry helpers for scene2d actors: the angle between two points, mapping a local
 * rectangle or point into parent coordinates, segment intersection, and parsing string arrays into
 * numbers. Many methods write into shared static arrays (rect, point and the toParentRect scratch
 * arrays) and return them. A result must therefore be read or copied before the next call, and
 * calls from several threads would share these buffers.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;

public class GMath {

    /**
     * Angle in degrees, in the range [0, 360), from point 1 to point 2, growing clockwise when y
     * points up. For example, (0,0) to (1,0) gives 0, to (0,-1) gives 90, and to (0,1) gives
     * acos(0)=90, turned into 270 because y > 0.
     */
    public static float getDegree(float x1, float y1, float x2, float y2) {
        // Coincident points would divide 0 by 0 and give NaN, so they return 0 instead.
        if (x1 == x2 && y1 == y2) {
            return 0;
        }
        float x = x2 - x1;
        float y = y2 - y1;
        float degree = (float) Math.acos(x / (float) Math.sqrt(x * x + y * y));
        degree *= MathUtils.radiansToDegrees;
        if (y > 0) {
            degree = 360 - degree;
        }
        return degree;
    }

    /**
     * Shared corner buffer laid out x,y pairs in the order (x,y), (x+w,y), (x+w,y+h), (x,y+h).
     */
    private static final float[] rect = new float[8];

    public static float[] getHitRect(Flyer flyer, int[] ha) {
        return getHitRect(flyer, ha, rect);
    }

    /**
     * ha is {x, y, width, height} in the flyer's local space; the four corners are written into
     * out and then mapped into parent coordinates.
     */
    public static float[] getHitRect(Flyer flyer, int[] ha, float[] out) {
        out[0] = out[6] = ha[0];
        out[1] = out[3] = ha[1];
        out[2] = out[4] = out[0] + ha[2];
        out[5] = out[7] = out[1] + ha[3];
        float originX = flyer.getOriginX();
        float originY = flyer.getOriginY();
        // With the origin at 0,0, scale and rotation pivot on the flyer's position corner rather
        // than its own origin; the saved origin is restored so that drawing is unaffected.
        flyer.setOrigin(0, 0);
        toParentRect(flyer, out);
        flyer.setOrigin(originX, originY);
        return out;
    }

    /**
     * Used both as the local offset input of getPoint (filled by setPoint) and as the output of
     * getPoint and isCross.
     */
    private static final float[] point = new float[2];

    /**
     * Maps the local offset in point into parent coordinates, scaling and rotating about the
     * actor's origin, and overwrites point with the result. Calling it again without setPoint
     * transforms the previous result. For example, an actor at (10,20) with origin (5,5), no scale
     * or rotation and offset (7,3) gives xPoint=15 and originX=2, so the result is (17,23).
     */
    public static float[] getPoint(Actor actor) {
        float xPoint = actor.getX() + point[0];
        float yPoint = actor.getY() + point[1];

        float originX = actor.getOriginX() - point[0];
        float originY = actor.getOriginY() - point[1];
        float scaleX = actor.getScaleX();
        float scaleY = actor.getScaleY();
        float rotation = actor.getRotation();

        originX = -originX;
        originY = -originY;
        xPoint = xPoint - originX;
        yPoint = yPoint - originY;

        if (scaleX != 1 || scaleY != 1) {
            originX *= scaleX;
            originY *= scaleY;
        }
        if (rotation != 0) {
            float cos = MathUtils.cosDeg(rotation);
            float sin = MathUtils.sinDeg(rotation);
            point[0] = cos * originX - sin * originY + xPoint;
            point[1] = sin * originX + cos * originY + yPoint;
        }
        else {
            point[0] = originX + xPoint;
            point[1] = originY + yPoint;
        }
        return point;
    }

    public static void setPoint(float x, float y) {
        point[0] = x;
        point[1] = y;
    }

    public static float getPointX() {
        return point[0];
    }

    public static float getPointY() {
        return point[1];
    }

    /**
     * Reads coordinate i (0 to 7) from the buffer last filled by getHitRect or getRect.
     */
    public static float getRect(int i) {
        return rect[i];
    }

    public static float[] getRect(Actor actor) {
        return getRect(actor, rect);
    }

    /**
     * Unlike getHitRect, uses the actor's full bounds and keeps its real origin as the pivot.
     */
    public static float[] getRect(Actor actor, float[] out) {
        out[0] = out[6] = 0;
        out[1] = out[3] = 0;
        out[2] = out[4] = out[0] + actor.getWidth();
        out[5] = out[7] = out[1] + actor.getHeight();
        return toParentRect(actor, out);
    }

    public static boolean isCross(float fx, float fy, float ex, float ey, float cx, float cy, float dx, float dy) {
        return isCross(point, fx, fy, ex, ey, cx, cy, dx, dy);
    }

    /**
     * Intersects segment (x1,y1)-(x2,y2) with segment (x3,y3)-(x4,y4) as infinite lines, then
     * accepts the crossing only if it lies within both segments' bounds plus 1 unit. On success
     * the crossing point is written into point; otherwise point is left untouched.
     */
    public static boolean isCross(float[] point, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float tmp;
        // order each segment's endpoints so that x1 >= x2 and x3 >= x4
        if (!(x1 > x2)) {
            tmp = x1;
            x1 = x2;
            x2 = tmp;
            tmp = y1;
            y1 = y2;
            y2 = tmp;
        }
        if (!(x3 > x4)) {
            tmp = x3;
            x3 = x4;
            x4 = tmp;
            tmp = y3;
            y3 = y4;
            y4 = tmp;
        }
        // This is the denominator, which is zero when the lines are parallel or collinear; in
        // those cases the method reports no crossing.
        tmp = (y2 - y1) * (x4 - x3) - (y4 - y3) * (x2 - x1);
        if (tmp == 0) {
            return false;
        }
        // Example: segments (0,0)-(10,0) and (5,5)-(5,-5), after the swaps, give tmp=-100 and
        // px=-500/-100=5, and then py=0.
        float px = (y4 - y2) * (x2 - x1) * (x4 - x3) + (y2 - y1) * (x4 - x3) * x2 - (y4 - y3) * (x2 - x1) * x4;
        px /= tmp;
        float py;
        // If the first segment is vertical, the second cannot be, because both vertical would have
        // made tmp zero, so its slope is used instead.
        if (x2 - x1 != 0) {
            py = (px - x2) * (y2 - y1) / (x2 - x1) + y2;
        }
        else {
            py = (px - x4) * (y4 - y3) / (x4 - x3) + y4;
        }
        // Because x1 >= x2 after the swap, this requires x2-1 <= px <= x1+1 and py to lie within
        // the y range plus 1, and the next test does the same for the second segment.
        if (!(x2 - px > 1) && !(px - x1 > 1) && !(Math.min(y1, y2) - py > 1) && !(py - Math.max(y1, y2) > 1)) {
            if (!(x4 - px > 1) && !(px - x3 > 1) && !(Math.min(y3, y4) - py > 1) && !(py - Math.max(y3, y4) > 1)) {
                point[0] = px;
                point[1] = py;
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    public static float[] toFloatArray(String[] str) {
        return toFloatArray(str, 0, str.length);
    }

    public static float[] toFloatArray(String[] str, int offset) {
        return toFloatArray(str, offset, str.length);
    }

    /**
     * Parses str[start] up to, but not including, str[end]; a non-numeric entry throws
     * NumberFormatException.
     */
    public static float[] toFloatArray(String[] str, int start, int end) {
        float[] v = new float[end - start];
        for (int i = 0; i < v.length; i++) {
            v[i] = Float.parseFloat(str[i + start]);
        }
        return v;
    }

    public static int[] toIntArray(String[] str) {
        return toIntArray(str, 0, str.length);
    }

    public static int[] toIntArray(String[] str, int offset) {
        return toIntArray(str, offset, str.length);
    }

    /**
     * Same range rule as toFloatArray, but parsing ints.
     */
    public static int[] toIntArray(String[] str, int start, int end) {
        int[] v = new int[end - start];
        for (int i = 0; i < v.length; i++) {
            v[i] = Integer.parseInt(str[i + start]);
        }
        return v;
    }
    /**
     * Per-corner scratch arrays for toParentRect, shared across calls.
     */
    private static float[] localX = new float[4];
    private static float[] localY = new float[4];
    private static float[] worldOriginX = new float[4];
    private static float[] worldOriginY = new float[4];

    /**
     * Transforms the four corners in r, in place: each corner becomes the actor's position plus
     * origin plus the rotated, scaled vector from origin to corner. worldOriginX works out to
     * getX()+getOriginX() for every corner. The branches skipping scale 1 or rotation 0 give the
     * same result as the general formula.
     */
    public static float[] toParentRect(Actor actor, float[] r) {
        float scaleX = actor.getScaleX();
        float scaleY = actor.getScaleY();
        float rotation = actor.getRotation();

        for (int i = 0; i < 4; i++) {
            float x = r[i * 2];
            float y = r[i * 2 + 1];
            localX[i] = x - actor.getOriginX();
            localY[i] = y - actor.getOriginY();
            worldOriginX[i] = x + actor.getX() - localX[i];
            worldOriginY[i] = y + actor.getY() - localY[i];

            if (scaleX != 1 || scaleY != 1) {
                localX[i] *= scaleX;
                localY[i] *= scaleY;
            }
        }
        if (rotation != 0) {
            float cos = MathUtils.cosDeg(rotation);
            float sin = MathUtils.sinDeg(rotation);
            for (int i = 0; i < 4; i++) {
                r[i * 2] = cos * localX[i] - sin * localY[i] + worldOriginX[i];
                r[i * 2 + 1] = sin * localX[i] + cos * localY[i] + worldOriginY[i];
            }
        }
        else {
            for (int i = 0; i < 4; i++) {
                r[i * 2] = localX[i] + worldOriginX[i];
                r[i * 2 + 1] = localY[i] + worldOriginY[i];
            }
        }
        return r;
    }
}
