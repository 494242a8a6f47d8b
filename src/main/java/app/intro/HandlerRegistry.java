/*
 * Posts delayed, numbered empty messages and hands them to a listener through a single handler
 * kept in a static field. bind must run first: until then handler is null, and sendDelayed,
 * removeMessages and clear do nothing. The outer static methods only delegate to the Companion
 * instance. Companion's accessors read and write the outer class's static fields, so both routes
 * share the same state.
 */
package app.intro;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds one shared handler whose messages are passed on to a listener.
 */
public class HandlerRegistry {
    public static Companion.WeakMessageHandler handler;
    public static boolean keepAlive;
    public static Companion.MessageListener listener;
    public static final Companion Companion = new Companion();
    public static HandlerRegistry instance = new HandlerRegistry();

    // Static forms of the Companion calls, for the Kotlin callers' HandlerRegistry.bind(...) etc.
    public static void bind(ContextWrapper baseContext, Companion.MessageListener listenerIn) {
        Companion.bind(baseContext, listenerIn);
    }

    public static void sendDelayed(int msgToDo, long countDownMillis) {
        Companion.sendDelayed(msgToDo, countDownMillis);
    }

    public static void removeMessages(int msgToRemove) {
        Companion.removeMessages(msgToRemove);
    }

    public static void clear() {
        Companion.clear();
    }

    public static final class Companion {
        public final Companion.WeakMessageHandler getHandler() {
            return handler;
        }

        public final void setHandler(Companion.WeakMessageHandler value) {
            handler = value;
        }

        public final void sendDelayed(int msgToDo, long countDownMillis) {
            if(this.getHandler() != null) {
                getHandler().sendEmptyMessageDelayed(msgToDo, countDownMillis);
            }
        }

        public final void removeMessages(int msgToRemove) {
            if(this.getHandler() != null) {
                getHandler().removeMessages(msgToRemove);
            }
        }

        public final void clear() {
            // Sets keepAlive to true and nulls the registry's static listener, but the handler
            // keeps its own listener field. Removing all callbacks and messages with a null token
            // means nothing queued before clear reaches that listener.
            this.setKeepAlive(true);
            this.setListener(null);
            if(this.getHandler() != null) {
                getHandler().removeCallbacksAndMessages(null);
            }
        }

        public final void bind( ContextWrapper baseContext,  HandlerRegistry.Companion.MessageListener listenerIn) {

            // Replaces the shared handler. Messages already queued on an earlier handler still go
            // to that handler's listener, and later removeMessages calls no longer reach them.
            this.setHandler(new Companion.WeakMessageHandler(baseContext, listenerIn));
        }

        public final void setKeepAlive(boolean value) {
            keepAlive = value;
        }

        public final void setListener( Companion.MessageListener value) {
            listener = value;
        }

        public  interface MessageListener {
            void onMessage( Message message);
        }

        /**
         * Built with the no-argument Handler constructor, so it binds to the calling thread's
         * Looper: bind must run on a thread that has one, and messages arrive on that thread.
         * Example: sendDelayed(1, 500) makes onMessage receive a Message with what 1 about 500 ms
         * later, unless removeMessages(1) runs first.
         */
        public static class WeakMessageHandler extends Handler {
            public final WeakReference<ContextWrapper> contextRef;
            public final ContextWrapper context;
            public Companion.MessageListener listener;

            @Override
            public void handleMessage( Message msg) {
                super.handleMessage(msg);
                if(this.listener != null)
                {
                    this.listener.onMessage(msg);
                }

            }

             public WeakMessageHandler( ContextWrapper baseContextIn, MessageListener listenerIn) {
                this.contextRef = new WeakReference<>(baseContextIn);
                this.context = this.contextRef.get();
                this.listener = listenerIn;
            }
        }

    }
}
