package com.app.deleveryman.animation;

import android.graphics.Path;

public class Util {

    /**
     * Builds a path from start to end that bows sideways by bow pixels; a negative bow bends to
     * the other side.
     */
    public static Path createCurvedPath(int sx, int sy, int ex, int ey, int bow) {
        Path path = new Path();
        // mid-point of line:
        int mx = ((ex - sx) / 2) + sx;
        int my = ((ey - sy) / 2) + sy;

        // angle of perpendicular to line:
        double theta = Math.atan2((float) (my - sy), (float) (mx - sx));
        // Rotating the line's angle by ninety degrees gives the perpendicular direction for the
        // control point.
        theta -= Math.toRadians(90);

        // location of control point:
        float cx = (float) (mx + Math.cos(theta) * bow);
        float cy = (float) (my + Math.sin(theta) * bow);
        // With the first control point equal to the start, the curve leaves the start heading
        // toward the bowed control point.
        path.moveTo(sx, sy);

        // cubic curve whose first control point is the start point itself
        path.cubicTo(sx, sy, cx, cy, ex, ey);

        return path;
    }
}
