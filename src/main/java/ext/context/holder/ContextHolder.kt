package ext.context.holder

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Keeps a screen's context for helpers made as anonymous subclasses. The reference is weak, so
 * a helper kept past the screen does not keep the screen alive.
 */
abstract class ContextHolder(context: Context) {

    /**
     * Only the weak reference is held, so each use of context must handle null.
     */
    private val contextRef = WeakReference(context)

    /** The context, or null once it has been collected. */
    val context: Context?
        get() = contextRef.get()
}
