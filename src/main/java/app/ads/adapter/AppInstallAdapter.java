/*
 * Backs an AdapterView with AppItem rows inflated from list_appstore1, each showing the item's
 * name and icon. getView reuses recycled rows through a view holder kept in the row's tag. On
 * every call it rebinds the text, the image and a click handler on the install view, which opens
 * the item's link with ACTION_VIEW and falls back to a toast when nothing can open it.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.model.AppItem;

import com.bumptech.glide.Glide;

import daltavik.toolphoto.tipshotstar.R;

import java.util.ArrayList;

// Adapter for App list


public class AppInstallAdapter extends BaseAdapter {
    public Activity context;
    public ArrayList<AppItem> items = new ArrayList<>();

    /**
     * Stores the caller's list by reference, so getCount and getView read whatever that list holds
     * at call time. entries must not be null because its size is read here.
     */
    public AppInstallAdapter(Activity context, ArrayList<AppItem> entries) {
        this.context = context;
        this.items = entries;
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
        // The id is the position itself, so it does not follow an item when the list changes
        // order.
        return position;
    }

    /**
     * Caches the three looked-up child views so findViewById runs only once for each inflated row.
     */
    public static class ViewHolderAppInstall
    {

        public ImageView icon;
        public TextView installButton;
        public TextView title;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolderAppInstall holder;
        // Inflates a new row only when the adapter view has no recycled one. The row is not
        // attached here because the parent adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_appstore1, parent, false);
            holder = new ViewHolderAppInstall();
            holder.icon = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.title = (TextView) convertView.findViewById(R.id.txtname);
            holder.installButton = (TextView) convertView.findViewById(R.id.tv_install);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderAppInstall) convertView.getTag();
        }
        // Rebinding happens on every call because a reused row still holds the previous item's
        // title and image.
        holder.title.setText(this.items.get(position).name);
        // Selecting the title lets it scroll as a marquee if the layout sets that ellipsize mode.
        holder.title.setSelected(true);
        Glide.with(this.context).load(this.items.get(position).icon).placeholder(R.mipmap.ic_launcher).into(holder.icon);
        // A fresh listener is set on every bind so a recycled row opens the link of its current
        // position.
        holder.installButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The link is parsed as the URI to view.
                Uri uri = Uri.parse(AppInstallAdapter.this.items.get(position).link);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    AppInstallAdapter.this.context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Shown when startActivity finds no activity that can view the URI.
                    Toast.makeText(AppInstallAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        return convertView;
    }
}
