/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks that carry the
 * adapter position. A GestureDetector built in the constructor classifies the touch stream. A
 * single tap is reported back through onInterceptTouchEvent, while a long press is handled inside
 * the detector's own callback. Touches are only observed and never consumed, so scrolling and
 * child views still receive them.
 */
package app.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the tap, and that is
                // the only path to onItemClick in onInterceptTouchEvent().
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    // The position is -1 when no holder is found, and getAdapterPosition can also
                    // return RecyclerView.NO_POSITION (-1) while the adapter is updating.
                    listener.onItemLongClick(child, holder != null ? holder.getAdapterPosition() : -1);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees only events that land on a child while a listener is set, because the
        // && chain stops before onTouchEvent otherwise. Those same events also feed long-press
        // detection.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            listener.onItemClick(child, holder != null ? holder.getAdapterPosition() : -1);
        }
        // Returning false leaves the event to the RecyclerView and its children, so this
        // listener's onTouchEvent is not called for the gesture.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
