/*
 * Holds one static array of attribute ids, filled once in the static initialiser in a fixed order.
 */
package com.ik.eq.music.equalizer;

public final class ResourceIds {

	 public static final int[] styleableIds;

	 static {
		 styleableIds = new int[]{R.attr.thumb, 2130772001, R.attr.max, R.attr.progressWidth, R.attr.arcWidth, R.attr.progress, R.attr.rotation, R.attr.startAngle, R.attr.sweepAngle, R.attr.arcColor, R.attr.progressColor, R.attr.roundEdges, R.attr.touchInside, R.attr.clockwise};
	 }
}
