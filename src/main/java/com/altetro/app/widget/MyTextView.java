/*
 * A TextView whose typeface is chosen by the textType attribute and loaded from the app's font
 * assets. Typefaces are cached in a static map keyed by type, so each type's font file is read
 * once per process and shared by all instances. Only the two-argument constructor, the one used
 * for XML inflation, applies a font.
 */
package com.altetro.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.altetro.app.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置自定义字体的TextView
 */
public class MyTextView extends TextView {
    /**
     * A static cache. Types that map to the same file, such as 1 and 2, still get separate entries
     * and are loaded separately.
     */
    private static Map<Integer,Typeface> map = new HashMap<>();



    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyView);
        // Reads the textType attribute. When it is absent, type 1 is used.
        int type = typedArray.getInteger(R.styleable.MyView_textType, 1);
        init(context,type);
        typedArray.recycle();
    }
    private void init(Context context, int type) {

        Typeface typeface;
        if (map.get(type) == null){
            switch (type){
                case 1:
                case 2:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hiragino Sans GB W3.otf");
                    break;
                case 3:
                case 4:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display-Light.otf");
                    break;
                case 5:
                case 6:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SF-UI-Display-Regular.otf");
                    break;
                // Any type outside 1 to 6 gets the same font as types 1 and 2.
                default:
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hiragino Sans GB W3.otf");
                    break;
            }
            map.put(type,typeface);
        }else {
            typeface = map.get(type);
        }

        setTypeface(typeface);
    }
}
