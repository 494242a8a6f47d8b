package com.tf.happycamera.base.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One state page of a LoadLayout (loading, no network, ...). Subclasses name the layout; the view is
 * inflated on first use. A click on the page asks onReloadEvent first and, unless it returns true,
 * hands the click to the OnReloadListener. The builder's instances are templates: each LoadLayout
 * works on its own copy.
 */
public abstract class Callback implements Serializable {
    /**
     * These are transient, so copy() carries only the subclass's settings. The copy gets its
     * context and listener from setCallback and inflates its own view.
     */
    private transient View rootView;
    private transient Context context;
    private transient OnReloadListener onReloadListener;

    public Callback() {
    }

    public Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public final void setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** The page's view, inflated from onCreateView on first call, with the reload click wired. */
    public View getRootView() {
        // The click lambda reads context and onReloadListener at click time, so a later
        // setCallback still applies to an inflated view.
        if (rootView != null) {
            return rootView;
        }
        // context must be set before the first call. With a null parent, the layout's root
        // LayoutParams are dropped, and LoadLayout adds the view with its own.
        rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
        rootView.setOnClickListener(v -> {
            // The subclass sees the click first; true ends it here.
            if (onReloadEvent(context, rootView)) {
                return;
            }
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        return rootView;
    }

    /** A fresh instance with the same settings, made by serialisation; the view is not copied. */
    public Callback copy() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            // The new object's transient fields are null, so no view or listener is shared with
            // the template.
            return (Callback) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A non-transient field that isn't Serializable makes writeObject throw an
            // IOException, which ends up here.
            throw new IllegalStateException("cannot copy " + getClass().getSimpleName(), e);
        }
    }

    /** The layout of the page. */
    protected abstract int onCreateView();

    /** Returns true to consume a click on the page, so the OnReloadListener is not called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called when the page is shown. */
    public void onAttach(Context context, View view) {
    }

    /** Called when another page replaces this one. */
    public void onDetach() {
    }

    /**
     * It extends Serializable so it can be a field of a serialisable class.
     */
    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
