/*
 * Supplies fixed colors as ARGB ints. Each named getter passes a static field and a color resource
 * id to getColors(Context, int, int), which returns the field if it is nonzero and otherwise reads
 * the resource through ContextCompat. The second getColors overload parses a color string instead.
 */
package com.altetro.app.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.altetro.app.R;

public class MyColor {

	/**
	 * These fields are private and the class never writes them, so they keep the int default of 0
	 * and every getter resolves its resource on each call.
	 */
	private static int COLOR_D8D8D8;
	private static int COLOR_8A000000;
	private static int COLOR_DE000000;
	private static int COLOR_57000000;
	private static int COLOR_FF001F00;
	private static int COLOR_08A0B4;
	private static int COLOR_BLACK;
	private static int COLOR_WHITE;
	private static int COLOR_00BCD4;
	private static int COLOR_FFEA494F;
	private static int COLOR_FF5B10;
	private static int COLOR_FF2A43;
	private static int COLOR_33C9DC;
	private static int COLOR_BBBCCD;
	private static int COLOR_91000000;

	public static int getCOLOR_D8D8D8(Context mActivity) {
		return getColors(mActivity, COLOR_D8D8D8, R.color.bg_D8D8D8);
	}

	public static int getCOLOR_8A000000(Context mActivity) {
		return getColors(mActivity, COLOR_8A000000, R.color.bg_8A000000);
	}
	public static int getCOLOR_DE000000(Context mActivity) {
		return getColors(mActivity, COLOR_DE000000, R.color.bg_DE000000);
	}

	public static int getCOLOR_57000000(Context mActivity) {
		return getColors(mActivity, COLOR_57000000, R.color.bg_57000000);
	}

	public static int getCOLOR_FF001F00(Context mActivity) {
		return getColors(mActivity, COLOR_FF001F00, R.color.bg_FF001F00);
	}

	public static int getCOLOR_08A0B4(Context mActivity) {
		return getColors(mActivity, COLOR_08A0B4, R.color.bg_08A0B4);
	}

	public static int getColor_BLACK(Context mActivity) {
		return getColors(mActivity, COLOR_BLACK, R.color.bg_black);
	}

	public static int getColor_WHITE(Context mActivity) {
		return getColors(mActivity, COLOR_WHITE, R.color.bg_white);
	}

	public static int getCOLOR_00BCD4(Context mActivity) {
		return getColors(mActivity, COLOR_00BCD4, R.color.bg_00BCD4);
	}
	public static int getCOLOR_FFEA494F(Context mActivity) {
		return getColors(mActivity, COLOR_FFEA494F, R.color.bg_FFEA494F);
	}
	public static int getCOLOR_FF5B10(Context mActivity) {
		return getColors(mActivity, COLOR_FF5B10, R.color.bg_FF5B10);
	}
	public static int getCOLOR_FF2A43(Context mActivity) {
		return getColors(mActivity, COLOR_FF2A43, R.color.bg_FF2A43);
	}

	public static int getCOLOR_33C9DC(Context mActivity){
		return getColors(mActivity,COLOR_33C9DC,R.color.bg_33C9DC);
	}
	public static int getCOLOR_BBBCCD(Context mActivity){
		return getColors(mActivity,COLOR_BBBCCD,R.color.bg_BBBCCD);
	}
	public static int getCOLOR_91000000(Context mActivity){
		return getColors(mActivity,COLOR_91000000,R.color.bg_91000000);
	}
	/**
	 * Zero means "no value", so a color whose ARGB int is exactly 0 (fully transparent black) is
	 * never returned from the field and always goes to the resource; mActivity must be non-null
	 * whenever color is 0.
	 */
	public static int getColors(Context mActivity, int color, int resId) {
		if(color==0){
			return ContextCompat.getColor(mActivity, resId);
		}
		return color;
	}
	/**
	  *获得颜色
	 */
	public static int getColors(String mColor){
		// Color.parseColor accepts #RRGGBB or #AARRGGBB and a few color names, so "#FF0000" yields
		// 0xFFFF0000, and an unrecognised string throws IllegalArgumentException.
		return Color.parseColor(mColor);
	}
}
