package com.calteto.repeaterbook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zbm2.repeater.R;

/**
 * Row adapter for listLayout 4: same fields as the third layout, drawn with dashboard_4.
 */
class Dashboard4Adapter extends BaseAdapter {

    private final LayoutInflater mInflater;

    public Dashboard4Adapter( Context context) {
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
        Dashboard4ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by android is null
        if (convertView == null) {
            convertView = mInflater.inflate( R.layout.dashboard_4, parent, false);

            // Creates a ViewHolder and store references to the children views
            holder = new Dashboard4ViewHolder();
            holder.textCall = convertView.findViewById( R.id.call);
            holder.textOut = convertView.findViewById( R.id.out);
            holder.textRange = convertView.findViewById( R.id.range);
            holder.textLocation = convertView.findViewById( R.id.location);

            convertView.setTag( holder);
        } else {
            holder = ( Dashboard4ViewHolder) convertView.getTag();
        }

        // row data coloring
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

        // data
        holder.textRange.setText( RadioState.memoryTable[position][35] + " " + RadioState.distanceUnit + ", " + RadioState.memoryTable[position][36] + RadioState.memoryTable[position][38] );
        holder.textCall.setText( RadioState.memoryTable[position][1]);
        holder.textLocation.setText( RadioState.memoryTable[position][14]);
        // Columns 8 and 9 are empty strings when their flag bits are unset, so the line then ends
        // after column 5.
        holder.textOut.setText( RadioState.memoryTable[position][3] + "  " + RadioState.memoryTable[position][5] + "  " + RadioState.memoryTable[position][8] + RadioState.memoryTable[position][9]);

        return convertView;

    }
}
