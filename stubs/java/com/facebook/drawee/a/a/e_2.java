// Stands in for Fresco's PipelineDraweeControllerBuilder (scrambled name), handing on to the
// served one.
package com.facebook.drawee.a.a;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.m.a_2;

public class e_2 {

    private final PipelineDraweeControllerBuilder builder;

    e_2(PipelineDraweeControllerBuilder builder) {
        this.builder = builder;
    }

    /** setImageRequest */
    public e_2 b(a_2 imageRequest) {
        builder.setImageRequest(imageRequest.request);
        return this;
    }

    /** setOldController */
    public e_2 a(DraweeController oldController) {
        builder.setOldController(oldController);
        return this;
    }

    /** setAutoPlayAnimations */
    public e_2 a(boolean autoPlayAnimations) {
        builder.setAutoPlayAnimations(autoPlayAnimations);
        return this;
    }

    /** build */
    public DraweeController i() {
        return builder.build();
    }
}
