/*
 * Builds its list from two string-array resources read side by side: entry i of country_names
 * pairs with entry i of country_numbers. The visible rows are made from these pairs. A click maps
 * the row position back to the same index to fill the result.
 */
package com.vallador.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.vallador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Country/region picker for phone numbers. Picking a row finishes with RESULT_OK and the extras
 * "countryName" and "countryNumber" (the dialling prefix, e.g. "+86"); back finishes without a
 * result.
 */
public class CountryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        final String[] names = getResources().getStringArray(R.array.country_names);
        final String[] numbers = getResources().getStringArray(R.array.country_numbers);
        List<String> rows = new ArrayList<>();
        // The loop runs to names.length, so country_numbers needs at least as many entries or the
        // lookup throws.
        for (int i = 0; i < names.length; i++) {
            // Each row's text is the name, two spaces, then the number.
            rows.add(names[i] + "  " + numbers[i]);
        }
        ListView list = (ListView) findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // The row position equals the array index because rows were added in array order
                // and ArrayAdapter keeps that order.
                bundle.putString("countryName", names[position]);
                bundle.putString("countryNumber", numbers[position]);
                data.putExtras(bundle);
                // The result is set before finish() so that the caller receives it.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
