/*
 * Parses a Lottie shape object from JSON into ShapeData. It reads the closed flag and three point
 * lists under keys c, v, i and o, scaling points as they are read. Each vertex after the first
 * becomes a cubic Bezier segment. Its control points are the previous vertex plus that vertex's
 * out tangent, and the current vertex plus its in tangent. A closed shape gets one more segment
 * back to the first vertex. The parser keeps no per-call state, so the single INSTANCE serves
 * every call.
 */
package com.dalreren.perftest;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser2 implements ValueParser<ShapeData> {
  public static final ShapeDataParser2 INSTANCE = new ShapeDataParser2();

  /**
   * selectName returns the index in this order, so switch cases 0 to 3 must stay aligned with it.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

  private ShapeDataParser2() {
  }

  @Override
  public ShapeData parse(JsonReader reader, float scale) throws IOException {
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;

    // The shape object may be wrapped in an array.
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = JsonUtils.readPoints(reader, scale);
          break;
        case 2:
          inTangents = JsonUtils.readPoints(reader, scale);
          break;
        case 3:
          outTangents = JsonUtils.readPoints(reader, scale);
          break;
        default:
          // An unmatched name is not consumed by selectName, so both the name and its value are
          // skipped here.
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      reader.endArray();
    }

    // All three lists are required; missing any one throws, even if the others are present.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    if (pointsArray.isEmpty()) {
      // An empty vertex list yields an open shape at the origin with no segments, whatever the
      // closed flag said.
      return new ShapeData(new PointF(), false, Collections.<BezierPoints>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<BezierPoints> bezierPoints = new ArrayList<>(length);
    // For vertices v0, v1 and v2 this adds the segments v0 to v1 and v1 to v2. Both tangent lists
    // need at least as many entries as vertices, or get throws.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);

      int previousIndex = i - 1;
      PointF previousPoint = pointsArray.get(previousIndex);
      PointF previousOutTangent = outTangents.get(previousIndex);
      PointF currentInTangent = inTangents.get(i);

      // Tangents act as offsets from their vertex: vertex (10,0) with out tangent (5,5) gives
      // control point (15,5).
      PointF shapeCp1 = MiscUtils.addPoints(previousPoint, previousOutTangent);
      PointF shapeCp2 = MiscUtils.addPoints(point, currentInTangent);

      BezierPoints bd = new BezierPoints(shapeCp1, shapeCp2, point);
      bezierPoints.add(bd);
    }

    if (closed) {
      // The closing segment runs from the last vertex back to the first, using the last out
      // tangent and the first in tangent.
      PointF point = pointsArray.get(0);

      int previousIndex = length - 1;
      PointF previousPoint = pointsArray.get(previousIndex);
      PointF previousOutTangent = outTangents.get(previousIndex);
      PointF currentInTangent = inTangents.get(0);

      PointF shapeCp1 = MiscUtils.addPoints(previousPoint, previousOutTangent);
      PointF shapeCp2 = MiscUtils.addPoints(point, currentInTangent);

      BezierPoints bd = new BezierPoints(shapeCp1, shapeCp2, point);
      bezierPoints.add(bd);
    }

    return new ShapeData(vertex, closed, bezierPoints);
  }
}
