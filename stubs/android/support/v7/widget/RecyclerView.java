// Small stand-in for the support library's RecyclerView (recyclerview-v7), built on the
// framework GridView: the layout manager's span count sets the columns, the adapter is bridged
// to a ListAdapter, and touch events go to the item-touch listeners first.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

public class RecyclerView extends GridView {
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveOnItemTouchListener;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts as one column; the library lays out no items until a layout manager is set.
        setNumColumns(1);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Any other manager is ignored and the columns stay as they were, unlike the library,
        // which lays items out by that manager.
        if (layoutManager instanceof GridLayoutManager) {
            setNumColumns(((GridLayoutManager) layoutManager).getSpanCount());
        }
    }

    /** Items are not animated here. */
    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    public void setAdapter(Adapter<?> adapter) {
        setAdapter(new ListAdapterBridge(adapter));
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    /** The child drawn under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of a child, or -1 when it is not one of this view's items. */
    public int getChildAdapterPosition(View child) {
        return getPositionForView(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mActiveOnItemTouchListener != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                mActiveOnItemTouchListener = null;
            } else {
                mActiveOnItemTouchListener.onTouchEvent(this, e);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mActiveOnItemTouchListener = null;
                }
                return true;
            }
        }
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    mActiveOnItemTouchListener = listener;
                }
                // The grid and its items lose the gesture, as they would to a parent.
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        // The whole gesture stays here while listeners watch it, as a RecyclerView keeps it.
        return super.dispatchTouchEvent(e) || !mOnItemTouchListeners.isEmpty();
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final DataSetObservable mObservable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        /** Reuses the holder kept in convertView's tag when it has the same view type. */
        @SuppressWarnings("unchecked")
        View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            VH holder = null;
            if (convertView != null && convertView.getTag() instanceof ViewHolder
                    && ((ViewHolder) convertView.getTag()).mItemViewType == viewType) {
                holder = (VH) convertView.getTag();
            }
            if (holder == null) {
                holder = onCreateViewHolder(parent, viewType);
                holder.mItemViewType = viewType;
                // Overwrites the item view's tag with its holder, which the library never does, so
                // a tag set in onCreateViewHolder is lost.
                holder.itemView.setTag(holder);
            }
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Shows a RecyclerView.Adapter through the GridView; its observers are the adapter's. */
    private static final class ListAdapterBridge extends BaseAdapter {
        private final Adapter<?> mAdapter;

        ListAdapterBridge(Adapter<?> adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return mAdapter.getView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.mObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.mObservable.unregisterObserver(observer);
        }
    }
}
