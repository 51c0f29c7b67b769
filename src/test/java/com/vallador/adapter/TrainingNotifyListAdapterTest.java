/*
 * Checks that TrainingNotifyListAdapter lists students under letter headers and reports check
 * changes through CountChangeListener. A ListView laid out 2000 pixels tall creates every row, so
 * child i is list position i. The test reads the shown names in order, then clicks rows and
 * compares the recorded changes.
 */
package com.vallador.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.TrainingNotifyPartnerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingNotifyListAdapterTest {

    /**
     * A student with only an id and a name; the name alone decides which letter header it falls
     * under.
     */
    private static TrainingNotifyPartnerBean.DataBean student(String id, String name) {
        TrainingNotifyPartnerBean.DataBean bean = new TrainingNotifyPartnerBean.DataBean();
        bean.setStudentId(id);
        bean.setStudentName(name);
        return bean;
    }

    @Test
    public void studentsAreGroupedUnderLetterHeadersAndOnlyStudentsCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<TrainingNotifyPartnerBean.DataBean> students = new ArrayList<>();
        students.add(student("1", "张三"));
        students.add(student("2", "李四"));
        students.add(student("3", "刘备"));
        TrainingNotifyListAdapter adapter = new TrainingNotifyListAdapter(activity, students);
        final List<String> changes = new ArrayList<>();
        adapter.setCountChangeListener(new TrainingNotifyListAdapter.CountChangeListener() {
            @Override
            public void countChanged(int countChange, int currentPosition) {
                changes.add(countChange + "@" + currentPosition);
            }
        });
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText()).append(' ');
        }
        // 李四 and 刘备 fall under L and 张三 under Z, by the pinyin initial of each name, so the
        // headers take positions 0 and 3.
        assertEquals("L 李四 刘备 Z 张三 ", shown.toString());
        // Header rows hide the checkbox.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cb).getVisibility());
        // Position 3, the Z header, has view type 1.
        assertEquals(1, adapter.getItemViewType(3));

        list.getChildAt(0).performClick();   // a header: nothing
        list.getChildAt(4).performClick();   // 张三 on
        list.getChildAt(2).performClick();   // 刘备 on
        list.getChildAt(4).performClick();   // 张三 off
        // Each entry is the change, then the list position: a check adds 1, an uncheck takes 1
        // away, and the header click records nothing.
        assertEquals("[1@4, 1@2, -1@4]", changes.toString());
        // students.get(2) is 刘备; the adapter marks the caller's own bean, which stays checked.
        assertEquals(true, students.get(2).isHasChecked());
    }
}
