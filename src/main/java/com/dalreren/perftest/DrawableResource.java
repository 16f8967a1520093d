/*
 * Wraps a DrawableModel as a sized, initializable resource. Its size is the model's byte size,
 * initialize prepares the first frame for drawing, and recycle stops the model before releasing
 * its resources.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public class DrawableResource extends ResourceWrapper<DrawableModel> implements Initializable {
    public DrawableResource(DrawableModel drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<DrawableModel> getResourceClass() {
        return DrawableModel.class;
    }

    @Override
    public int getSize() {
        return resource.getByteSize();
    }

    @Override
    public void initialize() {
        resource.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        resource.stop();
        resource.releaseResources();
    }
}
