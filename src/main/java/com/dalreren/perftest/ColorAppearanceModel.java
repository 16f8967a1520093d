/*
 * Models a colour in the CAM16 colour appearance model and converts between that model and ARGB
 * ints. fillCamValues runs the forward transform from an ARGB int to hue, chroma, J, Q, M, s and
 * the CAM16-UCS coordinates J*, a* and b*, and toIntInConditions runs the inverse back to ARGB.
 * solveToInt finds an ARGB colour with a requested hue, chroma and L* by nesting a chroma search
 * around findClosestCam's lightness search. distance scores how far apart two models are.
 */
package com.dalreren.perftest;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ColorAppearanceModel {
    private final float astar;
    private final float bstar;
    private final float chroma;
    private final float colorfulness;
    private final float hue;
    private final float jstar;
    private final float lightness;
    private final float brightness;
    private final float saturation;

    ColorAppearanceModel(float hue, float chroma, float lightness, float brightness, float colorfulness, float saturation, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    // Binary search over lightness (J) for a model of the given hue and chroma whose L* is close to lstar.
    private static ColorAppearanceModel findClosestCam(@FloatRange(from = 0.0d, to = 360.0d) float hue, @FloatRange(from = 0.0d, to = Double.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0.0d, to = 100.0d) float lstar) {
        float low = 0.0f;
        float high = 100.0f;
        // 1000 is a sentinel larger than any accepted delta, so the early break below cannot fire
        // until a candidate has been stored.
        float bestDeltaL = 1000.0f;
        ColorAppearanceModel bestCam = null;
        float bestDeltaE = 1000.0f;
        // Halves the J interval on each pass. Starting at width 100, it reaches 100/2^14 ≈ 0.0061
        // after 14 passes, the first width not above 0.01, so at most 14 candidates are tried.
        while (Math.abs(low - high) > 0.01f) {
            float mid = low + ((high - low) / 2.0f);
            int intValue = fromJch(mid, chroma, hue).toInt();
            float lstarFromInt = ColorMath.lstarFromInt(intValue);
            float abs = Math.abs(lstar - lstarFromInt);
            // A candidate counts only if its rendered L* is within 0.2 of the target; a later
            // qualifying candidate replaces an earlier one whether or not its deltas are smaller.
            if (abs < 0.2f) {
                ColorAppearanceModel fromInt = fromInt(intValue);
                // Round-trips the rendered int back to a model and compares it with a model of the
                // same J and C at the requested hue; a distance above 1 means the rendered colour
                // drifted from the requested appearance, so the candidate is dropped.
                float distance = fromInt.distance(fromJch(fromInt.getLightness(), fromInt.getChroma(), hue));
                if (distance <= 1.0f) {
                    bestCam = fromInt;
                    bestDeltaE = distance;
                    bestDeltaL = abs;
                }
            }
            if (bestDeltaL == 0.0f && bestDeltaE == 0.0f) {
                break;
            } else if (lstarFromInt < lstar) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return bestCam;
    }

    static ColorAppearanceModel fromInt(@ColorInt int argb) {
        float[] camValues = new float[7];
        float[] xyz = new float[3];
        // fillCamValues overwrites the xyz scratch array, which is why its first two slots are
        // read here as hue and chroma.
        fillCamValues(argb, ViewingConditions.DEFAULT, camValues, xyz);
        return new ColorAppearanceModel(xyz[0], xyz[1], camValues[0], camValues[1], camValues[2], camValues[3], camValues[4], camValues[5], camValues[6]);
    }

    // On return xyz[0] holds the hue and xyz[1] the chroma; camValues receives J, Q, M, s, J*, a* and b*.
    static void fillCamValues(@ColorInt int argb, ViewingConditions viewingConditions, @Size(7) float[] camValues, @Size(3) float[] xyz) {
        ColorMath.argbToXyz(argb, xyz);
        // Converts XYZ to CAM16 cone responses with the fixed matrix, then scales each channel by
        // the viewing conditions' white-point factor for chromatic adaptation.
        float[][] matrix = ColorMath.XYZ_TO_CAM16RGB;
        float x = xyz[0];
        float y = xyz[1];
        float z = xyz[2];
        float[] row0 = matrix[0];
        float rT = (row0[0] * x) + (row0[1] * y) + (row0[2] * z);
        float[] row1 = matrix[1];
        float gT = (row1[0] * x) + (row1[1] * y) + (row1[2] * z);
        float[] row2 = matrix[2];
        float bT = (x * row2[0]) + (y * row2[1]) + (z * row2[2]);
        float rD = viewingConditions.rgbWhitePoint()[0] * rT;
        float gD = viewingConditions.rgbWhitePoint()[1] * gT;
        float bD = viewingConditions.rgbWhitePoint()[2] * bT;
        // Nonlinear response compression: each absolute adapted value is scaled by FL, raised to
        // 0.42 and mapped through 400x/(x+27.13), and signum restores the sign so negative
        // responses stay negative.
        float rAF = (float) Math.pow((viewingConditions.fl() * Math.abs(rD)) / 100.0d, 0.42d);
        float gAF = (float) Math.pow((viewingConditions.fl() * Math.abs(gD)) / 100.0d, 0.42d);
        float bAF = (float) Math.pow((viewingConditions.fl() * Math.abs(bD)) / 100.0d, 0.42d);
        float rA = ((Math.signum(rD) * 400.0f) * rAF) / (rAF + 27.13f);
        float gA = ((Math.signum(gD) * 400.0f) * gAF) / (gAF + 27.13f);
        float bA = ((Math.signum(bD) * 400.0f) * bAF) / (bAF + 27.13f);
        // Opponent dimensions: a is the red-green axis and b the yellow-blue axis, while p2 is the
        // achromatic response and u is the denominator term used for t.
        float a = (float) ((rA * 11.0d) + (gA * -12.0d) + bA) / 11.0f;
        float b = (float) ((rA + gA) - (bA * 2.0d)) / 9.0f;
        float gA20 = gA * 20.0f;
        float p2 = ((rA * 40.0f) + gA20 + bA) / 20.0f;
        float u = ((rA * 20.0f) + gA20 + (21.0f * bA)) / 20.0f;
        // atan2 gives degrees in (-180, 180], so a negative result wraps upward; for example, -90
        // becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        float j = (float) Math.pow(p2 * viewingConditions.nbb() / viewingConditions.achromaticWhite(), viewingConditions.surround() * viewingConditions.z()) * 100.0f;
        float q = 4.0f / viewingConditions.surround() * (float) Math.sqrt(j / 100.0f) * (viewingConditions.achromaticWhite() + 4.0f) * viewingConditions.flRoot();
        // Hues below 20.14 are raised by 360 degrees; the cosine below has a period of 360
        // degrees, so t is unchanged by this shift.
        float huePrime = hue < 20.14d ? 360.0f + hue : hue;
        // t combines the eccentricity factor, the conditions' Nc and Ncb, and the magnitude of (a,
        // b) divided by u + 0.305.
        float t = (float) (Math.cos(huePrime * 3.141592653589793d / 180.0d + 2.0d) + 3.8d) * 0.25f * 3846.1538f * viewingConditions.nc() * viewingConditions.ncb() * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundN()), 0.73d) * (float) Math.pow(t, 0.9d);
        float c = (float) Math.sqrt(j / 100.0d) * alpha;
        float m = viewingConditions.flRoot() * c;
        float s = (float) Math.sqrt(alpha * viewingConditions.surround() / (viewingConditions.achromaticWhite() + 4.0f)) * 50.0f;
        // CAM16-UCS coordinates: J* compresses J, M* is a log of M, and a* and b* spread M* by the
        // hue angle, giving the space that distance() measures in.
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        float mstar = (float) Math.log(0.0228f * m + 1.0f) * 43.85965f;
        float astar = (float) Math.cos(hueRadians) * mstar;
        float bstar = mstar * (float) Math.sin(hueRadians);
        xyz[0] = hue;
        xyz[1] = c;
        // camValues may be null when only hue and chroma are needed; xyz is always written.
        if (camValues != null) {
            camValues[0] = j;
            camValues[1] = q;
            camValues[2] = m;
            camValues[3] = s;
            camValues[4] = jstar;
            camValues[5] = astar;
            camValues[6] = bstar;
        }
    }

    private static ColorAppearanceModel fromJch(@FloatRange(from = 0.0d, to = 100.0d) float lightness, @FloatRange(from = 0.0d, to = Double.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0.0d, to = 360.0d) float hue) {
        return fromJchInConditions(lightness, chroma, hue, ViewingConditions.DEFAULT);
    }

    private static ColorAppearanceModel fromJchInConditions(@FloatRange(from = 0.0d, to = 100.0d) float lightness, @FloatRange(from = 0.0d, to = Double.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0.0d, to = 360.0d) float hue, ViewingConditions viewingConditions) {
        // Derives Q, M, s and the UCS coordinates from J, C and h with the same formulas as
        // fillCamValues, so a model built here can be compared with one from fromInt.
        float brightness = (4.0f / viewingConditions.surround()) * ((float) Math.sqrt(lightness / 100.0d)) * (viewingConditions.achromaticWhite() + 4.0f) * viewingConditions.flRoot();
        float colorfulness = viewingConditions.flRoot() * chroma;
        float saturation = (float) Math.sqrt(chroma / (float) Math.sqrt(lightness / 100.0d) * viewingConditions.surround() / (viewingConditions.achromaticWhite() + 4.0f)) * 50.0f;
        float mstar = (float) Math.log((colorfulness * 0.0228d) + 1.0d) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float astar = (float) Math.cos(hueRadians) * mstar;
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new ColorAppearanceModel(hue, chroma, lightness, brightness, colorfulness, saturation, (1.7f * lightness) / ((0.007f * lightness) + 1.0f), astar, bstar);
    }

    public static int solveToInt(@FloatRange(from = 0.0d, to = 360.0d) float hue, @FloatRange(from = 0.0d, to = Double.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0.0d, to = 100.0d) float lstar) {
        return solveToIntInConditions(hue, chroma, lstar, ViewingConditions.DEFAULT);
    }

    @ColorInt
    static int solveToIntInConditions(@FloatRange(from = 0.0d, to = 360.0d) float hue, @FloatRange(from = 0.0d, to = Double.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0.0d, to = 100.0d) float lstar, ViewingConditions viewingConditions) {
        // Chroma below 1, or an L* that rounds to 0 or 100, skips the search and returns the grey
        // of that L*; for example, chroma 0.5 or L* 99.6 takes this path.
        if (chroma < 1.0d || Math.round(lstar) <= 0.0d || Math.round(lstar) >= 100.0d) {
            return ColorMath.lstarToInt(lstar);
        }
        // Clamps hue into [0, 360]; for example, -15 becomes 0 and 400 becomes 360.
        float min = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
        float mid = chroma;
        float low = 0.0f;
        boolean isFirstLoop = true;
        ColorAppearanceModel colorAppearanceModel = null;
        // Binary search on chroma; "chroma" serves as the upper bound.
        while (Math.abs(low - chroma) >= 0.4f) {
            ColorAppearanceModel findClosestCam = findClosestCam(min, mid, lstar);
            // The first pass tries the full requested chroma and returns at once on success. On
            // failure it only moves mid to the midpoint, without narrowing either bound.
            if (isFirstLoop) {
                if (findClosestCam != null) {
                    return findClosestCam.toIntInConditions(viewingConditions);
                }
                mid = low + ((chroma - low) / 2.0f);
                isFirstLoop = false;
                continue;
            }
            // Failure lowers the chroma ceiling to mid, and success raises the floor and keeps the
            // match. With chroma 48, a failed first pass tests 24, then 36 if 24 worked or 12 if
            // it did not.
            if (findClosestCam == null) {
                chroma = mid;
            } else {
                low = mid;
                colorAppearanceModel = findClosestCam;
            }
            mid = low + ((chroma - low) / 2.0f);
        }
        // Falls back to the grey of the requested L* when no chroma level found a match.
        return colorAppearanceModel == null ? ColorMath.lstarToInt(lstar) : colorAppearanceModel.toIntInConditions(viewingConditions);
    }

    // Takes the Euclidean distance in J*, a* and b*, then applies the power 0.63 and the factor
    // 1.41. For example, a raw distance of 1 gives 1.41, and 16 gives 1.41 × 16^0.63 ≈ 8.1.
    float distance(ColorAppearanceModel other) {
        float jstar = getJstar() - other.getJstar();
        float astar = getAstar() - other.getAstar();
        float bStar = getBstar() - other.getBstar();
        return (float) (Math.pow(Math.sqrt((jstar * jstar) + (astar * astar) + (bStar * bStar)), 0.63d) * 1.41d);
    }

    @FloatRange(from = Double.NEGATIVE_INFINITY, fromInclusive = false, to = Double.POSITIVE_INFINITY, toInclusive = false)
    float getAstar() {
        return this.astar;
    }

    @FloatRange(from = Double.NEGATIVE_INFINITY, fromInclusive = false, to = Double.POSITIVE_INFINITY, toInclusive = false)
    float getBstar() {
        return this.bstar;
    }

    @FloatRange(from = 0.0d, to = Double.POSITIVE_INFINITY, toInclusive = false)
    float getChroma() {
        return this.chroma;
    }

    @FloatRange(from = 0.0d, to = 360.0d, toInclusive = false)
    float getHue() {
        return this.hue;
    }

    @FloatRange(from = 0.0d, to = 100.0d)
    float getLightness() {
        return this.lightness;
    }

    @FloatRange(from = 0.0d, to = 100.0d)
    float getJstar() {
        return this.jstar;
    }

    @ColorInt
    int toIntInConditions(ViewingConditions viewingConditions) {
        // alpha is C / sqrt(J/100), forced to 0 when C or J is 0 so that the division is never
        // made with a zero divisor.
        float alpha = (getChroma() == 0.0d || getLightness() == 0.0d) ? 0.0f : getChroma() / ((float) Math.sqrt(getLightness() / 100.0d));
        // Inverts the forward step: dividing by the background factor and raising to 1/0.9 undoes
        // alpha = factor × t^0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.backgroundN()), 0.73d), 1.1111111111111112d);
        double hueRadians = getHue() * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hueRadians) + 3.8d) * 0.25f;
        // Rebuilds the achromatic response from J by inverting J = 100 × (p2·Nbb /
        // Aw)^(surround·z); dividing by nbb on the next lines gives p2 back.
        float ac = viewingConditions.achromaticWhite() * (float) Math.pow(getLightness() / 100.0d, 1.0d / viewingConditions.surround() / viewingConditions.z());
        float p1 = eHue * 3846.1538f * viewingConditions.nc() * viewingConditions.ncb();
        float p2 = ac / viewingConditions.nbb();
        float sin = (float) Math.sin(hueRadians);
        float cos = (float) Math.cos(hueRadians);
        // Solves for gamma, the magnitude of (a, b), from t, the hue and p2, reversing how t was
        // formed in fillCamValues.
        float gamma = (0.305f + p2) * 23.0f * t / (p1 * 23.0f + 11.0f * t * cos + t * 108.0f * sin);
        float a = cos * gamma;
        float b = gamma * sin;
        float p2Scaled = p2 * 460.0f;
        float rA = ((451.0f * a) + p2Scaled + (288.0f * b)) / 1403.0f;
        float gA = ((p2Scaled - (891.0f * a)) - (261.0f * b)) / 1403.0f;
        float bA = ((p2Scaled - (a * 220.0f)) - (b * 6300.0f)) / 1403.0f;
        // Inverts the 400x/(x+27.13) compression and the 0.42 power (2.380952 = 1/0.42); max(0, …)
        // keeps the base non-negative, and signum restores each sign.
        float rCBase = (float) Math.max(0.0d, (Math.abs(rA) * 27.13d) / (400.0d - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / viewingConditions.fl()) * ((float) Math.pow(rCBase, 2.380952380952381d));
        float gCBase = (float) Math.max(0.0d, (Math.abs(gA) * 27.13d) / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / viewingConditions.fl()) * ((float) Math.pow(gCBase, 2.380952380952381d));
        float bCBase = (float) Math.max(0.0d, (Math.abs(bA) * 27.13d) / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / viewingConditions.fl()) * ((float) Math.pow(bCBase, 2.380952380952381d));
        // Dividing by the white-point factors undoes the adaptation applied in fillCamValues,
        // before the inverse matrix returns to XYZ.
        float rF = rC / viewingConditions.rgbWhitePoint()[0];
        float gF = gC / viewingConditions.rgbWhitePoint()[1];
        float bF = bC / viewingConditions.rgbWhitePoint()[2];
        float[][] matrix = ColorMath.CAM16RGB_TO_XYZ;
        float[] row0 = matrix[0];
        float x = (row0[0] * rF) + (row0[1] * gF) + (row0[2] * bF);
        float[] row1 = matrix[1];
        float y = (row1[0] * rF) + (row1[1] * gF) + (row1[2] * bF);
        float[] row2 = matrix[2];
        return ArgbConverter.argbFromXyz(x, y, (rF * row2[0]) + (gF * row2[1]) + (bF * row2[2]));
    }

    @ColorInt
    int toInt() {
        return toIntInConditions(ViewingConditions.DEFAULT);
    }
}
