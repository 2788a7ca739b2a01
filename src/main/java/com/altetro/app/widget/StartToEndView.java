/*
 * Custom view that draws a vertical route: a dot for the start, a line down to a dot for the end,
 * the start and end texts to the right of their dots, and up to three time texts in one row
 * between them. Every position is computed from the current width and height on each onDraw, so
 * the drawing scales with the view's size. setText and setPhoto store the content and call
 * invalidate to redraw. When enabled through setPhoto, an icon is also drawn after each place
 * name.
 */
package com.altetro.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.altetro.app.R;
import com.altetro.app.base.MyColor;
import com.altetro.app.util.StringUtil;

/**
 * @describe 从A到B的view
 */

public class StartToEndView extends View {

    private Context mContext;
    private Paint mDotPaint;
    private Paint mTextPaint;
    private Paint mSmallTextPaint;
    private Paint mSmallTextPaint1;
    private Paint mBitmapPaint;

    /**
     * Never null: setText passes every value through isNotString, so onDraw can measure them
     * directly.
     */
    private String startText = "";
    private String endText = "";
    private String timeText1="";
    private String timeText2="";
    private String timeText3="";

    /**
     * Recomputed at the start of every onDraw and read only there.
     */
    private int startStationX;
    private int startStationY;
    private int endStationX;
    private int endStationY;
    private int marW;
    private int marH;

    /**
     * When true, onDraw decodes and draws one icon beside the start text and another beside the
     * end text.
     */
    private boolean isShowPicture = false;

    public StartToEndView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public StartToEndView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public StartToEndView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init(){
        initDotPaint();
        initBigTextPaint();
        initSmallTextPaint();
        initSmallTextPaint1();
        initBitmapPaint();
    }

    private void initDotPaint() {
        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setTextSize(dip2px(mContext, 5));
        mDotPaint.setColor(MyColor.getCOLOR_D8D8D8(mContext));
    }

    private void initBigTextPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // The text paints center-align, so onDraw adds half of each measured width to x to make
        // the text begin at a chosen left edge.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dip2px(mContext, 15));
        mTextPaint.setColor(MyColor.getCOLOR_DE000000(mContext));
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        mTextPaint.setTypeface(font);
    }

    private void initSmallTextPaint() {
        mSmallTextPaint = new Paint();
        mSmallTextPaint.setAntiAlias(true);
        mSmallTextPaint.setTextAlign(Paint.Align.CENTER);
        mSmallTextPaint.setTextSize(dip2px(mContext, 12));
        mSmallTextPaint.setColor(MyColor.getCOLOR_8A000000(mContext));
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        mSmallTextPaint.setTypeface(font);
    }
    private void initSmallTextPaint1() {
        mSmallTextPaint1 = new Paint();
        mSmallTextPaint1.setAntiAlias(true);
        mSmallTextPaint1.setTextAlign(Paint.Align.CENTER);
        mSmallTextPaint1.setTextSize(dip2px(mContext, 12));
        mSmallTextPaint1.setColor(MyColor.getCOLOR_DE000000(mContext));
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        mSmallTextPaint.setTypeface(font);
    }

    private void initBitmapPaint() {
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel by adding 0.5
     * before truncating; for example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the font's bottom metric, a positive distance below the baseline; onDraw adds it to
     * a row's y to push that row's baseline down by this amount.
     */
    private float getBottomPoint(Paint paint){
        Paint.FontMetrics fontMetrics=paint.getFontMetrics();
        return fontMetrics.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Positions are fractions of the view size. For example, a 320×100 px view puts the start
        // dot at (26, 20) and the end dot at (26, 70), with text offset marW 20, the time row marH
        // 20 below the start, and a gap padW of 10 between time texts.
        startStationX = getWidth()/12;
        startStationY = getHeight()/5;
        endStationX = startStationX;
        endStationY = startStationY+getHeight()/2;

        marW = getWidth()/16;
        marH = getHeight()/5;

        int padW = getWidth()/32;

        float start_bottom = getBottomPoint(mTextPaint);
        float time_bottom = getBottomPoint(mSmallTextPaint);

        canvas.drawCircle(startStationX, startStationY, dip2px(mContext, 4f), mDotPaint);
        canvas.drawLine(startStationX,startStationY,endStationX,endStationY,mDotPaint);
        canvas.drawCircle(endStationX, endStationY, dip2px(mContext, 4f), mDotPaint);

        // These are half widths because the paints center their text; each string is measured with
        // the paint it is drawn with.
        float start_lenght = mTextPaint.measureText(startText, 0, startText.length())/2 ;
        float time_lenght = mSmallTextPaint.measureText(timeText1, 0, timeText1.length())/2 ;
        float time_lenght2 = mSmallTextPaint1.measureText(timeText2, 0, timeText2.length())/2 ;
        float time_lenght3 = mSmallTextPaint1.measureText(timeText3, 0, timeText3.length())/2 ;
        float end_lenght = mTextPaint.measureText(endText, 0, endText.length())/2 ;

        canvas.drawText(startText, startStationX+marW+start_lenght , startStationY+start_bottom,mTextPaint);
        // The time texts sit in one row marH below the start dot, each beginning padW after the
        // previous one's full width. timeText2 starts at startStationX + marW + width1 + padW, and
        // timeText3 starts a further width2 + padW along.
        canvas.drawText(timeText1, startStationX+marW+time_lenght , startStationY+marH+time_bottom,mSmallTextPaint);
        canvas.drawText(timeText2, startStationX+marW+time_lenght*2+padW+time_lenght2, startStationY+marH+time_bottom,mSmallTextPaint1);
        canvas.drawText(timeText3, startStationX+marW+time_lenght*2+ time_lenght2*2+padW*2+time_lenght3, startStationY+marH+time_bottom,mSmallTextPaint1);
        canvas.drawText(endText, endStationX+marW+end_lenght, endStationY+start_bottom,mTextPaint);
        // Each icon goes padW to the right of its place name and is centered vertically on its
        // dot's y.
        if(isShowPicture){

            Bitmap start_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi);
            int bitmap_height = start_bitmap.getHeight();
            canvas.drawBitmap(start_bitmap, startStationX +marW+ padW +start_lenght*2, startStationY-(bitmap_height/2), mBitmapPaint);

            Bitmap end_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhong);
            int bitmap_height1 = end_bitmap.getHeight();

            canvas.drawBitmap(end_bitmap,endStationX +marW+ padW +end_lenght*2, endStationY-(bitmap_height1/2), mBitmapPaint);
        }


    }

    /**
     * Null or blank arguments become empty strings, which draw nothing and measure zero width. The
     * time texts after an empty one therefore shift left by that width, while their padW gaps
     * remain.
     */
    public void setText(String start, String time1,String time2,String time3, String end){
        this.startText = isNotString(start);
        this.timeText1 = isNotString(time1);
        this.timeText2 = isNotString(time2);
        this.timeText3 = isNotString(time3);
        this.endText = isNotString(end);

        invalidate();
    }

    private String isNotString(String string){
        String s = "";
        if(StringUtil.isNotBlank(string)){
            s = string;
        }
        return s;
    }

    /**
     * Turns the place-name icons on or off and redraws.
     */
    public void setPhoto(boolean is){
        this.isShowPicture = is;
        invalidate();
    }
}
