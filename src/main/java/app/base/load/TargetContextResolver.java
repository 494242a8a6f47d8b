package app.base.load;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.base.loadsir.TargetContext;

/**
 * Finds where LoadSir puts its layout for a registered target: for an Activity its content view's
 * first child, for a View the view itself at its index in its parent. The old content is taken out
 * of its parent, so the load layout can take its place.
 */
public class TargetContextResolver {

    /**
     * The content is detached from its parent here, so a second call for the same View finds no
     * parent and returns index 0.
     */
    public static TargetContext getTargetContext(Object target) {
        ViewGroup parent;
        Context context;
        View oldContent;
        int childIndex = 0;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parent = activity.findViewById(android.R.id.content);
            // An Activity must have set its content view first; with no child the check below
            // throws.
            oldContent = parent == null ? null : parent.getChildAt(0);
        } else if (target instanceof View) {
            oldContent = (View) target;
            context = oldContent.getContext();
            parent = (ViewGroup) oldContent.getParent();
            if (parent != null) {
                // A View not yet attached keeps parent null and index 0, and nothing is removed
                // from anywhere.
                childIndex = parent.indexOfChild(oldContent);
            }
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        if (oldContent == null) {
            throw new IllegalArgumentException("No content to register in " + target.getClass().getSimpleName());
        }
        if (parent != null) {
            parent.removeView(oldContent);
        }
        return new TargetContext(context, parent, oldContent, childIndex);
    }
}
