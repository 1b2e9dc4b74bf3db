// Stand-in for the maker's uama.hangzhou.image library, written from the app's callers.
package uama.hangzhou.image.photochoose;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The photo grid of a form: one cell per chosen image, then an "add" cell while fewer than the
 * maximum are chosen.
 */
public class PublishImageGridVIewAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void itemClick(int i);
    }

    private final Context context;
    private final List<String> images;
    private final int max;

    public PublishImageGridVIewAdapter(Context context, List<String> images, int max) {
        this.context = context;
        this.images = images;
        this.max = max;
    }

    @Override
    public int getCount() {
        return images.size() < max ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(200, 200));
        if (position < images.size()) {
            view.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
        } else {
            view.setImageResource(android.R.drawable.ic_input_add);
        }
        return view;
    }
}
