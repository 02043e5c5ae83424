/*
 * Backs an AdapterView with AppItem rows inflated from list_appstore, each showing a name and an
 * icon loaded by Glide. Rows are recycled through a view holder kept in the view tag. The install
 * view is looked up, but this adapter sets no click handling on it.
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

import app.ads.model.AppItem;

import com.bumptech.glide.Glide;

import daltavik.toolphoto.tipshotstar.R;

import java.util.ArrayList;

// Adapter for App list

public class AppListAdapter extends BaseAdapter {
    public Activity context;
    public ArrayList<AppItem> items = new ArrayList<>();


    /**
     * Keeps the given list by reference, not as a copy. A null entries throws here because its
     * size is read.
     */
    public AppListAdapter(Activity context, ArrayList<AppItem> entries) {
        this.context = context;
        this.items = entries;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray(entries.size());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id is not stable across insertions or removals.
        return position;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    public class ViewHolderAppStore {
        public ImageView icon;
        public TextView installButton;
        public TextView title;

        public ViewHolderAppStore() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderAppStore holder;
        // Inflates a row only when there is no recycled view to reuse, and builds its holder once.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_appstore, parent, false);
            holder = new ViewHolderAppStore();
            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            holder.installButton = (TextView) convertView.findViewById(R.id.tv_install);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderAppStore) convertView.getTag();
        }
        // Each call rebinds the title and icon, because a recycled row still shows the previous
        // item.
        holder.title.setText(this.items.get(position).name);
        // The selected state allows marquee scrolling of a long title when the layout uses that
        // ellipsize mode.
        holder.title.setSelected(true);
        Glide.with(this.context).load(this.items.get(position).icon).placeholder(R.mipmap.ic_launcher).into(holder.icon);
        return convertView;
    }
}
