/*
 * Evaluates two-operand comparison commands: the constructor registers the eight commands handled
 * here, and evaluate checks the operand count, resolves both operands through the call context,
 * then dispatches on the command's ordinal to a loose-equality, strict-equality or ordering
 * helper. Some cases reuse the less-than helpers with the operands swapped. Each boolean outcome
 * comes back as the shared TRUE or FALSE value.
 */
package com.dalreren.perftest;

import com.google.android.gms.internal.measurement.zzbk;

import java.util.List;

public final class ComparisonFunction extends FunctionExecutorBase {

    public ComparisonFunction() {
        supportedCommands.add(zzbk.EQUALS);
        supportedCommands.add(zzbk.GREATER_THAN);
        supportedCommands.add(zzbk.GREATER_THAN_EQUALS);
        supportedCommands.add(zzbk.IDENTITY_EQUALS);
        supportedCommands.add(zzbk.IDENTITY_NOT_EQUALS);
        supportedCommands.add(zzbk.LESS_THAN);
        supportedCommands.add(zzbk.LESS_THAN_EQUALS);
        supportedCommands.add(zzbk.NOT_EQUALS);
    }

    /**
     * True only when data orders strictly before data2. Objects become strings first, and two
     * strings compare with compareTo. Any other pair goes through asDouble, and a NaN on either
     * side gives false.
     */
    private static boolean isLessThan(FunctionValue data, FunctionValue data2) {
        if (data instanceof ObjectValue) {
            data = new StringValue(data.asString());
        }
        if (data2 instanceof ObjectValue) {
            data2 = new StringValue(data2.asString());
        }
        if ((data instanceof StringValue) && (data2 instanceof StringValue)) {
            return data.asString().compareTo(data2.asString()) < 0;
        }
        double first = data.asDouble();
        double second = data2.asDouble();
        boolean bothNumbers = !Double.isNaN(first) && !Double.isNaN(second);
        if (bothNumbers) {
            // Two zeros never count as less, so -0.0 against 0.0 gives false where Double.compare
            // would rank -0.0 first. Since -0.0 == 0.0 in Java, the first test already covers
            // mixed signs.
            if ((first == 0.0d && second == 0.0d) || (-0.0d == first && -0.0d == second)) {

                return false;
            } else return Double.compare(first, second) < 0;
        }
        return false;
    }

    /**
     * Loose equality. With the same class, null and undefined always match, numbers match when
     * neither is NaN and they are ==, strings and booleans use equals, and anything else compares
     * by reference. With different classes, null matches undefined, and a string beside a number
     * becomes a number. A boolean on either side becomes a number, and an object beside a string
     * or number becomes a string, each followed by a recursive call. Example: boolean against
     * string turns the boolean into a number, then the string into a number, then compares
     * numerically.
     */
    private static boolean isEqualTo(FunctionValue data, FunctionValue data2) {
        return data.getClass().equals(data2.getClass()) ? data instanceof NullValue || data instanceof UndefinedValue || ((data instanceof NumberValue) ? (!Double.isNaN(
                data.asDouble().doubleValue())) && (!Double.isNaN((data2.asDouble().doubleValue()))) && data.asDouble().doubleValue() == data2.asDouble().doubleValue() : data instanceof StringValue ? data.asString()
                .equals(data2.asString()) : data instanceof BooleanValue ? data.asBoolean().equals(data2.asBoolean()) : data == data2) : data instanceof NullValue || data instanceof UndefinedValue
                ? data2 instanceof NullValue || data2 instanceof UndefinedValue : (data instanceof NumberValue) && (data2 instanceof StringValue) ? isEqualTo(data, new NumberValue(data2.asDouble()))
                : (data instanceof StringValue) && (data2 instanceof NumberValue) ? isEqualTo(new NumberValue(data.asDouble()), data2)
                : data instanceof BooleanValue ? isEqualTo(new NumberValue(data.asDouble()), data2) : data2 instanceof BooleanValue ? isEqualTo(data, new NumberValue(data2.asDouble()))
                : ((data instanceof StringValue) || (data instanceof NumberValue)) && (data2 instanceof ObjectValue) ? isEqualTo(data, new StringValue(data2.asString()))
                : (data instanceof ObjectValue) && ((data2 instanceof StringValue) || (data2 instanceof NumberValue)) && isEqualTo(new StringValue(data.asString()), data2);
    }

    /**
     * Computed as !isLessThan(data2, data), but only for two strings or two non-NaN values, so a
     * NaN gives false instead of the true the negation alone would return.
     */
    private static boolean isLessThanOrEqualTo(FunctionValue data, FunctionValue data2) {
        if (data instanceof ObjectValue) {
            data = new StringValue(data.asString());
        }
        if (data2 instanceof ObjectValue) {
            data2 = new StringValue(data2.asString());
        }
        if ((((data instanceof StringValue) && (data2 instanceof StringValue))) || ((!Double.isNaN(data.asDouble().doubleValue())))
                && (!Double.isNaN((data2.asDouble().doubleValue())))) {
            return !isLessThan(data2, data);
        }
        return false;
    }


    @Override
    public final FunctionValue evaluate(String name, CallContext context, List list) {
        // The operand count is checked before either operand is resolved.
        FunctionHelpers.checkArgCount(FunctionHelpers.commandOf(name).name(), 2, list);
        FunctionValue left = context.resolve((FunctionValue) list.get(0));
        FunctionValue right = context.resolve((FunctionValue) list.get(1));
        boolean result;
        // Ordinals 24 to 36, 41 and 44 to 47, and any unlisted ordinal, go to handleUnsupported.
        // Its value is returned as-is rather than mapped to TRUE or FALSE.
        switch (FunctionHelpers.commandOf(name).ordinal()) {
            case 23:
                result = isEqualTo(left, right);

                break;
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 41:
            case 44:
            case 45:
            case 46:
            case 47:
            default:
                FunctionValue unsupported = super.handleUnsupported(name);
                return unsupported;
            // Operands are swapped here and in case 38, so this is true when right orders before
            // left.
            case 37:
                result = isLessThan(right, left);

                break;
            case 38:
                result = isLessThanOrEqualTo(right, left);

                break;
            case 39:
                result = FunctionHelpers.strictEquals(left, right);

                break;
            case 40:
                result = !FunctionHelpers.strictEquals(left, right);

                break;
            case 42:
                result = isLessThan(left, right);

                break;
            case 43:
                result = isLessThanOrEqualTo(left, right);

                break;
            case 48:
                result = isEqualTo(left, right);
                result = !result;
                break;
        }
        if (result == true) {
            return FunctionValue.TRUE;
        } else {
            return FunctionValue.FALSE;
        }
    }
}
