// Stand-in for the maker's uama.hangzhou.image library, written from the app's callers.
package uama.hangzhou.image.photochoose;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;

/**
 * Binds a photo grid to the images a user picks: tapping the "add" cell opens the image picker,
 * and the picker's result (passed on through setImageList) joins the chosen images.
 */
public class PhotoChoose {
    private static final int REQUEST_CODE = 0x3E7;

    private final Activity activity;
    private final int max;
    private final ArrayList<String> chosen = new ArrayList<>();
    private final PublishImageGridVIewAdapter adapter;
    private PublishImageGridVIewAdapter.ItemClickListener itemClickListener;

    public PhotoChoose(Activity activity, GridView gridView, int max, int numColumns) {
        this.activity = activity;
        this.max = max;
        gridView.setNumColumns(numColumns);
        adapter = new PublishImageGridVIewAdapter(activity, chosen, max);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, i, id) -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(i);
            }
            if (i == chosen.size()) {
                Matisse.from(activity).choose(MimeType.of(MimeType.JPEG, MimeType.PNG)).maxSelectable(max - chosen.size()).forResult(REQUEST_CODE);
            }
        });
    }

    /**
     * Cells of imageWidth pixels; the flag is kept for the caller's form (the grid always shows
     * the "add" cell while fewer than max are chosen).
     */
    public PhotoChoose(Activity activity, GridView gridView, int max, int numColumns, int imageWidth, boolean showAdd) {
        this(activity, gridView, max, numColumns);
        gridView.setColumnWidth(imageWidth);
    }

    public void setItemClickListener(PublishImageGridVIewAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setChooseImageList(List<String> images) {
        chosen.clear();
        chosen.addAll(images);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getChosenImageList() {
        return chosen;
    }

    /** Takes the picker's result; results for other requests are ignored. */
    public void setImageList(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        for (String path : Matisse.obtainPathResult(data)) {
            if (chosen.size() < max) {
                chosen.add(path);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
