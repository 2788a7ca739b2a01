// Small stand-in for the outside city picker com.droid.ContactActivity, which no registry serves:
// a list of the cities the stand-in server runs buses to.
package com.droid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picking a city finishes with RESULT_OK and the String extra "city".
 */
public class ContactActivity extends Activity {

    private static final String[] CITIES = {"杭州", "南京", "苏州", "宁波", "无锡"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("city", CITIES[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setContentView(listView);
    }
}
