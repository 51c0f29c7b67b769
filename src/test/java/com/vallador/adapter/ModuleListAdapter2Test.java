/*
 * Checks, under Robolectric, that ModuleListAdapter2 puts each ModuleBean's name into the txt_name
 * view of the row it builds for that position.
 */
package com.vallador.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ModuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleListAdapter2Test {

    @Test
    public void eachRowShowsTheModuleNameInTheSharedItemsNameView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ModuleBean> modules = new ArrayList<>();
        modules.add(new ModuleBean("库存管理", "", 0));
        modules.add(new ModuleBean("调换货", "", 0));
        ListView list = new ListView(activity);
        ModuleListAdapter2 adapter = new ModuleListAdapter2(activity, modules);
        list.setAdapter(adapter);

        // Position 1 picks the second module, so a row that showed the first name would fail; a
        // null convertView makes the adapter build a fresh row, with the ListView as its parent.
        View row = adapter.getView(1, null, list);
        assertEquals("调换货", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
    }
}
