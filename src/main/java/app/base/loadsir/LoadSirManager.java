/*
 * Keeps one app-wide builder of status callbacks and turns targets into LoadService instances. A
 * Builder gathers Callback objects, and apply() stores it on the lazily created singleton.
 * register and registerWithConvertor resolve the target through TargetContextResolver and build a
 * LoadService from the current builder, so apply must come before registering for its callbacks to
 * be used.
 */
package app.base.loadsir;

import androidx.annotation.NonNull;

import com.tf.happycamera.base.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import app.base.load.TargetContextResolver;

/**
 * 描述： LoadSirManager
 */
public class LoadSirManager {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    public volatile static LoadSirManager instance = null;
    public Builder builder;

    public LoadSirManager() {
        builder = new Builder();
    }

    /**
     * Use singleton mode tolayz instantiate
     */
    public static LoadSirManager getInstance() {
        // The outer check skips the lock once the manager exists; the inner one stops two threads
        // that both saw null from creating two managers.
        if (instance == null) {
            synchronized (LoadSirManager.class) {
                if (instance == null) {
                    instance = new LoadSirManager();
                }
            }
        }
        return instance;
    }

    public final void setBuilder(@NonNull Builder builder) {
        this.builder = builder;
    }

    /****************************** API ********************************/

    /**
     * assign Build
     */
    public static void assignBuilder(LoadSirManager loadSirManager, Builder builder) {
        loadSirManager.setBuilder(builder);
    }


    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return registerWithConvertor(target, onReloadListener, null);
    }

    public <T> LoadService registerWithConvertor(Object target, Callback.OnReloadListener onReloadListener,
                                                 Convertor<T> convertor) {
        TargetContext targetContext = TargetContextResolver.getTargetContext(target);
        return new LoadService<>(convertor, targetContext, onReloadListener, builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static class Builder {
        public List<Callback> callbacks;                   // callback list
        /**
         * Nothing inside Builder assigns this, so it stays null unless the field is set directly,
         * and applyBuilder then shows no default state.
         */
        public Class<? extends Callback> defaultCallback;  // default callback

        public Builder() {
            callbacks = new ArrayList<>();
        }

        public Builder addCallback(@NonNull Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public List<Callback> getCallbacks() {
            return callbacks;
        }

        public Class<? extends Callback> getDefaultCallbackType() {
            return defaultCallback;
        }

        public void apply() {
            LoadSirManager.assignBuilder(LoadSirManager.getInstance(), this);
        }
    }


}
