/*
 * A full-width dialog at the bottom of the screen with a 12-key grid: digits 1 to 9, x, 0, and a
 * delete key drawn as a layout instead of text. On each key tap it rebuilds numResult from the
 * bound EditText when there is one, applies the key and the length limit for the input type, and
 * reports the joined string through NumKeyboardCallBack.result. The finish button calls sure and
 * then closes the dialog. The dialog never writes to the EditText itself, so the callback must put
 * the text back for the next tap to see it.
 */
package com.altetro.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altetro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘弹窗
 */
public class NumKeyboardDialog extends Dialog{
    private Context mContext;
    private GridView keyboard_gv;
    private Button finish_BTN;
    private List<String> numList;
    /**
     * The current input as one-character strings. Without a bound EditText it accumulates across
     * taps and is kept across dismissals of this instance.
     */
    List<String> numResult = new ArrayList<>();
    /**
     * Defaults to 0, which matches neither type, so no length limit and no x key apply until
     * setInputType is called.
     */
    private int mType;
    public final static int TYPE_PHONE = 111;
    public final static int TYPE_ID = 222;

    //绑定一个edittext
    private EditText editText;

    public NumKeyboardDialog(Context context) {
        super(context, R.style.NumKeyboardDialog);
        this.mContext = context;
        setContentView(R.layout.item_num_keyboard_dialog);
        
        init();
    }

    public NumKeyboardDialog(Context context,EditText mEditText) {
        super(context, R.style.NumKeyboardDialog);
        this.mContext = context;
        this.editText = mEditText;
        setContentView(R.layout.item_num_keyboard_dialog);
        
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * Runs from the constructor after setContentView. initData must run before initView because
     * the adapter takes numList.
     */
    private void init() {
        initData();
        initView();
    }

    private void initData() {
        numList = new ArrayList<>();
        numList.add("1");
        numList.add("2");
        numList.add("3");
        numList.add("4");
        numList.add("5");
        numList.add("6");
        numList.add("7");
        numList.add("8");
        numList.add("9");
        numList.add("x");
        // Grid positions 9, 10 and 11 are x, 0 and the empty delete key; both onItemClick and the
        // adapter depend on this order.
        numList.add("0");
        numList.add("");
    }

    private void initView() {
        finish_BTN = findViewById(R.id.item_num_keyboard_dialog_finish_btn);
        keyboard_gv = findViewById(R.id.item_num_keyboard_dialog_gv);
        finish_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.sure();
                dismiss();
            }
        });
        keyboard_gv.setAdapter(new KeyboardAdapter(numList));
        keyboard_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (editText != null){
                   //有绑定edittext
                    if (numResult.size()>0)
                        numResult.clear();
                    // The list is rebuilt from the EditText's text on every tap, so it mirrors
                    // whatever the field currently shows.
                    String beforeText = editText.getText().toString();
                    numResult.addAll(stringToList(beforeText));
                }

                // Delete removes the last character before the length check, so it still works at
                // the limit. On empty input it does nothing.
                if (i==11&&numResult.size()>0){
                    numResult.remove(numResult.size()- 1);
                }
                //输入类型的操作
                if ((mType==TYPE_PHONE&&numResult.size()>10)||(mType==TYPE_ID&&numResult.size()>30))
                    return;

                // The length check above runs before a key is added, so a phone number can reach
                // 11 characters and an ID 31. At size 10 one more phone digit is added; at size 11
                // the tap returns without reporting anything.
                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        //数字
                        numResult.add(numList.get(i));
                        break;
                    case 9:
                        // x is accepted only for TYPE_ID, and never as the first character.
                        if(mType==TYPE_ID) {
                            if (numResult.size()>0)
                            numResult.add(numList.get(i));
                        }
                        //符号
                        break;
                    // 0 is refused as the first character.
                    case 10:
                        //0
                        if (numResult.size() != 0)
                            numResult.add(numList.get(i));
                        break;
                    default:
                        break;
                }
                // The result is reported after every tap that passes the length check, including
                // delete and keys that were refused.
                if (callBack != null)
                    callBack.result(listToString(numResult));
            }
        });
    }

    private String listToString(List<String> numResult) {
        StringBuilder result=new StringBuilder();
        for(int i=0;i<numResult.size();i++){
            result.append(numResult.get(i));
        }
        return result.toString();
    }

    /**
     * Splits the text into one-character substrings by char index, so a surrogate pair becomes two
     * entries.
     */
    private List<String> stringToList(String result) {
        List<String> list = new ArrayList<>();
        for (int i=0;i<result.length();i++){
            String s = result.substring(i,i+1);
            list.add(s);
        }
        return list;
    }

    public void setInputType(int type){
        this.mType = type;
    }

    class KeyboardAdapter extends BaseAdapter{
        class Holder{TextView tv;LinearLayout ll; }

        List<String> numList;

        public KeyboardAdapter(List<String> numList){this.numList=numList;}

        @Override
        public int getCount() {return numList.size();}

        @Override
        public String getItem(int i) {return numList.get(i);}

        @Override
        public long getItemId(int position) {return position;}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_info_keyboard,null);
                holder = new Holder();
                holder.tv = convertView.findViewById(R.id.item_ticket_info_keyboard_tv);
                holder.ll = convertView.findViewById(R.id.item_ticket_info_keyboard_ll);
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv.setText(numList.get(position));
            // The last item, the empty string, is drawn as the ll layout instead of text. Both
            // visibilities are set every time because rows are recycled.
            if (numList.size()-1 == position){
                //当为最后一个item的时候，item变为清除键盘
                holder.tv.setVisibility(View.GONE);
                holder.ll.setVisibility(View.VISIBLE);
            }else {
                holder.tv.setVisibility(View.VISIBLE);
                holder.ll.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private NumKeyboardCallBack callBack;

    public void setCallBack(NumKeyboardCallBack callBack) {
        this.callBack = callBack;
    }

    public interface NumKeyboardCallBack{
        void result(String result);
        void sure();
    }


}
