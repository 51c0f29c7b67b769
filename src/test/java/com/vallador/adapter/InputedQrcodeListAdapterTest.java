/*
 * Checks that InputedQrcodeListAdapter deletes scanned codes from the caller's own group list,
 * where each group is one row with its codes in a nested RecyclerView. A group is dropped once its
 * last code is gone.
 */
package com.vallador.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.model.InputedQrcodeSortBean;
import com.vallador.activity.inventory.model.QRcodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputedQrcodeListAdapterTest {

    private RecyclerView list;

    /**
     * Builds a group whose codes carry only an id and a product name made of P plus that id.
     */
    private static InputedQrcodeSortBean group(String title, String... ids) {
        ArrayList<QRcodeInfo> codes = new ArrayList<>();
        for (String id : ids) {
            QRcodeInfo code = new QRcodeInfo();
            code.setId(id);
            code.setProName("P" + id);
            codes.add(code);
        }
        InputedQrcodeSortBean group = new InputedQrcodeSortBean();
        group.setTitleName(title);
        group.setCodes(codes);
        return group;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // An exact 2000-pixel-tall layout binds every group row and every nested code row.
        list.layout(0, 0, 480, 2000);
    }

    /** The delete button of the code at codePosition inside the group at groupPosition. */
    private View deleteButton(int groupPosition, int codePosition) {
        // Each group row holds its own RecyclerView, rv_item, so a code is found in two steps:
        // first the group's holder, then the code's holder inside it.
        RecyclerView inner = list.findViewHolderForAdapterPosition(groupPosition)
                .itemView.findViewById(R.id.rv_item);
        return inner.findViewHolderForAdapterPosition(codePosition).itemView.findViewById(R.id.iv_delete);
    }

    @Test
    public void deletingTheLastCodeOfAGroupDropsTheGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<InputedQrcodeSortBean> groups = new ArrayList<>();
        groups.add(group("本人", "A1", "A2"));
        groups.add(group("未绑定", "B1"));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new InputedQrcodeListAdapter(activity, groups));
        activity.setContentView(list);
        layout();

        deleteButton(0, 0).performClick();
        // Relayout after each delete so the holders looked up next reflect the shifted positions.
        layout();
        // Deleting A1 leaves 本人 holding only A2; the group itself stays.
        assertEquals(2, groups.size());
        assertEquals("A2", groups.get(0).getCodes().get(0).getId());

        deleteButton(1, 0).performClick();
        layout();
        // Deleting B1, the only code of 未绑定, removes that group from the list and from the
        // adapter's item count.
        assertEquals(1, groups.size());
        assertEquals("本人", groups.get(0).getTitleName());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
