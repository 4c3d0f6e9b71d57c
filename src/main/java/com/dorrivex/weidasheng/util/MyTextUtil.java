/*
 * Static helpers for Android text widgets and strings: reading and checking text, tinting or
 * placing compound drawables, screen width, a weighted character count, restricting EditText
 * input, and shortening large counts with a "w" unit. getText is the shared extractor behind
 * isEmpty, equals and getEditTextLenght. getConfigBean chains getJsonFromFile, isEmpty and
 * IParserUtil to turn a JSON file on disk into a ConfigBean, or null.
 */
package com.dorrivex.weidasheng.util;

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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.weidasheng.bean.ConfigBean;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyTextUtil {
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // For any type that is neither a TextView nor a CharSequence, getText returns null, so
        // such objects count as empty.
        return TextUtils.isEmpty(getText(obj));
    }
    public static String getText(Object obj) {
        String str = null;
        if (obj != null) {
            // The checks run in sequence and later matches overwrite earlier ones. An EditText is
            // also a TextView, so both branches give the same trimmed text. A String is also a
            // CharSequence, so plain strings come back untrimmed.
            if (obj instanceof TextView) {
                TextView textView = (TextView) obj;
                str = textView.getText().toString().trim();
            }
            if (obj instanceof EditText) {
                EditText et = (EditText) obj;
                str = et.getText().toString().trim();
            }
            if (obj instanceof String) {
                str = (String) obj;
            }
            if (obj instanceof CharSequence) {
                str = obj.toString();
            }
        }
        return str;
    }

    /**
     * 返回两个editText的文本是否相同
     * 有一个editText为null，则为false
     */
    public static boolean equals(EditText et1, EditText et2) {
        if (et1 == null || et2 == null) {
            return false;
        }
        String s1 = getText(et1);
        String s2 = getText(et2);
        // Both texts are trimmed before they are compared, so "ab " equals "ab".
        return s1.equals(s2);
    }

    /**
     * 是否为1开头的11位数字
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // The pattern is compiled on every call. A null argument makes matcher throw.
        Pattern pattern = Pattern.compile("^1[0-9]{10}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    private static String get2FString(Object object) {
        return object == null ? null : String.format("%.2f", object);
    }
    public static void setTintColor(Context context, View tv, int colorId) {
        // An ImageView gets its image tinted. A TextView gets each non-null compound drawable
        // (left, top, right, bottom) tinted with SRC_IN, which keeps the shape and replaces the
        // colour. Any other view is left unchanged.
        if (tv instanceof ImageView) {
            ((ImageView) tv).setColorFilter(context.getResources().getColor(colorId));
        } else if (tv instanceof TextView) {
            Drawable[] compoundDrawables = ((TextView) tv).getCompoundDrawables();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(context.getResources().getColor(colorId), PorterDuff.Mode.SRC_IN);
                    drawable.setColorFilter(porterDuffColorFilter);
                }
            }
        }
    }
    public static void setIconLeft(Context context, TextView tv, int iconId) {
        // This replaces all four compound drawables, so any top, right or bottom icon is cleared.
        tv.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }
    public static void setIconTop(TextView tv, int iconId) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
    }

    public static float getScreenWidth(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. The width is in
        // pixels.
        WindowManager manager = ((Activity) context).getWindowManager();
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    /**
     * 获取本地的配置json
     *
     * @param absFile 全路径
     * @return configbean 对象
     */
    public static ConfigBean getConfigBean(String absFile) {
        String jsonFromFile = getJsonFromFile(absFile);
        // A missing, unreadable or empty file gives null without calling the parser.
        if (isEmpty(jsonFromFile)) return null;
        return IParserUtil.parseObject(jsonFromFile, ConfigBean.class);
    }

    /**
     * 从外部读取配置文件
     */
    public static String getJsonFromFile(String filePathName) {
        String ret = null;
        FileInputStream stream = null;
        try {
            File yourFile = new File(filePathName);
            stream = new FileInputStream(yourFile);

            FileChannel fc = stream.getChannel();
            // The whole file is memory-mapped read-only and decoded with the platform default
            // charset, so its bytes must be in that encoding. Any exception leads to a null
            // result.
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            ret = Charset.defaultCharset().decode(bb).toString();
            MyLog.i("json str=>" + ret);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static int getEditTextLenght(EditText mEdite) {
        String etstring = MyTextUtil.getText(mEdite);
        return calculateLength(etstring);
    }
    /**
     * 计算输入框文字的长度，返回已经输入的内容的字符长度
     */
    public static int calculateLength(String etstring) {
        if(null==etstring){
            return 0;
        }
        char[] ch = etstring.toCharArray();
        int varlength = 0;
        for (int i = 0; i < ch.length; i++) {
            // Any char at or above 0x80 counts as 2 and plain ASCII counts as 1, so "ab中" gives 4.
            // Each half of a surrogate pair counts separately, so one emoji adds 4.
            if ((ch[i] >= 0x2E80 && ch[i] <= 0xFE4F) ||
                    (ch[i] >= 0xA13F && ch[i] <= 0xAA40) || ch[i] >= 0x80) {
                varlength=varlength+2;
            } else {
                varlength++;
            }
        }
        Log.d("TextChanged", "varlength = " + varlength);
        return varlength;
    }
    /**
     *
     * 设置输入框的可输入字符，和最长文字限制
     * @param MaxLenght 限制最长长度
     */
    public static void setEditeTextFilter(EditText mEdite,int MaxLenght) {
        String inpuuType = "1234567890" + "qwertyuiop" + "asdfghjkl" + "zxcvbnm"   + "QWERTYUIOP"+ "ASDFGHJKL" + "ZXCVBNM";
        // Only ASCII digits and letters can be typed. LengthFilter caps the raw char count, not
        // the weighted length from calculateLength. setFilters replaces any filters already set.
        mEdite.setKeyListener(DigitsKeyListener.getInstance(inpuuType));
        mEdite.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxLenght)});
    }
    /**
     * 数字单位换算
     */
    public static String countCoverUinit(int dataInfo) {
        String info = null;
        String unit = "";
        DecimalFormat mDecimalFormat = null;
        // Any value below 10000, including negatives, is returned as plain digits.
        if (dataInfo < 1000) {
            return dataInfo + "";
        }
        if (dataInfo >= 1000 && dataInfo <= 9999) {
            return dataInfo + "";
        }
        if (dataInfo >= 10000 && dataInfo <= 99999) {
            // Both patterns use a grouping size of four, so the last group is always the last four
            // digits.
            mDecimalFormat = new DecimalFormat("#,####");
            unit = "w";
        } else if (dataInfo >= 100000) {

            mDecimalFormat = new DecimalFormat("##,####");
            unit = "w";
        }
        // The separator comes from the format's locale symbols and is quoted, so the split works
        // whether it is a comma, a period or a space.
        String[] array = mDecimalFormat.format(Double.parseDouble(dataInfo + ""))
                .split(Pattern.quote(String.valueOf(mDecimalFormat.getDecimalFormatSymbols().getGroupingSeparator())));
        // The whole part is the count of ten-thousands, and one digit of the last group is kept
        // without rounding. For example, 123456 becomes "12,3456" and then "12.3w".
        info = dataInfo / 10000 + "." + array[array.length - 1].substring(0, 1) ;

        // Another example: 10050 becomes "1,0050", keeps "0", and gives "1.0w".
        return info+unit;

    }
}
