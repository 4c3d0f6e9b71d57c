/*
 * Static helpers for Android text widgets: reading and checking their text, matching an 11-digit
 * phone pattern, measuring length with non-ASCII characters counted double, limiting EditText
 * input, tinting icons, reading screen width and shortening large counts to a "w" unit. getText is
 * the shared reader that isEmpty, equals and getEditTextLenght build on.
 */
package com.example.pinshilibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextUtil {

	/**
	 * 判断object的文字是否为空
	 */
	public static boolean isEmpty(Object object) {
		if (object == null) {
			return true;
		}
		// Any object that is neither a TextView nor a CharSequence makes getText return null, so
		// it also counts as empty.
		return TextUtils.isEmpty(getText(object));
	}

	/**
	 * 获得string
	 */
	public static String getText(Object object) {
		String string = null;
		if (object == null) {
			return string;
		}
		// The checks run in order and later matches overwrite earlier ones. An EditText is also a
		// TextView and a String is also a CharSequence, so text from a view comes back trimmed
		// while plain strings come back untrimmed.
		if (object instanceof TextView) {
			string = ((TextView) object).getText().toString().trim();
		}
		if (object instanceof EditText) {
			string = ((EditText) object).getText().toString().trim();
		}
		if (object instanceof String) {
			string = ((String) object);
		}
		if (object instanceof CharSequence) {
			string = object.toString();
		}
		return string;
	}

	/**
	 * 判断两个输入框的内容是否相等
	 */
	public static boolean equals(EditText et1, EditText et2) {
		if (et1 == null || et2 == null) {
			return false;
		}
		return getText(et1).equals(getText(et2));
	}

	/**
	 * 判断是否是手机号
	 */
	public static boolean isPhoneNumber(String phoneNumber) {
		// Matches exactly eleven digits whose first digit is 1.
		Pattern p = Pattern.compile("^1[0-9]{10}$");
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	private static String get2FString(Object obj) {
		if (obj == null) {
			return null;
		}
		// %.2f needs a floating-point or BigDecimal argument; an Integer throws
		// IllegalFormatConversionException.
		return String.format("%.2f", obj);
	}

	/**
	 * 修改控件的渲染颜色
	 */
	public static void setTintColor(Context context, View view, int color) {
		// color is a color resource id, resolved through the resources before it is applied.
		if (view instanceof ImageView) {
			((ImageView) view).setColorFilter(context.getResources().getColor(color));
		} else if (view instanceof TextView) {
			final Drawable[] drawables = ((TextView) view).getCompoundDrawables();
			for (Drawable drawable : drawables) {
				if (drawable != null) {
					// SRC_IN keeps each drawable's shape but fills it with the color; empty
					// drawable slots are skipped.
					drawable.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(color),
							PorterDuff.Mode.SRC_IN));
				}
			}
		}
	}

	/**
	 * 设置drawableleft
	 */
	public static void setIconLeft(Context context, TextView view, int resId) {
		view.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	/**
	 * 设置drawableTop
	 */
	public static void setIconTop(TextView view, int resId) {
		view.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
	}

	/**
	 * 获取屏幕的宽度
	 */
	public static float getScreenWidth(Context context) {
		// The context must be an Activity, since any other Context fails this cast.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		float width = size.x;
		return width;
	}

	/**
	 * 获取EditText的长度,一个汉子等于两个长度
	 */
	public static int getEditTextLenght(EditText et) {
		return calculateLength(getText(et));
	}

	/**
	 * 获取字符的长度
	 */
	public static int calculateLength(String etstring) {
		char[] ch = null;
		int varlength = 0;
		if (etstring == null) {
			return 0;
		} else {
			ch = etstring.toCharArray();
			for (int i = 0; i < ch.length; i++) {
				// Every char of 128 or above counts as 2, and that already covers both listed
				// ranges. So "ab中" gives 1+1+2 = 4.
				if (((ch[i] >= 0x2e80) && (ch[i] <= 0xfe4f)) || ((ch[i] >= 0xa13f) && (ch[i] <= 0xaa40)) || ch[i] >= 128) {
					varlength = varlength + 2;
				} else {
					varlength = varlength + 1;
				}
			}
			Log.d("TextChanged", "varlength = " + varlength);
		}
		return varlength;
	}

	/**
	 * 设置EditText的字符过滤
	 */
	public static void setEditeTextFilter(EditText et, int len) {
		final String strings = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
		et.setKeyListener(DigitsKeyListener.getInstance(strings));
		// Replaces any filters already set. The cap counts chars, not the doubled length from
		// calculateLength.
		et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(len) });
	}

	/**
	 * 将数量转换为带单位的字符串
	 */
	public static String countCoverUinit(int countcover) {
		String sizeString = "";
		String unitssize = "";
		String shortCount = "";
		DecimalFormat mDecimalFormat = null;
		// Any count below 10000 comes back as its plain digits.
		if (countcover < 1000) {
			sizeString = countcover + "";
			return sizeString;
		} else if (countcover >= 1000 && countcover <= 9999) {
			sizeString = countcover + "";
			return sizeString;
		} else {
			if (countcover >= 10000 && countcover <= 99999) {
				// Grouping every four digits makes the last group the low four digits, so 12345
				// formats as "1,2345". Its first digit becomes the decimal, giving "1.2w", and
				// 123456 gives "12.3w". That digit is cut off, not rounded.
				mDecimalFormat = new DecimalFormat("#,####");
				unitssize = "w";
			} else if (countcover >= 100000) {
				mDecimalFormat = new DecimalFormat("##,####");
				unitssize = "w";
			}
			// The grouping separator depends on the locale and may be a regex metacharacter, so it
			// is quoted before splitting.
			String[] string = mDecimalFormat.format(Double.parseDouble(countcover + ""))
					.split(Pattern.quote(String.valueOf(mDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator())));
			shortCount = countcover / 10000 + "." + string[string.length - 1].substring(0, 1);
			sizeString = shortCount + unitssize;
			return sizeString;
		}

	}
}
