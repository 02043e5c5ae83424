/*
 * Adapts three parallel string lists to rows inflated from list_appstore_splace. The entries list
 * decides how many rows there are, while the names and imageUrls lists supply each row's title and
 * icon at the same index. Rows are recycled through a view holder kept in the view tag, and icons
 * load through Glide with the launcher icon as placeholder.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import daltavik.toolphoto.tipshotstar.R;

import java.util.ArrayList;

public class SplaceListAdapter extends BaseAdapter {
    public Activity context;
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * names and imageUrls must be at least as long as entries. For example, with three entries and
     * two names, binding position 2 throws IndexOutOfBoundsException. All the lists are kept by
     * reference, and entries must be non-null.
     */
    public SplaceListAdapter(Activity context, ArrayList<String> entries, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.items = entries;
        this.names = names;
        this.imageUrls = imageUrls;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray(entries.size());
    }

    @Override
    public int getCount() {
        // Only the size of items is read in this adapter; the row text comes from names.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not a string from any of the lists.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the icon and title views so they are looked up once for each inflated row.
     */
    public static class ViewHolderSplace {
        public ImageView icon;
        public TextView title;

        public ViewHolderSplace() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderSplace holder;
        // Inflates a row only when no recycled view is available, and lets the parent attach it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_appstore_splace, parent, false);
            holder = new ViewHolderSplace();
            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderSplace) convertView.getTag();
        }
        // Title and image come from the same index, which keeps the parallel lists in step.
        holder.title.setText(this.names.get(position));
        Glide.with(this.context).load(this.imageUrls.get(position)).placeholder(R.mipmap.ic_launcher).into(holder.icon);
        System.gc();
        return convertView;
    }
}
