/*
 * Keeps the adapter's selectedPositions list in step with one row's checkbox: checking adds the
 * row's position, and unchecking removes it.
 */
package com.garvolor.swingrecorder;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RecordListAdapter adapter;
    private final int position;
    ItemCheckListener(RecordListAdapter recordListAdapter, int position) {
        adapter = recordListAdapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        adapter.checkListenerActive = false;
        if (isChecked) {
            // The add is skipped when the position is already listed, so each position appears at
            // most once.
            for (int i=0; i<adapter.selectedPositions.size(); i++) {
                if (adapter.selectedPositions.get(i) == position) {
                    return;
                }
            }
            adapter.selectedPositions.add(position);
        } else {
            for (int i=0; i<adapter.selectedPositions.size(); i++) {
                if (adapter.selectedPositions.get(i) == position) {
                    // remove(int) removes by list index here, not by the Integer value; the loop
                    // stops after the single match.
                    adapter.selectedPositions.remove(i);
                    break;
                }
            }
        }
    }
}
