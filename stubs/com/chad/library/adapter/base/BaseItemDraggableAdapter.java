// Stand-in for the unserved BaseRecyclerViewAdapterHelper library: the draggable list adapter
// (the callers use no dragging or swiping, so this is the plain BaseQuickAdapter).
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
