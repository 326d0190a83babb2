// Stand-in for ImagePicker (com.lzy.imagepicker): a plain list of the images in Pictures/.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.*;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import java.io.File;
import java.util.*;

public class ImageGridActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only image files lying directly in the public Pictures folder are listed, matched by
        // extension, whereas the library's grid queries the media store across every folder.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        List<String> names = new ArrayList<>();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp)")) names.add(f.getName());
        }
        Collections.sort(names);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            int limit = ImagePicker.getInstance().getSelectLimit();
            // A pick over the limit is unchecked silently here, whereas the library shows a toast
            // instead.
            if (list.isItemChecked(position) && list.getCheckedItemCount() > limit) {
                list.setItemChecked(position, false);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                if (!list.isItemChecked(i)) continue;
                ImageItem item = new ImageItem();
                item.path = new File(dir, names.get(i)).getAbsolutePath();
                items.add(item);
            }
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
            finish();
        });
        root.addView(done);
        setContentView(root);
    }
}
