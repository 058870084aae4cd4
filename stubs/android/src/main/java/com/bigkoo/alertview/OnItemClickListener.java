// Replacement for the AlertView library's (com.bigkoo.alertview) item listener: gets the AlertView
// and the position of the tapped button (destructive buttons first, then the others; cancel = -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
