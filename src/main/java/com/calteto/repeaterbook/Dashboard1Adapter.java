package com.calteto.repeaterbook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zbm2.repeater.R;

/**
 * Row adapter for listLayout 1: call sign, output line and range line, all read straight from
 * RadioState.memoryTable.
 */
class Dashboard1Adapter extends BaseAdapter {

    private final LayoutInflater mInflater;

    public Dashboard1Adapter(Context context) {
        mInflater = LayoutInflater.from( context);
    }

    @Override
    public int getCount() {
        // Shared static count, so this adapter must be notified after refreshDbArray changes it.
        return DashboardFragment.repeaterCount;
    }

    @Override
    public Object getItem( int position) {
        // The row index stands for the item; the data itself lives in memoryTable.
        return position;
    }

    @Override
    public long getItemId( int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        Dashboard1ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by android is null
        if (convertView == null) {
            convertView = mInflater.inflate( R.layout.dashboard_1, parent, false);

            // Creates a ViewHolder and store references to the children views
            holder = new Dashboard1ViewHolder();
            holder.textCall = convertView.findViewById( R.id.call);
            holder.textOut = convertView.findViewById( R.id.out);
            holder.textRange = convertView.findViewById( R.id.range);

            convertView.setTag( holder);
        } else {
            holder = ( Dashboard1ViewHolder) convertView.getTag();
        }

        // sets repeater call
        holder.textCall.setText( RadioState.memoryTable[position][1]);

        // Column 27 must hold an integer string; Integer.valueOf throws on null or non-numeric
        // text. Values outside 0 to 3 keep the colour a recycled view already had.
        switch ( Integer.valueOf( RadioState.memoryTable[position][27])) {
            case 0:
                // red text
                holder.textCall.setTextColor( Color.RED);
                break;
            case 1:
                // green text
                holder.textCall.setTextColor( Color.parseColor( "#A4C639"));
                break;
            case 2:
                // white text
                holder.textCall.setTextColor( Color.WHITE);
                break;
            case 3:
                // yellow text
                holder.textCall.setTextColor( Color.YELLOW);
                break;
            default:
                break;
        }

        // row data
        holder.textOut.setText( RadioState.memoryTable[position][3] + "  " + RadioState.memoryTable[position][8] + RadioState.memoryTable[position][9]);
        // Column 38 starts with ", " when any mode is set, so the modes follow the bearing name as
        // a list.
        holder.textRange.setText( RadioState.memoryTable[position][35] + " " + RadioState.distanceUnit + ", " + RadioState.memoryTable[position][36] + RadioState.memoryTable[position][38]);

        return convertView;


    }
}
