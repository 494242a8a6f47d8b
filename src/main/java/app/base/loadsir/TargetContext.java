/*
 * Carries what LoadService needs to wrap a view: the context, the parent to add the LoadLayout to
 * (which may be null), the content being wrapped, and the index where it sat in that parent.
 */
package app.base.loadsir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述： TargetContext
 */
public class TargetContext {
    public Context context;
    public ViewGroup parentView;
    public View oldContent;
    public int childIndex;

    public TargetContext(Context context, ViewGroup parentView, View oldContent, int childIndex) {
        this.context = context;
        this.parentView = parentView;
        this.oldContent = oldContent;
        this.childIndex = childIndex;
    }

    public Context getContext() {
        return context;
    }

    public View getOldContent() {
        return oldContent;
    }

    public int getChildIndex(){
        return childIndex;
    }

    public ViewGroup getParentView() {
        return parentView;
    }
}
