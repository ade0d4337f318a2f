/*
 * Backs one tab's RecyclerView with two lists and keeps them in step: filter rebuilds the shown
 * copy from the full list, sort reorders both by the choice held in MainActivity's static fields,
 * and each bound row takes its tick from the app's selected flag rather than from its own state.
 */
package app.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model.AppInfo;

import com.seldenex.uninstall.MainActivity;
import com.seldenex.uninstall.R;

/** The rows of one tab: shownItems are on screen, allItems is the tab's whole appList. */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    public final List<AppInfo> allItems;
    public final List<AppInfo> shownItems;

    public AppAdapter(List<AppInfo> allItems) {
        this.allItems = allItems;
        // A separate copy, so clearing it in filter never empties allItems.
        this.shownItems = new ArrayList<>(allItems);
    }

    /** Shows the apps whose name contains the text, ignoring case; empty text shows all. */
    public void filter(String text) {
        shownItems.clear();
        for (AppInfo app : allItems) {
            // An empty text is contained in every name, so filter("") restores all apps in
            // allItems' order; with "o", "Notes" and "Zoo" stay and "camera" goes.
            if (app.appName.toLowerCase().contains(text.toLowerCase())) {
                shownItems.add(app);
            }
        }
        notifyDataSetChanged();
    }

    /** Sorts both lists by MainActivity.sortBy and orderBy. */
    public void sort() {
        sort(allItems);
        sort(shownItems);
        notifyDataSetChanged();
    }

    public static void sort(List<AppInfo> apps) {
        // The static choices are read on each comparison, so they must be set before sort runs;
        // any sortBy other than "size" or "date" falls back to the name.
        Comparator<AppInfo> order = (a, b) -> "size".equals(MainActivity.sortBy) ? Long.compare(a.size, b.size)
                : "date".equals(MainActivity.sortBy) ? Long.compare(a.installTime, b.installTime)
                : a.appName.compareToIgnoreCase(b.appName);
        // Collections.sort is stable, so apps with equal keys keep their earlier relative order,
        // and reverseOrder flips only the comparison.
        Collections.sort(apps, "descending".equals(MainActivity.orderBy) ? Collections.reverseOrder(order) : order);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppInfo app = shownItems.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.name.setText(app.appName);
        holder.size.setText(Formatter.formatShortFileSize(holder.itemView.getContext(), app.size));
        // Setting the tick from the model on every bind keeps a recycled row from showing another
        // app's check.
        holder.tick.setChecked(app.selected);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, size;
        final CheckBox tick;

        Holder(View row) {
            super(row);
            icon = row.findViewById(R.id.icon);
            name = row.findViewById(R.id.name);
            size = row.findViewById(R.id.size);
            tick = row.findViewById(R.id.tick);
        }
    }
}
