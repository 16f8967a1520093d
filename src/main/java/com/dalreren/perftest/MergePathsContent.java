/*
 * Implements a merge-paths shape: it takes over the path contents drawn before it and produces one
 * path from them, either by concatenation or by a boolean path operation, depending on the mode.
 * absorbContent must run before getPath, because getPath reads the absorbed list. getPath rebuilds
 * and returns the same Path object on each call.
 */
package com.dalreren.perftest;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.oplus.anim.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MergePathsContent implements PathContent, DrawingContent {
    /**
     * These three paths are reused across getPath calls instead of being allocated per frame, so
     * callers should not keep the returned path across calls.
     */
    private final Path firstPath = new Path();
    private final Path operandPath = new Path();
    private final Path resultPath = new Path();
    private final String name;
    private final MergePaths mergePaths;
    private final List<PathContent> contents = new ArrayList<>();

    public MergePathsContent(MergePaths mergePaths) {
        this.name = mergePaths.getName();
        this.mergePaths = mergePaths;
    }

    /**
     * MERGE mode simply appends each absorbed path into one, with no overlap resolution.
     */
    private void combineContents() {
        for (int i = 0; i < contents.size(); i++) {
            resultPath.addPath(contents.get(i).getPath());
        }
    }

    /**
     * contents[0] is the path content placed just before this one, since absorbContent walks
     * backwards. It becomes the first operand, and all later entries are unioned into operandPath.
     * With REVERSE_DIFFERENCE the result is operandPath minus firstPath. An empty contents list
     * makes contents.get(0) throw IndexOutOfBoundsException.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyBooleanOp(Path.Op op) {
        operandPath.reset();
        firstPath.reset();
        for (int i = contents.size() - 1; i >= 1; i--) {
            PathContent content = contents.get(i);
            if (content instanceof ShapeGroup) {
                ShapeGroup group = (ShapeGroup) content;
                List<PathContent> pathContents = group.getPathContents();
                for (int j = pathContents.size() - 1; j >= 0; j--) {
                    Path path = pathContents.get(j).getPath();
                    // transform changes the Path returned by the child in place, applying the
                    // group's matrix so all operands share one coordinate space.
                    path.transform(group.getTransformMatrix());
                    operandPath.addPath(path);
                }
            } else {
                operandPath.addPath(content.getPath());
            }
        }
        PathContent content = contents.get(0);
        if (content instanceof ShapeGroup) {
            ShapeGroup group = (ShapeGroup) content;
            List<PathContent> pathContents = group.getPathContents();
            for (int i = 0; i < pathContents.size(); i++) {
                Path path = pathContents.get(i).getPath();
                path.transform(group.getTransformMatrix());
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.getPath());
        }
        resultPath.op(firstPath, operandPath, op);
    }

    @Override
    public void absorbContent(ListIterator<Content> contentsIterator) {
        Content prevContent;
        // Skip back to this content, then take over every path content placed before it
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }

        while (contentsIterator.hasPrevious()) {
            prevContent = contentsIterator.previous();
            if (prevContent instanceof PathContent) {
                contents.add((PathContent) prevContent);
                // Absorbed paths are removed from the shared list so they are not also drawn on
                // their own. Non-path contents are left in place.
                contentsIterator.remove();
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        resultPath.reset();

        // A hidden merge yields an empty path rather than the absorbed shapes.
        if (mergePaths.isHidden()) {
            return resultPath;
        }
        switch (mergePaths.getMode()) {
            case MERGE:
                combineContents();
                break;
            case ADD:
                applyBooleanOp(Path.Op.UNION);
                break;
            case SUBTRACT:
                applyBooleanOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                applyBooleanOp(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                applyBooleanOp(Path.Op.XOR);
                break;
            default:
                break;
        }
        return resultPath;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).setContents(contentsBefore, contentsAfter);
        }
    }
}
