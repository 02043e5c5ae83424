/*
 * Adapts a list of AppItem to rows inflated from the list_appstore layout. Each row holds only an
 * icon and a title, found once per inflated view and cached in a tag-stored holder. Recycled rows
 * are rebound on every getView call, and the image is loaded asynchronously by Glide.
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

/**
 * Rows show the name of each AppItem as text and load its icon URL into the icon, together with
 * R.mipmap.ic_launcher.
 */
public class AppListAdapter2 extends BaseAdapter {
    public Activity context;
    public ArrayList<AppItem> items = new ArrayList<>();


    /**
     * Holds the caller's list by reference, so getCount and getView see later changes to it.
     * entries must be non-null because its size is read.
     */
    public AppListAdapter2(Activity context, ArrayList<AppItem> entries) {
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
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    /**
     * Inner, not static, so each holder keeps an implicit reference to the adapter.
     */
    public class ViewHolderAppList {
        public ImageView icon;
        public TextView title;

        public ViewHolderAppList() {
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderAppList holder;
        // Inflates only when the list offers no recycled row, without attaching it, because the
        // parent attaches the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_appstore, parent, false);
            holder = new ViewHolderAppList();
            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderAppList) convertView.getTag();
        }
        // Rebinding on each call replaces the data a recycled row kept from its last position.
        holder.title.setText(this.items.get(position).name);
        // Selecting the title enables marquee scrolling when the layout asks for it.
        holder.title.setSelected(true);
        Glide.with(this.context).load(this.items.get(position).icon).placeholder(R.mipmap.ic_launcher).into(holder.icon);
        return convertView;
    }
}
