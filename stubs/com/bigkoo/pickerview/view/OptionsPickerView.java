// Stand-in for Android-PickerView (com.bigkoo.pickerview): three linked NumberPicker wheels in an AlertDialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.List;

public class OptionsPickerView<T> {
    private final NumberPicker w1, w2, w3;
    private final AlertDialog dialog;
    private List<List<T>> o2;
    private List<List<List<T>>> o3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        LinearLayout row = new LinearLayout(context);
        w1 = wheel(row);
        w2 = wheel(row);
        w3 = wheel(row);
        w1.setOnValueChangedListener((p, o, n) -> { fill(w2, at(o2, n)); fill3(); });
        w2.setOnValueChangedListener((p, o, n) -> fill3());
        // Confirm reports the three wheel values with a null view, whereas the library hands its
        // listener the view that was clicked.
        dialog = new AlertDialog.Builder(context).setView(row)
                .setPositiveButton("确定", (d, w) -> listener.onOptionsSelect(w1.getValue(), w2.getValue(), w3.getValue(), null))
                .create();
    }

    private static NumberPicker wheel(LinearLayout row) {
        NumberPicker p = new NumberPicker(row.getContext());
        row.addView(p, new LinearLayout.LayoutParams(0, -2, 1));
        return p;
    }

    private static <E> E at(List<E> list, int i) { return list != null && i < list.size() ? list.get(i) : null; }

    private void fill3() { fill(w3, at(at(o3, w1.getValue()), w2.getValue())); }

    private static void fill(NumberPicker p, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = {""};
        if (n > 0) texts = new String[n];
        for (int i = 0; i < n; i++) texts[i] = text(items.get(i));
        p.setDisplayedValues(null);
        p.setValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        o2 = options2Items;
        o3 = options3Items;
        fill(w1, options1Items);
        fill(w2, at(o2, 0));
        fill3();
    }

    public void show() { dialog.show(); }
}
