/*
 * Glide request listener for PictureDrawable loads. When an SVG is ready it switches the target
 * ImageView to a software layer, and on failure it resets the view to no layer. It then forwards
 * the outcome to an optional SvgRequestListener.
 */
package com.heytap.store.base.core.svg;

import android.graphics.drawable.PictureDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * 用于设置 SVGImageView 的 硬件层级 设置为 软件
 * 达到 SVG 不能 显示 的问题
 */
public class SvgSoftwareLayerSetter implements
        RequestListener<PictureDrawable> {

    /**
     * Optional callback. It is null when the no-argument constructor is used, and every use checks
     * for null first.
     */
    private SvgRequestListener listener=null;

    public SvgSoftwareLayerSetter() {
    }

    public SvgSoftwareLayerSetter(SvgRequestListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target,
                                boolean isFirstResource) {
        // The target must be a ViewTarget that wraps an ImageView; any other target throws
        // ClassCastException here.
        ImageView view = (ImageView) ((ViewTarget<?, ?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        if (null!=listener){
            listener.onFailure(e);
        }
        Log.i("SvgSoftwareLayerSetter", "failed");
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model,
                                   Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = (ImageView) ((ViewTarget<?, ?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (null!=listener){
            listener.onReady(resource);
        }
        Log.i("SvgSoftwareLayerSetter", "success");
        // Returning false lets Glide carry on with its own handling, such as setting the drawable
        // on the target.
        return false;
    }

}
