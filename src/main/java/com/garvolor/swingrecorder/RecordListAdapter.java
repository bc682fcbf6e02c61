/*
 * Adapter for the recordings list: addItem builds one PlaylistItem per recording, and getView
 * binds each item to a recycled row showing name, date, duration, formatted size and a checkbox.
 * Selection is a list of row positions that this adapter shares with ItemCheckListener, which each
 * bound checkbox receives. selectAll fills or clears that list, and setSelectionMode shows or
 * hides the checkboxes. refresh notifies the adapter held in SecondTabFragment.adapter so changes
 * are redrawn.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

class RecordListAdapter extends BaseAdapter   {
    final SecondTabFragment owner;
    private Context context = null;
    /**
     * Row data in display order; a row's position is its index in this list.
     */
    ArrayList<PlaylistItem> items = new ArrayList<>();
    /**
     * Positions of checked rows, kept free of duplicates by ItemCheckListener.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    private boolean selectionMode = false;
    private int allCheck=0;
    private boolean[] checkedFlags;
    boolean checkListenerActive = false;

    public RecordListAdapter(SecondTabFragment secondTabFragment, Context context) {
        owner = secondTabFragment;
        this.context = context;
        checkedFlags = new boolean[items.size()];
    }

    /**
     * Picks the unit from the base-1024 logarithm of size, truncated. For 1536 the logarithm is
     * 1.058, so the unit index is 1 and the result is "1.5KB". For 1000 it is 0.997, giving
     * "1,000B". Zero or a negative size returns "0" with no unit.
     */
    public String formatSize(long size) {
        if( size <= 0 ) {
            return "0";
        }
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));

        // 1000 단위마다 "," 구분기호가 생기도록..!
        DecimalFormat df = new DecimalFormat("#,##0.#");
        return df.format(size / Math.pow(1024, digitGroups)) + units[digitGroups];
    }
    public void refresh() {
        SecondTabFragment.adapter.notifyDataSetChanged();
    }
    /**
     * The size argument carries the byte size as text; getView parses it with Long.parseLong, so
     * it must be a plain decimal number.
     */
    public void addItem(String fileNameOnly, String date, String size, String duration) {
        PlaylistItem item = new PlaylistItem(owner);
        item.size = size;
        item.fileNameOnly = fileNameOnly;
        item.date = date;
        item.duration = duration;
        items.add(item);

    }

    public void setSelectionMode(boolean selectMode) {
        selectionMode = selectMode;
    }

    /**
     * Acts only on a non-empty list: true lists every position from 0 to size-1, and false empties
     * the selection. Views change once the list is redrawn.
     */
    public void selectAll(boolean bIsCheckAll) {
        Log.d("SecondTab", "mListItem.size()" + items.size());
        if(items.size() > 0) {
            if (bIsCheckAll == true) {
                selectedPositions.clear();
                for(int i=0; i<items.size(); i++)
                    selectedPositions.add(i);
            } else if(bIsCheckAll == false) {
                selectedPositions.clear(); // clear all selected items from list
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RecordViewHolder holder;

        // A null convertView means a new row: it is inflated and its child views are cached in a
        // holder set as the tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new RecordViewHolder(owner);
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.item, null);
            holder.titleView = (TextView)v.findViewById(R.id.title);
            holder.dateView = (TextView)v.findViewById(R.id.date);
            holder.sizeView = (TextView)v.findViewById(R.id.size);
            holder.timeView = (TextView)v.findViewById(R.id.time);
            holder.checkBox = (CheckBox)v.findViewById(R.id.checkbox);
            v.setTag(holder);
        } else {
            holder = (RecordViewHolder)convertView.getTag();
        }
        // set visibility && listener of checkbox

        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // Outside selection mode every bound row also empties the selection, so leaving the
            // mode drops all earlier checks.
            holder.checkBox.setVisibility(View.GONE);
            selectedPositions.clear();
        }
        // set data to list item.
        PlaylistItem item = items.get(position);

        Log.d("SecondTab","listview::::::::::::::::::");
        checkListenerActive = true;

        if( holder.checkBox != null ) {
            // The new listener, tied to this position, is installed before setChecked, so the
            // change events below reach it and not the listener of the row's previous position.
            // Because the box is set to match selectedPositions, that listener then finds nothing
            // to add or remove.
            holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, position));
            boolean isContain = false;
            for (int i=0; i<selectedPositions.size(); i++) {
                if (selectedPositions.get(i) == position) {
                    holder.checkBox.setChecked(true);
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                holder.checkBox.setChecked(false);
            }
        }
        Log.d("SecondTab", "mListData" + items.size()+"allcheck ::"+allCheck + "isCheck:"+checkListenerActive);

        holder.titleView.setText(item.fileNameOnly);
        holder.dateView.setText(item.date);
        holder.timeView.setText(item.duration);
        // Throws NumberFormatException if the item's size is not a number.
        long size = Long.parseLong(item.size);
        Log.d("SecondTab","SIZE:::"+ formatSize(size));
        // Shown in units, e.g. a stored size of "1536" displays as "1.5KB".
        holder.sizeView.setText(formatSize(size));
        return v;
    }


}
