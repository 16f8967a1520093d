/*
 * Parses an SVG stream and fits its document size to the size Glide asks for while keeping the
 * aspect ratio. If the SVG has no viewBox, one is built from the document size so that later size
 * changes scale the drawing. Letterbox alignment then centres the drawing inside the new box.
 */
package com.heytap.store.base.core.svg;

import androidx.annotation.NonNull;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height,
                                 @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Without a viewBox, changing the document width and height below would crop the
            // content instead of scaling it. A viewBox of the original size makes it scale.
            if (svg.getDocumentViewBox() == null) {
                svg.setDocumentViewBox(
                        0,
                        0,
                        svg.getDocumentWidth(),
                        svg.getDocumentHeight()
                );
            }
            float svgWidth = svg.getDocumentWidth();
            float svgHeight = svg.getDocumentHeight();
            // Shrink the requested side that exceeds the document's aspect ratio so the target keeps it
            if (width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL) {
                // Example: a 200x100 request for a 50x50 document gives 200*50=10000, which is at
                // least 100*50=5000. Width becomes 100*50/50=100, so the result is 100x100. The
                // int cast drops any fraction.
                if (width * svgHeight >= height * svgWidth) {
                    width = (int) (height * svgWidth / svgHeight);
                } else {
                    height = (int) (width * svgHeight / svgWidth);
                }
                svg.setDocumentWidth(width);
                svg.setDocumentHeight(height);
            }
            svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.LETTERBOX);
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // A parse failure reaches Glide as an IOException, which Glide reports as a failed
            // decode.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Claims every stream, so any InputStream that reaches this decoder is parsed. Data that
        // is not SVG fails inside decode.
        return true;
    }
}
