/*
 * Tracks how far a RecyclerView has scrolled and, on each scroll step, posts an AttiredCoverEvent:
 * true once the list has moved 100 px or more toward its end since it last came to rest, false
 * otherwise. The two IntRef holders are shared with the code that constructs the listener.
 */
package app.ui.attired

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.tf.happycamera.entity.event.CommonEvent
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

class CoverScrollListener(private val totalDyPre: Ref.IntRef, private val totalDy: Ref.IntRef) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        //  保存当前 滚动的距离
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Taking a snapshot at idle makes the 100 px threshold measure distance per gesture
            // rather than in total.
            totalDyPre.element = totalDy.element
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        //  累计滚动距离
        totalDy.element -= dy
        var location = intArrayOf(0, 0)
        recyclerView.getLocationInWindow(location)
        Log.i("playItem-item", "DDD:location:${totalDy.element}  DDD:totalDyPre:${totalDyPre.element}")
        // Example: starting at rest with both totals at 0, scrolling down 150 px makes totalDy
        // -150 and the difference 150, so true is posted; while both totals are 0, no event is
        // posted.
        if (totalDy.element != 0 || totalDyPre.element != 0) {
            if (totalDyPre.element - totalDy.element < 100) {
                EventBus.getDefault().post(CommonEvent.AttiredCoverEvent(false))
            } else {
                EventBus.getDefault().post(CommonEvent.AttiredCoverEvent(true))
            }
        }
    }
}
